// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.unethicalite.api.game;

import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;

import standin.World;

public class Combat
{
	public static NPC getAttackableNPC(Predicate<NPC> filter)
	{
		return NPCs.getNearest(npc -> npc.hasAction("Attack") && filter.test(npc));
	}

	public static boolean isPoisoned()
	{
		return World.get().poisoned;
	}

	public static int getCurrentHealth()
	{
		return World.get().health;
	}
}
