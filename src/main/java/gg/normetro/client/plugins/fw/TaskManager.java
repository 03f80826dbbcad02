/*
 * Keeps a plugin's tasks sorted by descending priority. Each run walks them in that order, records
 * the name of each task that acts, stops at a blocking task that acts, and skips whole ticks while
 * a requested sleep counts down.
 */
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

/**
 * Runs a plugin's tasks each game tick, highest priority first.
 */
public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();

	/**
	 * Ticks left in which no task runs
	 */
	private int sleeping;

	/**
	 * The name of the task that acted last
	 */
	@Getter
	private String currentTask;

	public void add(Task task)
	{
		tasks.add(task);
		// Negating the priority sorts high first; List.sort is stable, so tasks of equal priority
		// keep the order they were added in.
		tasks.sort(Comparator.comparingInt(each -> -describe(each).priority()));
	}

	public void clear()
	{
		tasks.clear();
		sleeping = 0;
		currentTask = null;
	}

	/**
	 * Runs the tasks for one game tick.
	 */
	public void run()
	{
		if (sleeping > 0)
		{
			sleeping--;
			return;
		}
		for (Task task : tasks)
		{
			final boolean acted = task.run();
			// A requested sleep is taken even when the task reports no action; sleep(2) means the
			// next two ticks run nothing and the third runs tasks again.
			if (task.sleepTicks > 0)
			{
				sleeping = task.sleepTicks;
				task.sleepTicks = 0;
			}
			if (acted)
			{
				currentTask = describe(task).name();
				if (describe(task).blocking())
				{
					return;
				}
			}
		}
	}

	private static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
