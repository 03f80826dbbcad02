// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.api.coords;

import net.runelite.api.Actor;

public record WorldPoint(int x, int y, int plane)
{
	public int distanceTo(WorldPoint other)
	{
		if (plane != other.plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
	}

	public int distanceTo(Actor actor)
	{
		return distanceTo(actor.getWorldLocation());
	}
}
