// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface RenderableEntity
{
	/**
	 * RuneLite's version takes only the Graphics2D and returns a Dimension.
	 */
	void render(Graphics2D graphics, int x, int baseline, int width);
}
