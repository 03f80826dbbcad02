/*
 * Clears a blocking game dialog: when a dialog is open, run checks its text against two stored
 * messages and presses space to continue, or fills an open amount prompt with 5. The message
 * strings and the small integers used to index them are built once in the static initializer.
 * Constants are built first because message building reads them for the array size, the indices
 * and the cipher mode. run returns true only when it acted on the dialog, and false otherwise.
 */
package app.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name="Fix Boss Task Thing", priority=10, blocking=true)
public class FixBossTask extends Task {

    /**
     * Holds five strings at indices 0 to 4. Entries 0 and 2 are matched against dialog text, and
     * entries 1, 3 and 4 are written to the log.
     */
    private static String[] messages;
    /**
     * Holds seven integers that evaluate to 0, 1, 2, 3, 4, 5 and 8. They serve as indices,
     * booleans, the array size, the prompt amount, the cipher mode and the key length.
     */
    private static int[] constants;

    static {
        // This call must come before initMessages, which reads constants for the array size, the
        // indices and the cipher mode; in the other order it would index a null array.
        initConstants();
        initMessages();
    }

    @Inject
    public FixBossTask() {
    }

    @Override
    public boolean run() {
        // With no dialog open, constants[0] is 0, so the task returns false and does nothing.
        if (!Dialog.isOpen()) {
            return constants[0] != 0;
        }
        // The first matching branch wins, and each branch returns true after acting, so the later
        // checks wait for a later run.
        if (Dialog.getText().contains(messages[constants[0]])) {
            Log.info(messages[constants[1]]);
            Dialog.continueSpace();
            return constants[1] != 0;
        }
        if (Dialog.getText().contains(messages[constants[2]])) {
            Log.info(messages[constants[3]]);
            Dialog.continueSpace();
            return constants[1] != 0;
        }

        if (Dialog.isEnterInputOpen()) {
            Log.info(messages[constants[4]]);
            // constants[5] is 5, so the amount prompt receives 5.
            Dialog.enterAmount(constants[5]);
            return constants[1] != 0;
        }
        // An open dialog that matches neither message and shows no amount prompt is left alone and
        // reported as false.
        return constants[0] != 0;
    }

    private static void initConstants() {
        constants = new int[7];
        // 0x17 ^ 0x76 is 0x61, and masking 0x61 with its own complement leaves 0.
        constants[0] = (0x17 ^ 0x76) & ~(0x2e ^ 0x4f);
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        // 93 + 19 + 18 + 60 is 190 and 152 + 47 - 176 + 163 is 186, so 190 ^ 186 gives 4.
        constants[4] = 93 + 19 - -18 + 60 ^ 152 + 47 - 176 + 163;
        // 128 ^ 133 gives 5.
        constants[5] = 52 + 62 - 26 + 40 ^ 114 + 49 - 162 + 132;
        // 0x4D ^ 0x45 gives 8, the DES key length in bytes that decryptDes uses.
        constants[6] = 0x19 ^ 0x54 ^ (0xf ^ 0x4a);
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // keyIndex and index both start at 0 and advance together, so each character is XORed with
        // the key character at the same position modulo the key length; with a 3-character key,
        // the fourth character reuses key[0].
        int keyIndex = constants[0];
        char[] chars;
        int length = (chars = encoded.toCharArray()).length;
        int index = constants[0];
        while (lessThan(index, length)) {
            char c = chars[index];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++index;
            "".length();
            if ("  ".length() != "  ".length()) {
                return null;
            }
        }
        return String.valueOf(result);
    }

    // DES-decrypts the Base64 text with a key cut from the digest of the password
    private static String decryptDes(String encoded, String password) {
        try {
            // Arrays.copyOf truncates or zero-pads the digest to constants[6] = 8 bytes, the DES
            // key size.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Decrypts the Base64 text with the full digest of the password as key
    private static String decryptCipher(String encoded, String password) {
        try {
            // Unlike decryptDes, the whole digest becomes the key, so its length has to suit the
            // algorithm chosen.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initMessages() {
        // Size 5 is one more than the highest index written, 4.
        messages = new String[constants[5]];
        messages[constants[0]] = decodeXor("", "");
        messages[constants[1]] = decryptDes("", "");
        messages[constants[2]] = decryptCipher("", "");
        messages[constants[3]] = decryptCipher("", "");
        messages[constants[4]] = decryptDes("", "");
    }

    private static boolean lessThan(int left, int right) {
        return left < right;
    }
}
