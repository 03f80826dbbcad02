/*
 * Draws a bottom-left stats panel for the skipper plugin, reading live plugin and task-manager
 * state on every frame. A static initializer first fills an integer table and then builds the
 * label strings from it. Both steps use that table for array sizes, indices and cipher settings,
 * so the table must be filled before the labels. `render` pairs each decoded label with a runtime
 * value, such as elapsed time, current task, stop flag, extra skips, their hourly rate and skip
 * cost.
 */
package gg.normetro.slayer.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class SkipperOverlay extends OverlayPanel {
    private static boolean isLessThan(final int a, final int b) {
        return a < b;
    }
    
    /**
     * Decodes Base64 input and decrypts it with DES. The key comes from a digest of the key text,
     * cut to a fixed length.
     */
    private static String decryptDes(final String data, final String key) {
        try {
            // The digest is truncated or zero-padded by `Arrays.copyOf` to `constants[8]` bytes,
            // because DES keys have a fixed size.
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // `constants[2]` is passed as the cipher operation mode.
            cipher.init(constants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Any failure, whether in the digest, the cipher, Base64 or padding, is printed and
            // turned into a null label instead of aborting class loading.
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Fills the shared integer table used for array sizes, label indices, the cipher mode, the key
     * length and the panel size. It must run before `initLabels`.
     */
    private static void initConstants() {
        constants = new int[13];
        constants[0] = (0xA9 ^ 0xB3 ^ (0x57 ^ 0x47)) & (0x13 ^ 0x34 ^ (0x46 ^ 0x6B) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = (0x92 ^ 0x87 ^ (0x7A ^ 0x6B));
        constants[5] = (0xBA ^ 0xBF);
        constants[6] = (30 + 77 - -6 + 14 ^ (0x4F ^ 0x36));
        constants[7] = (0x2E ^ 0x75 ^ (0xC3 ^ 0x9F));
        constants[8] = (99 + 7 - 52 + 115 ^ 72 + 39 - 47 + 97);
        constants[9] = (0x74 ^ 0x6E ^ (0x2D ^ 0x3E));
        constants[10] = -(~0x5D1 & 0x75FB) & (~0x80 & 0x71AB);
        constants[11] = (0x19 ^ 0xD);
        constants[12] = (0x74 ^ 0x39 ^ (0x85 ^ 0xC2));
    }
    
    /**
     * Private and injected, so instances come from the Guice injector with the plugin supplied.
     */
    @Inject
    private SkipperOverlay(final SquireSkipperPlugin plugin) {
        this.plugin = plugin;
        // Keeps the plugin's task manager so `render` can show the current task without going back
        // through the plugin.
        this.taskManager = plugin.getManager();
        this.setPosition(OverlayPosition.BOTTOM_LEFT);
    }
    
    /**
     * Builds the label table with one of three decoders per slot. Each slot index comes from the
     * constant table. The array length is `constants[12]`, so every index used must stay below it.
     */
    private static void initLabels() {
        labels = new String[constants[12]];
        SkipperOverlay.labels[constants[0]] = decryptDes("", "");
        SkipperOverlay.labels[constants[1]] = decryptCipher("", "");
        SkipperOverlay.labels[constants[2]] = decryptCipher("", "");
        SkipperOverlay.labels[constants[3]] = xorDecode("", "");
        SkipperOverlay.labels[constants[4]] = xorDecode("", "");
        SkipperOverlay.labels[constants[5]] = xorDecode("", "");
        SkipperOverlay.labels[constants[6]] = decryptDes("", "");
        SkipperOverlay.labels[constants[7]] = decryptCipher("", "");
        SkipperOverlay.labels[constants[8]] = decryptDes("", "");
        SkipperOverlay.labels[constants[9]] = xorDecode("", "");
    }
    
    // Extrapolates the given count to a per-hour rate based on the time since the plugin started.
    public long getHourlyRate(final int count) {
        // Elapsed time since the plugin's recorded start instant. The same basis is used for the
        // runtime line in `render`.
        final Duration duration = Duration.between(this.plugin.getStarted(), Instant.now());
        // A zero duration returns 0 to avoid dividing by zero. For example, 30 skips after 30
        // minutes gives 30 × 3,600,000 / 1,800,000 = 60 per hour.
        return !duration.isZero() ? ((int)(count * (double)Duration.ofHours(1L).toMillis() / duration.toMillis())) : 0L;
    }
    
    /**
     * Works like the DES decoder, but the full digest is the key and the algorithm names are taken
     * from its own arguments.
     */
    private static String decryptCipher(final String data, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Reverses a repeating-key XOR applied to Base64 text.
     */
    private static String xorDecode(String input, final String key) {
        // Base64-decodes the input and reads the bytes as UTF-8 before XORing character by
        // character.
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // The key index starts at the table's start value and grows with each character.
        int keyIndex = constants[0];
        final char[] cs;
        final int length = (cs = input.toCharArray()).length;
        int i = constants[0];
        while (isLessThan(i, length)) {
            final char c = cs[i];
            // The modulo makes the key repeat. With a three-character key, the fourth character is
            // XORed with the key's first character again.
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if (((0xB ^ 0x46) & ~(0x8E ^ 0xC3)) != 0x0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
    
    @Override
    public Dimension render(final Graphics2D graphics) {
        // Returning null when painting is disabled makes the overlay draw nothing and take no
        // space.
        if (this.plugin.getConfig().isPaintDisabled()) {
            return null;
        }
        // Children are rebuilt from current state on each call. `OverlayPanel` by default clears
        // them after drawing, so lines do not build up.
        final Duration duration = Duration.between(this.plugin.getStarted(), Instant.now());
        this.panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(SkipperOverlay.labels[constants[0]]).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(SkipperOverlay.labels[constants[1]]).right(Time.format(duration)).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(SkipperOverlay.labels[constants[2]]).right(SkipperOverlay.labels[constants[3]]).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(SkipperOverlay.labels[constants[4]]).right(this.taskManager.getCurrentTask()).build());
        // The task and stop-state lines appear only while the plugin has a task. This also keeps
        // `toString` from being called on null.
        if (this.plugin.getTask() != null) {
            this.panelComponent.getChildren().add(LineComponent.builder().left(SkipperOverlay.labels[constants[5]]).right(this.plugin.getTask().toString()).build());
            this.panelComponent.getChildren().add(LineComponent.builder().left(SkipperOverlay.labels[constants[6]]).right(String.valueOf(this.plugin.isStopped())).build());
        }
        this.panelComponent.getChildren().add(LineComponent.builder().left(SkipperOverlay.labels[constants[7]]).right(String.valueOf(this.plugin.getExtraSkips())).build());
        // The hourly rate is derived from the same extra-skip count shown on the line above.
        this.panelComponent.getChildren().add(LineComponent.builder().left(SkipperOverlay.labels[constants[8]]).right(String.valueOf(this.getHourlyRate(this.plugin.getExtraSkips()))).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(SkipperOverlay.labels[constants[9]]).right(String.valueOf(this.plugin.getSkipCost())).build());
        // Sets a fixed preferred width, with height taken from the constant table, so the panel
        // does not resize with its values.
        this.panelComponent.setPreferredSize(new Dimension(constants[10] + constants[11], constants[0]));
        return super.render(graphics);
    }

    private final SquireSkipperPlugin plugin;
    private final TaskManager taskManager;
    /**
     * Shared, read-only after static initialization.
     */
    private static int[] constants;
    /**
     * Decoded panel captions, indexed through `constants`. A slot can be null if its decoder
     * failed.
     */
    private static String[] labels;
    
    static {
        initConstants();
        initLabels();
    }
}
