// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.api.util;

public class Text
{
	public static String removeTags(String text)
	{
		return text.replaceAll("<[^>]*>", "");
	}
}
