// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class LineComponent implements RenderableEntity
{
	private final String left;
	private final String right;

	@Override
	public void render(Graphics2D graphics, int x, int baseline, int width)
	{
		// Always white here; RuneLite's builder also takes left and right colours.
		graphics.setColor(Color.WHITE);
		if (left != null)
		{
			graphics.drawString(left, x, baseline);
		}
		if (right != null)
		{
			graphics.drawString(right, x + width - graphics.getFontMetrics().stringWidth(right), baseline);
		}
	}
}
