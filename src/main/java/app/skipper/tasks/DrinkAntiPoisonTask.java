/*
 * When the player is poisoned, the task drinks from the inventory with action STRINGS[0] on the
 * first item whose lowercased name contains STRINGS[1]. It first requires an item whose lowercased
 * name contains STRINGS[2] and which offers action STRINGS[3]. It returns true only after that
 * interaction. The four strings are produced at class load by three decoders: a Base64 XOR, DES
 * with a key cut from a digest, and a cipher keyed with a full digest.
 */
package app.skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking Anti Poison")
public class DrinkAntiPoisonTask extends Task
{
	private static final String[] STRINGS;

	static
	{
		STRINGS = new String[4];
		STRINGS[0] = decodeXor("", "");
		STRINGS[1] = decryptDes("", "");
		STRINGS[2] = decryptDes("", "");
		STRINGS[3] = decryptFullKey("", "");
	}

	@Override
	public boolean run()
	{
		if (!Combat.isPoisoned())
		{
			return false;
		}

		// One item must match both the name fragment and the action; a matching name without that
		// action makes the task report no action.
		if (!Inventory.contains(item -> item.getName().toLowerCase().contains(STRINGS[2]) && item.hasAction(STRINGS[3])))
		{
			return false;
		}

		// Acts on the first match in inventory order, so with several matching items the earliest
		// slot is used.
		Inventory.getFirst(item -> item.getName().toLowerCase().contains(STRINGS[1])).interact(STRINGS[0]);
		return true;
	}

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

	/**
	 * Hashes the key's UTF-8 bytes with the named digest and uses the whole digest as the key for
	 * the named cipher. It then decrypts the Base64-decoded input and reads the result as UTF-8;
	 * any exception prints its stack trace and yields null.
	 */
	private static String decryptFullKey(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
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
	 * Works like decryptFullKey, but Arrays.copyOf trims or zero-pads the digest to exactly 8
	 * bytes, the length a DES key spec takes; any exception prints its stack trace and yields
	 * null.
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
}
