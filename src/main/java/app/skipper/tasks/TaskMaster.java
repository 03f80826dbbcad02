/*
 * Maps each slayer master to the tile the plugin walks to when hunting a task from that master;
 * the config's taskMaster setting picks the entry, with TURAEL as its default.
 */
package app.skipper.tasks;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

/**
 * The slayer masters and the tiles they stand on.
 */
@Getter
public enum TaskMaster
{
	TURAEL(new WorldPoint(2931, 3536, 0)),
	SPRIA(new WorldPoint(3092, 3267, 0)),
	MAZCHNA(new WorldPoint(3510, 3507, 0)),
	VANNAKA(new WorldPoint(3145, 9914, 0)),
	CHAELDAR(new WorldPoint(2445, 4431, 0)),
	KONAR(new WorldPoint(1308, 3786, 0)),
	NIEVE(new WorldPoint(2432, 3423, 0)),
	DURADEL(new WorldPoint(2869, 2982, 1)),
	KRYSTILIA(new WorldPoint(3109, 3514, 0));

	private final WorldPoint location;

	TaskMaster(WorldPoint location)
	{
		this.location = location;
	}
}
