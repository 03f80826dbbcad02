// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.client.ui;

import java.awt.Color;

public class ColorScheme
{
	public static final Color BRAND_ORANGE = new Color(220, 138, 0);
}
