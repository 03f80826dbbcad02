// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.client.plugins;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PluginDescriptor
{
	String name();

	String[] tags() default {};

	boolean enabledByDefault() default true;
}
