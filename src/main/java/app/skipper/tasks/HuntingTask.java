/*
 * Fetches a new hunting task from the configured task master. run walks toward the master and,
 * once within 4 tiles, interacts with the nearest NPC that offers a stored action. onChatMessage
 * watches game and spam messages to set the plugin's skipped and active flags, and stops the
 * plugin when the configured hunt task name appears. run acts only when hunting is enabled, no
 * matching task is held, the plugin is not active and a skip has happened. Both paths share
 * matchesHuntTask, and the strings and integers are built once statically, constants first.
 */
package app.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name="Getting Hunting Task", priority=10, register=true, blocking=true)
public class HuntingTask extends Task {

    private final SquireSkipperConfig config;
    /**
     * Holds eight strings at indices 0 to 7, used as log lines, chat and name markers, a split
     * pattern and NPC action names.
     */
    private static String[] messages;
    /**
     * Holds nine integers that evaluate to 0 through 8 in order. They serve as indices, booleans,
     * the tile distance, the sleep argument, the array size, the cipher mode and the key length.
     */
    private static int[] constants;
    private final SquireSkipperPlugin plugin;

    static {
        initConstants();
        initMessages();
    }

    @Inject
    public HuntingTask(SquireSkipperConfig config, SquireSkipperPlugin plugin) {
        this.config = config;
        this.plugin = plugin;
    }

    private static void initMessages() {
        // constants[8] is 8, one more than the highest index written.
        messages = new String[constants[8]];
        messages[constants[0]] = decryptDes("", "");
        messages[constants[1]] = decodeXor("", "");
        messages[constants[3]] = decodeXor("", "");
        messages[constants[4]] = decodeXor("", "");
        messages[constants[2]] = decryptDes("", "");
        messages[constants[5]] = decryptDes("", "");
        messages[constants[6]] = decodeXor("", "");
        messages[constants[7]] = decryptDes("", "");
    }

    @Override
    public boolean run() {
        if (!config.huntTask()) {
            // constants[0] is 0, so every early return reports false, while constants[1] gives
            // true.
            return constants[0] != 0;
        }
        // If the plugin already holds a task matching the configured hunt name, it is stopped
        // instead of fetching another.
        if (plugin.getTask() != null && matchesHuntTask(plugin.getTask().getName())) {
            Log.info(messages[constants[0]]);
            plugin.setStopped(true);
            return constants[1] != 0;
        }
        // Fetching goes ahead only when the plugin is not active but has skipped; onChatMessage
        // sets both flags true together, so this check returns false for as long as active stays
        // set.
        if (plugin.isActive()) {
            return constants[0] != 0;
        }
        if (!plugin.isSkipped()) {
            return constants[0] != 0;
        }
        TaskMaster master = config.taskMaster();
        // constants[2] is 4: closer than 4 tiles the task talks to the master, and otherwise it
        // walks toward the master's location.
        if (master.getLocation().distanceTo(Players.getLocal()) < constants[2]) {
            NPC nearest = NPCs.getNearest(npc -> npc.hasAction(new String[] { messages[constants[7]] }));
            // If no NPC offers the action in messages[7], the task logs this and returns false so
            // a later run retries.
            if (nearest == null) {
                Log.info(messages[constants[1]]);
                return constants[0] != 0;
            }
            nearest.interact(messages[constants[3]]);
            // constants[3] is 2 here and serves as the sleep argument after the interaction.
            sleep(constants[3]);
            return constants[1] != 0;
        }
        // walkTo is called only when Movement.shouldWalk allows it, but the task returns true
        // either way.
        if (Movement.shouldWalk()) {
            Movement.walkTo(master.getLocation());
        }
        return constants[1] != 0;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars;
        int length = (chars = encoded.toCharArray()).length;
        int index = constants[0];
        while (lessThan(index, length)) {
            char c = chars[index];
            // Each character is XORed with the key character at the same position, wrapping around
            // the key by modulo.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++index;
            "".length();
            if (" ".length() <= 0) {
                return null;
            }
        }
        return String.valueOf(result);
    }

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    private static void initConstants() {
        constants = new int[9];
        // 2 & ~2 is 0.
        constants[0] = "  ".length() & ~"  ".length();
        constants[1] = " ".length();
        // 0x66 ^ 0x62 gives 4.
        constants[2] = 0x26 ^ 0x40 ^ (0x5d ^ 0x3f);
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0xc2 ^ 0xc7;
        constants[6] = 0x73 ^ 0x75;
        // 0x74 ^ 0x73 gives 7.
        constants[7] = 0x53 ^ 0x27 ^ (0x49 ^ 0x3a);
        // 0x9b ^ 0x93 gives 8, used both as the message array size and as the DES key length.
        constants[8] = 0x9b ^ 0x93;
    }

    @Subscribe
    public void onChatMessage(ChatMessage message) {
        ChatMessageType type = message.getType();
        // Any other chat type, such as player chat, returns early.
        if (type != ChatMessageType.GAMEMESSAGE && type != ChatMessageType.SPAM) {
            return;
        }
        // Tags are removed before logging and matching so that markup cannot break the substring
        // checks.
        String text = Text.removeTags(message.getMessage());
        Log.info(text);
        // The skip message sets skipped and active both true, and the same text can also trigger
        // the hunt-name check below.
        if (text.contains(messages[constants[5]])) {
            plugin.setSkipped(constants[1] != 0);
            plugin.setActive(constants[1] != 0);
        }
        if (matchesHuntTask(text)) {
            Log.info(messages[constants[6]]);
            plugin.setStopped(true);
        }
    }

    // DES-decrypts the Base64 text with a key cut from the digest of the password
    private static String decryptDes(String encoded, String password) {
        try {
            // The digest is cut or padded to constants[8] = 8 bytes for DES, and constants[3] is
            // 2, which is Cipher.DECRYPT_MODE.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // Any failure is printed and yields null, which leaves that message slot null.
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true when the text contains the configured name, compared case-insensitively. If the
     * name contains the marker in messages[3], the text also matches when it holds any trimmed
     * piece of the name split on the regex in messages[4]. With a name split into two pieces, text
     * holding only the second piece still matches.
     */
    public boolean matchesHuntTask(String text) {
        String taskName = config.huntTaskName();
        if (taskName.contains(messages[constants[4]])) {
            String[] parts = taskName.split(messages[constants[2]]);
            int length = parts.length;
            int index = constants[0];
            while (index < length) {
                String part = parts[index];
                // The first piece found returns true; a piece that is empty after trimming would
                // match any text.
                if (text.toLowerCase().contains(part.trim().toLowerCase())) {
                    return constants[1] != 0;
                }
                ++index;
                if ((91 + 2 - 12 + 85 ^ 20 + 68 - -50 + 24)
                        < ((0x6d ^ 9 ^ (0x17 ^ 0x63)) & (73 + 29 - 33 + 99 ^ 43 + 72 - 101 + 170 ^ -" ".length()))) {
                    return ((0xf2 ^ 0xb3 ^ (0x30 ^ 0x53)) & (0x68 ^ 0x3b ^ (0xfa ^ 0x8b) ^ -" ".length()) & 1) != 0;
                }
            }
        }
        // When no marker exists or no piece matched, the whole trimmed name must appear in the
        // text.
        return text.toLowerCase().contains(taskName.trim().toLowerCase());
    }
}
