/*
 * Each run stores the client's skip cost (varbit 4069) on the plugin. If the plugin then reports
 * no current task and no skip, the task tries one item interaction to get a task. It first looks
 * for an equipped item whose lowercased name contains STRINGS[2], then for inventory item 4155. It
 * returns true only when it issues one of those interactions. The TaskDesc gives it the highest
 * int priority and marks it blocking.
 */
package app.skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This task checks whether we have a task and, if not, uses an item to get one.
 */
@TaskDesc(name = "Checking for Task", priority = Integer.MAX_VALUE, blocking = true)
public class CheckForTaskTask extends Task
{
	private static final Logger log;
	/**
	 * Holds the two interaction actions and the equipment name fragment, filled once in the static
	 * initializer before any run call can use them.
	 */
	private static final String[] STRINGS;
	private final SquireSkipperPlugin plugin;

	static
	{
		STRINGS = new String[3];
		STRINGS[0] = decodeXor("", "");
		STRINGS[1] = decodeXor("", "");
		STRINGS[2] = decodeXor("", "");
		log = LoggerFactory.getLogger(CheckForTaskTask.class);
	}

	@Inject
	public CheckForTaskTask(SquireSkipperPlugin plugin)
	{
		this.plugin = plugin;
	}

	@Override
	public boolean run()
	{
		Area current = plugin.getTask();
		// varbit 4069 holds the skip cost
		plugin.setSkipCost(Static.getClient().getVarbitValue(4069));

		if (current == null && !plugin.isSkipped())
		{
			// Equipment is checked before the inventory, so a matching equipped item wins even
			// when item 4155 is also carried.
			Item equipped = Equipment.getFirst(item -> item.getName().toLowerCase().contains(STRINGS[2]));
			if (equipped != null)
			{
				equipped.interact(STRINGS[0]);
				return true;
			}

			// Fallback lookup by item id rather than by name.
			Item inventoryItem = Inventory.getFirst(4155);
			if (inventoryItem != null)
			{
				inventoryItem.interact(STRINGS[1]);
				return true;
			}

			// Neither item was found, so the task reports no action and does nothing more.
			return false;
		}

		return false;
	}

	/**
	 * Base64-decodes the input as UTF-8 text, then XORs each char with the key's chars in turn,
	 * wrapping with index modulo key length; with a two-char key, the third char reuses the key's
	 * first char.
	 */
	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray())
		{
			decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(decoded);
	}
}
