/*
 * Read at runtime by TaskManager to order tasks and end ticks, and by SquirePlugin to decide
 * event-bus registration, so every Task subclass needs it.
 */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a task: its name, its priority (higher runs first), whether no later
 * task runs in a tick it acts in, and whether it listens on the event bus.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	String name();

	int priority() default 0;

	boolean blocking() default false;

	boolean register() default false;
}
