// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.client.ui.overlay;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import lombok.Getter;

@Singleton
public class OverlayManager
{
	@Getter
	private final List<OverlayPanel> overlays = new ArrayList<>();

	public void add(OverlayPanel overlay)
	{
		overlays.add(overlay);
	}

	public void remove(OverlayPanel overlay)
	{
		overlays.remove(overlay);
	}
}
