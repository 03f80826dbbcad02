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

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Attacking")
public class AttackTask extends Task
{
	
	private final SquireSkipperPlugin plugin;
	private final SquireSkipperConfig config;
	
	private static String[] strings;
	
	// the string table is decoded once when the class is loaded
	static
	{
		initStrings();
	}
	
	@Inject
	public AttackTask(SquireSkipperPlugin plugin, SquireSkipperConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}
	
	@Override
	public boolean run()
	{
		if(Players.getLocal().getInteracting() != null)
			return false;
		
		if(plugin.getTask() == Area.MINOTAURS) {
			if(Dialog.isOpen()
				&& Dialog.getName().contains(strings[0]) && Dialog.canContinue()) {
				System.out.println(strings[1]);
				Dialog.continueSpace();
				return true;
			} if(Dialog.hasOption(str -> str.contains(strings[19]))) {
				Dialog.chooseOption(str -> str.contains(strings[18]));
				return true;
			} if(Dialog.hasOption(str -> str.contains(strings[17]))) {
				Dialog.chooseOption(str -> str.contains(strings[16]));
				return true;
			} if(Dialog.hasOption(str -> str.contains(strings[15]))) {
				Dialog.chooseOption(str -> str.contains(strings[14]));
				return true;
			}
		}
		
		if(Inventory.contains(strings[2])) {
			Inventory.getFirst(strings[3]).interact(strings[4]);
			return true;
		} if(plugin.isStopped())
			return false;
		
		if(!Movement.shouldWalk())
			return false;
		
		final Area area = this.plugin.getTask();
		
		if(area == null) {
			return false;
		}
		
		
		if(Movement.getRunEnergy() >= 15 && !Movement.isRunEnabled())
		{
			Movement.toggleRun();
			return true;
		}
		
		if(!area.isPrepared())
		{
			// use every carried item of the task that offers either action
			area.getItemIds().forEach(id ->
			{
				if(Inventory.contains(id))
				{
					final Item item = Inventory.getFirst(id);
					if (item.hasAction(strings[10]) || item.hasAction(strings[11]))
						item.interact(strings[12], strings[13]);
				}
			});
			
			return true;
		}
		
		final NPC monster = Combat.getAttackableNPC(npc ->
		{

			return npc.getName().toLowerCase().contains(area.getNpcName().toLowerCase()) && !npc.isDead();
		});
		
		
		if(monster == null && isPlayerInArea(area)) {
			Log.info(strings[5]);
			return false;
		} if(monster == null && !isPlayerInArea(area)) {
			Log.info(strings[6]);
			
			if(Movement.shouldWalk())
				Movement.walkTo(area.getZone().getCenter());
			
			return true;
		}
		else if(Players.getLocal().getWorldLocation().distanceTo(area.getZone().getCenter()) < 25
			&& (monster == null || Reachable.isInteractable(monster)))
		{
			plugin.setSkipCost(plugin.getSkipCost());
			
			Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
			if(weapon != null && weapon.getId() != plugin.getWeaponId()) {
				System.out.println("" + plugin.getWeaponId());
				Inventory.getFirst(plugin.getWeaponId()).interact(strings[8]);
				plugin.setReady(false);
				return true;
			} if(monster == null)
				return false;
			
			monster.interact(strings[9]);
			return true;
		}
		else
		{
			Log.info(strings[7]);
			
			if(Movement.shouldWalk())
				Movement.walkTo(area.getZone().getCenter());
			
			return true;
		}
	}
	
	public boolean isPlayerInArea(Area area) {
		return area.getZone().contains(Players.getLocal());
	}
	
	private static String decryptDes(String encryptedText, String secretKey) {
		try {
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch(Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	private static String decryptWithHashedKey(String encryptedText, String secretKey) {
		try {
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch(Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	private static String xorDecode(String encrypted, String secret) {
		final String decoded = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder decrypted = new StringBuilder();
		final char[] chars = secret.toCharArray();
		int i = 0;
		for(char c : decoded.toCharArray()) {
			decrypted.append((char)(c ^ chars[i % chars.length]));
			i++;
		}
		return String.valueOf(decrypted);
	}
	
	private static void initStrings() {
		strings = new String[20];
		strings[0] = xorDecode("", "");
		strings[1] = xorDecode("", "");
		strings[2] = decryptWithHashedKey("", "");
		strings[3] = decryptDes("", "");
		strings[4] = decryptWithHashedKey("", "");
		strings[5] = decryptWithHashedKey("", "");
		strings[6] = decryptWithHashedKey("", "");
		strings[7] = xorDecode("", "");
		strings[8] = decryptDes("", "");
		strings[9] = decryptWithHashedKey("", "");
		strings[10] = decryptWithHashedKey("", "");
		strings[11] = decryptDes("", "");
		strings[12] = xorDecode("", "");
		strings[13] = decryptWithHashedKey("", "");
		strings[14] = decryptDes("", "");
		strings[15] = decryptDes("", "");
		strings[16] = decryptWithHashedKey("", "");
		strings[17] = decryptDes("", "");
		strings[18] = decryptDes("", "");
		strings[19] = decryptDes("", "");
	}
	
}
