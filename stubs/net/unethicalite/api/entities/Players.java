// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.unethicalite.api.entities;

import net.runelite.api.Player;

import standin.World;

public class Players
{
	public static Player getLocal()
	{
		return World.get().local;
	}
}
