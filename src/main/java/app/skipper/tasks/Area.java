/*
 * Lists each slayer task with the name a master gives it, the name of its monster, the world area
 * it is fought in and the ids of the gear it needs worn. fromString maps a master's wording back
 * to an entry, and isPrepared checks the worn equipment against that entry's gear list.
 */
package app.skipper.tasks;

import java.util.List;

import lombok.Getter;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.items.Equipment;

/**
 * The slayer tasks the plugin can fight: where each is fought and in what gear.
 */
@Getter
public enum Area
{
	MINOTAURS("Minotaurs", "Minotaur", new WorldArea(1866, 5209, 20, 16, 0), List.of()),
	LIZARDS("Lizards", "Lizard", new WorldArea(3400, 3025, 25, 25, 0), List.of()),
	BANSHEES("Banshees", "Banshee", new WorldArea(3432, 3534, 16, 16, 0), List.of(4166));

	/**
	 * The task's name as the slayer master gives it
	 */
	private final String name;

	/**
	 * The name of the task's monster
	 */
	private final String npcName;

	/**
	 * Where the task is fought
	 */
	private final WorldArea zone;

	/**
	 * The ids of the gear the task is fought in
	 */
	private final List<Integer> itemIds;

	Area(String name, String npcName, WorldArea zone, List<Integer> itemIds)
	{
		this.name = name;
		this.npcName = npcName;
		this.zone = zone;
		this.itemIds = itemIds;
	}

	/**
	 * Finds the task named in a slayer master's words.
	 *
	 * @param name the task's name
	 * @return the task, or null if none matches
	 */
	public static Area fromString(String name)
	{
		for (Area area : values())
		{
			// Case is ignored, so "lizards" gives LIZARDS, and the first entry in declaration
			// order wins; a null name never matches, so it gives null.
			if (area.name.equalsIgnoreCase(name))
			{
				return area;
			}
		}
		return null;
	}

	/**
	 * @return true if every item of the task's gear is worn
	 */
	public boolean isPrepared()
	{
		// An empty gear list makes allMatch true, so MINOTAURS and LIZARDS always count as
		// prepared, while BANSHEES counts as prepared only when some worn item has id 4166.
		return itemIds.stream().allMatch(id -> Equipment.getFirst(item -> item.getId() == id) != null);
	}
}
