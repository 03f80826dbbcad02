/*
 * When stamina sipping is enabled in the config, the task interacts with action STRINGS[0] on the
 * first inventory item whose name contains STRINGS[1]. It skips this while run energy is above 15
 * and a stamina boost is active. It returns true only when it issues that interaction. Both
 * strings are produced at class load, one through DES and one through a Base64 XOR.
 */
package app.skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking Stamina")
public class DrinkStaminaTask extends Task
{
	private static final String[] STRINGS;

	static
	{
		STRINGS = new String[2];
		STRINGS[0] = decryptDes("", "");
		STRINGS[1] = decodeXor("", "");
	}

	private final SquireSkipperConfig config;

	@Inject
	public DrinkStaminaTask(SquireSkipperConfig config)
	{
		this.config = config;
	}

	@Override
	public boolean run()
	{
		// stamina sipping is disabled
		if (!config.sipStam())
		{
			return false;
		}

		// Skips only when both hold: energy 40 with a boost skips; energy 40 without a boost
		// drinks; energy 15 with a boost drinks, since 15 is not above 15.
		if (Movement.getRunEnergy() > 15 && Movement.isStaminaBoosted())
		{
			return false;
		}

		// The name is matched as is, without the lowercasing the other tasks apply, so the match
		// here is case-sensitive.
		Item stam = Inventory.getFirst(item -> item.getName().contains(STRINGS[1]));
		if (stam == null)
		{
			return false;
		}

		stam.interact(STRINGS[0]);
		return true;
	}

	/**
	 * Derives an 8-byte DES key by trimming or padding a digest of the key's UTF-8 bytes, then
	 * decrypts the Base64 input as UTF-8; any exception prints its stack trace and yields null.
	 */
	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Base64-decodes the input, then XORs each char with the key cycled by index modulo key
	 * length.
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
