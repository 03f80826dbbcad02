/*
 * Runs a slayer-task plugin whose shared state is driven by chat messages. A static initializer
 * first fills an integer table, then a string table decoded by XOR or by cipher decryption, then
 * compiles the chat pattern from one of those strings, so that order must hold. Game and spam
 * messages that contain either of two decoded phrases clear the current task; a pattern match sets
 * the task area and the remaining count that isTaskComplete reads. onStart resets the flags and
 * records the start time and weapon, and onStop removes the overlay.
 */
package gg.normetro.slayer;

import com.google.inject.Provides;

import app.skipper.tasks.Area;
import app.skipper.tasks.AttackTask;
import app.skipper.tasks.CheckForTaskTask;
import app.skipper.tasks.DrinkAntiPoisonTask;
import app.skipper.tasks.DrinkStaminaTask;
import app.skipper.tasks.EatingTask;
import app.skipper.tasks.ExtendTask;
import app.skipper.tasks.FixBossTask;
import app.skipper.tasks.GetNewTask;
import app.skipper.tasks.HuntingTask;
import app.skipper.tasks.KillingBlow;
import app.skipper.tasks.PoolRestore;
import app.skipper.tasks.TraverseToTurael;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.slayer.overlay.SkipperOverlay;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Equipment;

import org.pf4j.Extension;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The slayer plugin, used to handle slayer tasks and
 * the skipping of them.
 */
@PluginDescriptor
(
	name = "Vellum Turael Skipper",
	tags = {"slayer", "task", "hunting"},
	enabledByDefault = false
)
@Extension
@SquireUtil
public class SquireSkipperPlugin extends SquirePlugin
{

