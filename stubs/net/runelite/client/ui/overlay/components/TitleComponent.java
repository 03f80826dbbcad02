// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class TitleComponent implements RenderableEntity
{
	private final String text;
	/**
	 * Unset means null here; RuneLite's builder defaults it to white.
	 */
	private final Color color;

	@Override
	public void render(Graphics2D graphics, int x, int baseline, int width)
	{
		if (text != null)
		{
			graphics.setColor(color);
			graphics.drawString(text, x + (width - graphics.getFontMetrics().stringWidth(text)) / 2, baseline);
		}
	}
}
