// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class PanelComponent
{
	@Getter
	private final List<RenderableEntity> children = new ArrayList<>();

	@Setter
	private Dimension preferredSize = new Dimension(129, 0);

	public Dimension render(Graphics2D graphics)
	{
		final int lineHeight = graphics.getFontMetrics().getHeight();
		// Height counts one font line per child, while RuneLite sums each child's measured size.
		final Dimension size = new Dimension(preferredSize.width, Math.max(preferredSize.height, children.size() * lineHeight + 8));
		graphics.setColor(new Color(70, 61, 50, 156));
		graphics.fillRect(0, 0, size.width, size.height);
		int y = 4 + graphics.getFontMetrics().getAscent();
		for (RenderableEntity child : children)
		{
			child.render(graphics, 4, y, size.width - 8);
			y += lineHeight;
		}
		return size;
	}
}
