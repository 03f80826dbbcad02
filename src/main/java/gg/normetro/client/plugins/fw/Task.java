/*
 * Base for a plugin's units of work: the manager calls run once per tick it is reached, and a task
 * may call sleep during run to pause the whole manager, which reads and clears sleepTicks right
 * after that call.
 */
package gg.normetro.client.plugins.fw;

/**
 * One piece of a plugin's work, run by the {@link TaskManager} each game tick.
 */
public abstract class Task
{
	/**
	 * Ticks the manager is to run no task for, as asked by this task
	 */
	int sleepTicks;

	/**
	 * Runs the task.
	 *
	 * @return true if the task acted this tick
	 */
	public abstract boolean run();

	/**
	 * Has the manager run no task for the given number of ticks.
	 *
	 * @param ticks the ticks to sleep
	 */
	protected void sleep(int ticks)
	{
		this.sleepTicks = ticks;
	}
}
