// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class ConfigManager
{
	private final Map<String, Object> values = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T extends Config> T getConfig(Class<T> type)
	{
		final String group = type.getAnnotation(ConfigGroup.class).value();
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) ->
		{
			final String key = group + "." + method.getAnnotation(ConfigItem.class).keyName();
			return values.containsKey(key) ? values.get(key) : InvocationHandler.invokeDefault(proxy, method, args);
		});
	}

	public void setConfiguration(String group, String key, Object value)
	{
		// Keeps the raw object and posts no ConfigChanged event, unlike RuneLite, which does post
		// one.
		values.put(group + "." + key, value);
	}
}
