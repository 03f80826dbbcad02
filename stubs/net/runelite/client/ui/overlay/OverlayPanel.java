// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Getter;
import lombok.Setter;

import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel
{
	protected final PanelComponent panelComponent = new PanelComponent();

	@Getter
	@Setter
	private OverlayPosition position;

	public Dimension render(Graphics2D graphics)
	{
		final Dimension size = panelComponent.render(graphics);
		panelComponent.getChildren().clear();
		return size;
	}
}
