/*
 * Declares the plugin's settings under the squireskipper group; each method returns the stored
 * value for its key and otherwise its default.
 */
package gg.normetro.slayer;

import app.skipper.tasks.TaskMaster;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

/**
 * The slayer plugin's settings.
 */
@ConfigGroup("squireskipper")
public interface SquireSkipperConfig extends Config
{
	@ConfigItem(keyName = "sipStam", name = "Sip stamina", description = "Drink a stamina potion when run energy is low")
	default boolean sipStam()
	{
		return true;
	}

	@ConfigItem(keyName = "foodID", name = "Food id", description = "The id of the food to eat")
	default int foodID()
	{
		// Compared with inventory item ids by the eating task; TasksTest sets it to 385 and
		// expects the item with that id to be eaten.
		return 379;
	}

	@ConfigItem(keyName = "eatHP", name = "Eat at", description = "Eat once health is at or below this")
	default int eatHP()
	{
		// The threshold is inclusive: with 20, health 21 eats nothing and health 20 eats, as
		// TasksTest shows.
		return 20;
	}

	@ConfigItem(keyName = "huntTask", name = "Hunt task", description = "Get a task from a slayer master and stop on the named one")
	default boolean huntTask()
	{
		// While false, a player without a task is not walked to the configured master even when
		// one is chosen.
		return false;
	}

	@ConfigItem(keyName = "huntTaskName", name = "Hunted task", description = "The task to stop on")
	default String huntTaskName()
	{
		return "";
	}

	@ConfigItem(keyName = "taskMaster", name = "Slayer master", description = "The master to hunt tasks from")
	default TaskMaster taskMaster()
	{
		return TaskMaster.TURAEL;
	}

	@ConfigItem(keyName = "isPaintDisabled", name = "Hide overlay", description = "Draw no overlay")
	default boolean isPaintDisabled()
	{
		return false;
	}
}
