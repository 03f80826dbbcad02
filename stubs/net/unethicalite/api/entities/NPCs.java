// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.NPC;

import standin.World;

public class NPCs
{
	public static NPC getNearest(int id)
	{
		return getNearest(npc -> npc.getId() == id);
	}

	public static NPC getNearest(Predicate<NPC> filter)
	{
		return getAll(filter).stream()
			.min(Comparator.comparingInt(npc -> npc.getWorldLocation().distanceTo(Players.getLocal())))
			.orElse(null);
	}

	public static List<NPC> getAll(Predicate<NPC> filter)
	{
		return World.get().npcs.stream().filter(filter).collect(Collectors.toList());
	}
}
