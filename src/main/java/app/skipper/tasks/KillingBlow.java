package app.skipper.tasks;

import com.google.inject.Inject;
import com.openosrs.client.game.NPCManager;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Killing Blow", blocking = true)
public class KillingBlow extends Task {
    private final SquireSkipperPlugin plugin;
    private final NPCManager npcManager;

    private static String[] strings;

    @Inject
    public KillingBlow(final SquireSkipperPlugin plugin, final NPCManager npcManager) {
        this.plugin = plugin;
        this.npcManager = npcManager;
    }

    @Override
    public boolean run() {
        if (Players.getLocal().getInteracting() == null) return false;
        if (plugin.getTask() != Area.LIZARDS) return false;

        final List<NPC> targets = NPCs.getAll(npc -> npc.getInteracting() == Players.getLocal()
                && npc.hasAction(strings[0])
                && npc.getWorldLocation().distanceTo(Players.getLocal()) <= 4);

        final Item finishingItem = Inventory.getFirst(6696);
        if (!targets.isEmpty()) {
            for (final NPC target : targets) {
                final int health = calculateHealth(target);

                //finish off targets that are down to their last hitpoint
                if (health > -1 && health <= 1) {
                    System.out.println(health);

                    if (finishingItem != null && Players.getLocal().getInteracting() == target) {
                        finishingItem.useOn(target);
                        sleep(4);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static String decryptDes(String data, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
            data = new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            data = null;
        }
        return data;
    }

    private static void loadStrings() {
        strings = new String[1];
        strings[0] = decryptDes("", "");
    }

    //estimated hitpoints from the health bar, -1 if unknown
    private int calculateHealth(final NPC npc) {
        if (npc != null && npc.getName() != null) {
            final int healthScale = npc.getHealthScale();
            final int healthRatio = npc.getHealthRatio();
            final Integer health = npcManager.getHealth(npc.getId());

            if (health != null && healthRatio >= 0 && healthScale > 0) {
                return (int) (health * healthRatio / (float) healthScale + 0.5f);
            }
        }
        return -1;
    }

    static {
        loadStrings();
    }
}