	// Base64-decodes the input, reads it as UTF-8, then XORs each char with the key cycled by
	// index, so with a three-char key char 4 uses key char 1 (4 % 3).
	private static String decodeXor(String input, String key) {
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		final char[] chars = input.toCharArray();
		for (int length = chars.length, i = 0; i < length; ++i) {
			sb.append((char)(chars[i] ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}
		return String.valueOf(sb);
	}

	// Hashes the key with MessageDigest to form the secret key, decrypts the Base64 input and
	// reads it as UTF-8; any failure prints the trace and yields null, which callers must
	// tolerate.
	private static String decryptDigestKey(final String input, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher instance = Cipher.getInstance("");
			// buffer[2] is 2, the value of Cipher.DECRYPT_MODE.
			instance.init(SquireSkipperPlugin.buffer[2], keySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	// Same path as decryptDigestKey but for DES, which needs an 8-byte key, so the digest is cut
	// to 8 bytes (Arrays.copyOf pads with zeros if shorter); failure also returns null.
	private static String decryptDes(final String input, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(SquireSkipperPlugin.buffer[2], keySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	// Fills the index and flag table every other member reads; it must run before initStrings,
	// which sizes and indexes the string array from it. Slot 0 holds 1 and slot 1 holds 0, used as
	// true/false and as the first two string indexes.
	private static void initConstants() {
		(SquireSkipperPlugin.buffer = new int[14])[0] = 1;
		SquireSkipperPlugin.buffer[1] = 0;
		SquireSkipperPlugin.buffer[2] = 2;
		SquireSkipperPlugin.buffer[3] = 3;
		SquireSkipperPlugin.buffer[4] = 10;
		SquireSkipperPlugin.buffer[5] = 9;
		SquireSkipperPlugin.buffer[6] = 12;
		SquireSkipperPlugin.buffer[7] = 4;
		SquireSkipperPlugin.buffer[8] = 5;
		SquireSkipperPlugin.buffer[9] = 6;
		SquireSkipperPlugin.buffer[10] = 7;
		SquireSkipperPlugin.buffer[11] = 8;
		SquireSkipperPlugin.buffer[12] = 11;
		SquireSkipperPlugin.buffer[13] = 393;
	}

	private static boolean normalEquals(final int n, final int n2) {
		return n == n2;
	}

	private static boolean intToBool(final int n) {
		return n != 0;
	}

	// buffer[9] is 6, and indexes 0, 1, 2, 3, 4 (buffer[7]) and 5 (buffer[8]) are filled, so every
	// slot gets a value, possibly null on decode failure.
	private static void initStrings() {
		(SquireSkipperPlugin.strings = new String[SquireSkipperPlugin.buffer[9]])[SquireSkipperPlugin.buffer[1]] = decryptDigestKey("", "");
		SquireSkipperPlugin.strings[SquireSkipperPlugin.buffer[0]] = decryptDes("", "");
		SquireSkipperPlugin.strings[SquireSkipperPlugin.buffer[2]] = decryptDigestKey("", "");
		SquireSkipperPlugin.strings[SquireSkipperPlugin.buffer[3]] = decodeXor("", "");
		SquireSkipperPlugin.strings[SquireSkipperPlugin.buffer[7]] = decryptDigestKey("", "");
		SquireSkipperPlugin.strings[SquireSkipperPlugin.buffer[8]] = decryptDes("", "");
	}

	// Only setter for skipCost; the field carries a getter but no generated setter.
	public void setSkipCost(final int skipCost) {
		this.skipCost = skipCost;
	}

	/**
	 * Our logger
	 */
	private static final Logger log;

	/**
	 * The pattern matched against chat messages.
	 */
	private static final Pattern chatPattern;

	/**
	 * The slayer configuration
	 */
	@Inject
	private SquireSkipperConfig config;

	/**
	 * The skipper overlay
	 */
	@Inject
	private SkipperOverlay overlay;

	/**
	 * The overlay manager
	 */
	@Inject
	private OverlayManager overlayManager;

	/**
	 * Has the task just been skipped?
	 */
	@Getter
	@Setter
	private boolean skipped;

	/**
	 * Is the plugin ready?
	 */
	@Getter
	@Setter
	private boolean ready;
	/**
	 * Set to the equipped weapon id when the plugin starts.
	 */
	@Getter
	@Setter
	private int weaponId;

	/**
	 * When the plugin was started.
	 */
	@Getter
	private Instant started;

	/**
	 * Is the plugin currently active?
	 */
	@Getter
	@Setter
	private boolean active;

	/**
	 * The current task location.
	 */
	@Getter
	@Setter
	private Area task;

	/**
	 * The count matched from the chat message.
	 */
	@Getter
	@Setter
	private int matchCount;

	/**
	 * The cost to skip the task.
	 */
	@Getter
	private int skipCost;
	/**
	 * Is the plugin stopped?
	 */
	@Getter
	@Setter
	private boolean stopped;

	/**
	 * The count of extra skips.
	 */
	@Getter
	@Setter
	private int extraSkips;

	// Filled by initStrings: slots 0 and 1 are chat phrases, 2 and 3 are pattern group names, 4 is
	// printed on start, 5 is the chat pattern source.
	private static String[] strings;
	/**
	 * Called when this plugin is started up.
	 */
	@Override
	protected void onStart() {
		// Prints string slot 4 (buffer[7] is 4).
		System.out.println(strings[SquireSkipperPlugin.buffer[7]]);
		this.task = null;
		this.started = Instant.now();
		// Each intToBool(buffer[1]) is false, so active, stopped and ready all start cleared and
		// extraSkips starts at 0.
		this.active = intToBool(SquireSkipperPlugin.buffer[1]);
		this.overlayManager.add(this.overlay);
		this.setExtraSkips(SquireSkipperPlugin.buffer[1]);
		this.setStopped(intToBool(SquireSkipperPlugin.buffer[1]));
		this.setReady(intToBool(SquireSkipperPlugin.buffer[1]));
		this.setWeaponId(Equipment.fromSlot(EquipmentInventorySlot.WEAPON).getId());
		// Prints "false", since 393 % 10 is 3, not 9.
		System.out.println(this.isModuloMatch(SquireSkipperPlugin.buffer[13]) + "");
	}

	/**
	 * Called when this plugin is stopped.
	 */
	@Override
	protected void onStop() {
		// Resets the skip count and stopped flag so a later start sees no leftover state.
		this.setExtraSkips(SquireSkipperPlugin.buffer[1]);
		this.setStopped(intToBool(SquireSkipperPlugin.buffer[1]));
		this.overlayManager.remove(this.overlay);
	}

	/**
	 * Called when TaskUtil needs to retrieve a list of tasks to do.
	 *
	 * @return the task classes
	 */
	@Override
	protected Class<?>[] tasks() {
		// The task classes in a fixed order.
		return new Class[] { EatingTask.class, CheckForTaskTask.class, GetNewTask.class, ExtendTask.class, AttackTask.class, KillingBlow.class, DrinkAntiPoisonTask.class, DrinkStaminaTask.class, TraverseToTurael.class, HuntingTask.class, PoolRestore.class, FixBossTask.class };
	}

	/**
	 * Gets the plugin configuration.
	 *
	 * @return The config.
	 */
	public SquireSkipperConfig getConfig() {
		return this.config;
	}

	/**
	 * Handles chat messages to track task changes.
	 *
	 * @param event the event that triggers this method
	 */
	@Subscribe
	public void onChatMessage(final ChatMessage event) {
		// Only spam and game messages are inspected; all other chat types return early.
		if (event.getType() != ChatMessageType.SPAM && event.getType() != ChatMessageType.GAMEMESSAGE) {
			return;
		}

		// Tags are stripped first so the phrase and pattern checks see plain text.
		String text = Text.removeTags(event.getMessage());
		// The first phrase drops the task, marks it skipped and zeroes the count, which makes
		// isTaskComplete true.
		if (text.contains(SquireSkipperPlugin.strings[SquireSkipperPlugin.buffer[1]])) {
			this.setTask(null);
			this.setSkipped(intToBool(SquireSkipperPlugin.buffer[0]));
			this.setMatchCount(SquireSkipperPlugin.buffer[1]);
		}
		// The second phrase does the same and also adds 1 (buffer[0]) to extraSkips.
		if (text.contains(SquireSkipperPlugin.strings[SquireSkipperPlugin.buffer[0]])) {
			this.setSkipped(intToBool(SquireSkipperPlugin.buffer[0]));
			this.setTask(null);
			this.setMatchCount(SquireSkipperPlugin.buffer[1]);
			this.extraSkips += SquireSkipperPlugin.buffer[0];
		}
		// Both phrase checks run before this, so one message can reset state and still set a new
		// task here.
		final Matcher matcher = chatPattern.matcher(text);
		if (matcher.find()) {
			// The area comes from the named group held in string slot 2; Area.fromString returning
			// null marks the task as one with no known area.
			final Area area = Area.fromString(matcher.group(SquireSkipperPlugin.strings[SquireSkipperPlugin.buffer[2]]));
			if (area == null) {
				// With no known area, the plugin sets active and skipped, clears the task and
				// returns before any count is parsed.
				this.setActive(intToBool(SquireSkipperPlugin.buffer[0]));
				this.setSkipped(intToBool(SquireSkipperPlugin.buffer[0]));
				this.setTask(null);
				this.setMatchCount(SquireSkipperPlugin.buffer[1]);
				return;
			}
			this.setActive(intToBool(SquireSkipperPlugin.buffer[1]));
			// The count group is parsed with Integer.parseInt, so a group that is not a plain
			// integer throws NumberFormatException.
			this.setMatchCount(Integer.parseInt(matcher.group(SquireSkipperPlugin.strings[SquireSkipperPlugin.buffer[3]])));
			this.setTask(area);
		}
	}

	/**
	 * Is the task finished, with no kills left of the count matched from the chat?
	 */
	public boolean isTaskComplete() {
		// True before any task is matched, as the count starts at 0, and after any reset.
		return this.matchCount == 0;
	}

	public static String stripLastChar(final String str) {
		// Drops one char, so "abcd" gives "abc".
		return stripSuffix(str, SquireSkipperPlugin.buffer[0]);
	}

	public static String stripSuffix(final String s, final int n) {
		// Keeps chars from 0 up to length minus n; n greater than the length makes substring
		// throw.
		return s.substring(SquireSkipperPlugin.buffer[1], s.length() - n);
	}

	/**
	 * Creates the plugin config.
	 *
	 * @param configManager the config manager
	 * @return the plugin config
	 */
	@Provides
	SquireSkipperConfig provideConfig(final ConfigManager configManager) {
		return configManager.getConfig(SquireSkipperConfig.class);
	}

	/**
	 * Checks if the given count triggers the modulo match.
	 *
	 * @param count The count to check.
	 */
	public boolean isModuloMatch(final int count) {
		// True only when count % 10 equals 9, so 19 gives true and 393 (remainder 3) gives false;
		// a negative count never matches because Java's remainder keeps the sign.
		return intToBool(normalEquals(count % SquireSkipperPlugin.buffer[4], SquireSkipperPlugin.buffer[5]) ? SquireSkipperPlugin.buffer[0] : SquireSkipperPlugin.buffer[1]);
	}

	static {
		// Constants before strings before the pattern, since each step reads the one before.
		initConstants();
		initStrings();
		log = LoggerFactory.getLogger(SquireSkipperPlugin.class);
		// A failed decode leaves chatPattern null.
		chatPattern = SquireSkipperPlugin.strings[SquireSkipperPlugin.buffer[8]] == null ? null : Pattern.compile(SquireSkipperPlugin.strings[SquireSkipperPlugin.buffer[8]]);
	}

	// Declared after the static block but without an initializer, so the values set by
	// initConstants are not overwritten.
	private static int[] buffer;
}
