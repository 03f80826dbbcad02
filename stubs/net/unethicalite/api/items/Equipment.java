// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.unethicalite.api.items;

import java.util.function.Predicate;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;

import standin.World;

public class Equipment
{
	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return World.get().equipment.get(slot);
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return World.get().equipment.values().stream().filter(filter).findFirst().orElse(null);
	}
}
