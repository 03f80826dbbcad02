// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static
{
	private static final Client CLIENT = new Client();

	public static Client getClient()
	{
		return CLIENT;
	}
}
