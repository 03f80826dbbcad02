// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class EventBus
{
	private static final Logger log = LoggerFactory.getLogger(EventBus.class);

	private final List<Object> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public void post(Object event)
	{
		// Calls subscribers in registration order, ignoring priority, where RuneLite's bus orders
		// them by their Subscribe priority.
		for (Object subscriber : new ArrayList<>(subscribers))
		{
			for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
			{
				for (Method method : type.getDeclaredMethods())
				{
					if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event))
					{
						try
						{
							method.setAccessible(true);
							method.invoke(subscriber, event);
						}
						catch (IllegalAccessException | InvocationTargetException ex)
						{
							log.warn("Uncaught exception in event subscriber {}", method, ex.getCause());
						}
					}
				}
			}
		}
	}
}
