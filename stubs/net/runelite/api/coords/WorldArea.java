// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.api.coords;

import net.runelite.api.Actor;

public record WorldArea(int x, int y, int width, int height, int plane)
{
	public boolean contains(Actor actor)
	{
		final WorldPoint point = actor.getWorldLocation();
		return point.plane() == plane && point.x() >= x && point.x() < x + width && point.y() >= y && point.y() < y + height;
	}

	public WorldPoint getCenter()
	{
		return new WorldPoint(x + width / 2, y + height / 2, plane);
	}
}
