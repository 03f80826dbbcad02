// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.api;

import standin.World;

public class Client
{
	public int getVarbitValue(int varbit)
	{
		return World.get().varbits.getOrDefault(varbit, 0);
	}
}
