// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.unethicalite.api.game;

import standin.World;

public class House
{
	public static boolean isInside()
	{
		return World.get().insideHouse;
	}

	public static boolean isPoolDrinkUseful()
	{
		return World.get().poolDrinkUseful;
	}

	public static boolean drinkFromPool()
	{
		World.get().act("drink from pool");
		return true;
	}
}
