// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.unethicalite.api.items;

import java.util.function.Predicate;

import net.runelite.api.Item;

import standin.World;

public class Inventory
{
	public static Item getFirst(Predicate<Item> filter)
	{
		return World.get().inventory.stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(int id)
	{
		return getFirst(item -> item.getId() == id);
	}

	public static Item getFirst(String name)
	{
		return getFirst(item -> item.getName().equals(name));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(int id)
	{
		return getFirst(id) != null;
	}

	public static boolean contains(String name)
	{
		return getFirst(name) != null;
	}
}
