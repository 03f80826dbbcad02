// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.unethicalite.api.movement;

import net.runelite.api.NPC;

public class Reachable
{
	public static boolean isInteractable(NPC npc)
	{
		return npc.isInteractable();
	}
}
