/*
 * Checks the task loop in two ways: once through the whole plugin, where priority and blocking
 * decide which task acts in a tick, and once on a bare manager holding a single task that sleeps.
 */
package gg.normetro.slayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import net.runelite.api.Item;

import org.junit.jupiter.api.Test;

class TaskLoopTest extends PluginTest
{
	@Test
	void highestPriorityBlockingTaskEndsTheTick()
	{
		// Health 1 and food in the inventory would make the eating task act if it were reached, so
		// no eating proves the loop stopped earlier.
		world.health = 1;
		world.inventory.add(new Item(379, "Lobster", "Eat"));

		client.tick();

		// no task and none skipped: checking for one (top priority, blocking) acts, eating never runs
		assertActed("interact Rune scimitar");
		assertFalse(acted("interact Lobster"));
		assertEquals("Checking for Task", plugin.getManager().getCurrentTask());
	}

	@Test
	void sleepRunsNoTaskForThatManyTicks()
	{
		// A fresh manager outside the plugin, so no plugin task can act or sleep and change the
		// run count.
		final TaskManager manager = new TaskManager();
		final Sleeper sleeper = new Sleeper();
		manager.add(sleeper);

		for (int tick = 0; tick < 4; tick++)
		{
			manager.run();
		}

		// Tick 0 runs and asks for 2 ticks of sleep, ticks 1 and 2 only count down, and tick 3
		// runs again: 2 runs in 4 ticks.
		assertEquals(2, sleeper.runs);
		assertEquals("Sleeping", manager.getCurrentTask());
	}

	@TaskDesc(name = "Sleeping")
	static class Sleeper extends Task
	{
		int runs;

		@Override
		public boolean run()
		{
			runs++;
			sleep(2);
			return true;
		}
	}
}
