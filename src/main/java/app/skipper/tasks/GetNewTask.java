package app.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Getting New Task")
public class GetNewTask extends Task {
    private static String[] strings;

    private final SquireSkipperPlugin plugin;
    private final SquireSkipperConfig config;

    @Inject
    public GetNewTask(final SquireSkipperPlugin plugin, final SquireSkipperConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (plugin.isModuloMatch(plugin.getSkipCost())) plugin.setStopped(true);

        //nothing to do while a task is active
        if (plugin.isActive()) return false;

        //if the dialog shows either message, reset the task state and stop walking
        if (Dialog.isOpen() && (Dialog.getText().contains(strings[0])
                || Dialog.getText().contains(strings[1]))) {
            plugin.setActive(false);

            Movement.setDestination(Players.getLocal().getWorldLocation());

            return true;
        } else if (Dialog.isOpen() && Dialog.getText().contains(strings[2])) {
            //work through the master's dialog
            Dialog.invokeDialog(DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE);

            return true;
        }

        //if they already have a task that isn't finished yet
        if (plugin.getTask() != null && !plugin.isTaskComplete()) {
            return false;
        }

        plugin.isModuloMatch(plugin.getSkipCost());

        final NPC master = NPCs.getNearest(npc -> npc.hasAction(strings[4]));

        if (master != null) {
            master.interact(strings[3]);
            return true;
        }

        return false;
    }

    private static String decryptCipher(final String data, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void loadStrings() {
        strings = new String[5];
        strings[0] = decryptCipher("", "");
        strings[1] = decryptCipher("", "");
        strings[2] = decodeXor("", "");
        strings[3] = decryptCipher("", "");
        strings[4] = decodeXor("", "");
    }

    private static String decodeXor(String data, final String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int n = 0;
        final char[] dataChars = data.toCharArray();
        for (int length = dataChars.length, i = 0; i < length; ++i) {
            sb.append((char) (dataChars[i] ^ keyChars[n % keyChars.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    static {
        loadStrings();
    }
}
