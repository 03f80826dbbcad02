// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

import standin.World;

public class Movement
{
	public static boolean shouldWalk()
	{
		final WorldPoint destination = World.get().destination;
		return destination == null || destination.distanceTo(Players.getLocal()) == 0;
	}

	public static void walkTo(WorldPoint point)
	{
		World.get().destination = point;
		World.get().act("walk to " + point);
	}

	public static void setDestination(WorldPoint point)
	{
		World.get().destination = point;
		World.get().act("set destination " + point);
	}

	public static int getRunEnergy()
	{
		return World.get().runEnergy;
	}

	public static boolean isRunEnabled()
	{
		return World.get().runEnabled;
	}

	public static void toggleRun()
	{
		// The flag flips at once here, while in the game run state changes only after the server
		// applies the click.
		World.get().runEnabled = !World.get().runEnabled;
		World.get().act("toggle run");
	}

	public static boolean isStaminaBoosted()
	{
		return World.get().staminaBoosted;
	}
}
