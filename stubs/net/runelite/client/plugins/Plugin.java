// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

import org.pf4j.ExtensionPoint;

public abstract class Plugin implements Module, ExtensionPoint
{
	@Override
	public void configure(Binder binder)
	{
	}

	protected void startUp() throws Exception
	{
	}

	protected void shutDown() throws Exception
	{
	}
}
