/*
 * Base for plugins built from Task classes. startUp asks the subclass for its task classes and
 * builds each through Guice. It queues each task in the shared TaskManager, which orders them by
 * priority, and subscribes a task to the event bus when its TaskDesc sets register; onStart runs
 * last. Each GameTick then runs the manager once. shutDown works in reverse: onStop first, then it
 * removes the event-bus registrations, then it empties the manager and resets its state.
 */
package gg.normetro.client.plugins;

import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

/**
 * A plugin whose work is a set of tasks, run by its task manager each game tick.
 */
public abstract class SquirePlugin extends Plugin
{
	/**
	 * Runs the plugin's tasks
	 */
	@Getter
	private final TaskManager manager = new TaskManager();

	/**
	 * The tasks subscribed to the event bus while the plugin runs
	 */
	private final List<Task> registered = new ArrayList<>();

	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	/**
	 * Called when the plugin needs the classes of the tasks it runs.
	 *
	 * @return the task classes
	 */
	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	protected void startUp()
	{
		for (Class<?> type : tasks())
		{
			// Every class from tasks() must extend Task and carry TaskDesc, or the cast here or
			// the annotation read below throws.
			final Task task = (Task) injector.getInstance(type);
			manager.add(task);
			if (type.getAnnotation(TaskDesc.class).register())
			{
				eventBus.register(task);
				registered.add(task);
			}
		}
		onStart();
	}

	@Override
	protected void shutDown()
	{
		onStop();
		registered.forEach(eventBus::unregister);
		registered.clear();
		manager.clear();
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		manager.run();
	}
}
