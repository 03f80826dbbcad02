/*
 * When the configured food id is in the inventory and current health is at or below the configured
 * eat threshold, the task interacts with the first such item using action STRINGS[0] and returns
 * true; otherwise it returns false.
 */
package app.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

/**
 * This task covers eating food once health drops to the configured threshold.
 */
@TaskDesc(name = "Eating", blocking = true)
public class EatingTask extends Task
{
	private static final String[] STRINGS;

	static
	{
		STRINGS = new String[1];
		STRINGS[0] = decodeXor("", "");
	}

	private final SquireSkipperConfig config;

	@Inject
	public EatingTask(SquireSkipperConfig config)
	{
		this.config = config;
	}

	@Override
	public boolean run()
	{
		// Checked first so that getFirst below is called only once an item with this id is known
		// to be present.
		if (!Inventory.contains(config.foodID()))
		{
			return false;
		}

		// Only strictly higher health skips eating: with eatHP 20, health 20 eats and health 21
		// does not.
		if (Combat.getCurrentHealth() > config.eatHP())
		{
			return false;
		}

		Inventory.getFirst(config.foodID()).interact(STRINGS[0]);
		return true;
	}

	/**
	 * Base64-decodes the input, then XORs each char with the key's chars cycled by index modulo
	 * key length.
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
