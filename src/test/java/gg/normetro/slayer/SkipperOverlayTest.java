/*
 * Checks the plugin's overlay in two ways: by rendering every registered overlay into a blank
 * image, and by asking the overlay for an hourly rate.
 */
package gg.normetro.slayer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.slayer.overlay.SkipperOverlay;

import java.awt.image.BufferedImage;

import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

class SkipperOverlayTest extends PluginTest
{
	/**
	 * A new ARGB image has every pixel 0, so any nonzero pixel means something was painted.
	 */
	private static boolean drawn(BufferedImage image)
	{
		for (int x = 0; x < image.getWidth(); x++)
		{
			for (int y = 0; y < image.getHeight(); y++)
			{
				if (image.getRGB(x, y) != 0)
				{
					return true;
				}
			}
		}
		return false;
	}

	@Test
	void drawsItsLinesUnlessHidden()
	{
		assertTrue(drawn(client.drawOverlays(300, 200)));

		config("isPaintDisabled", true);
		// Settings are read again on each call, so changing isPaintDisabled takes effect on the
		// next draw without restarting the plugin.
		assertFalse(drawn(client.drawOverlays(300, 200)));
	}

	@Test
	void hourlyRateExtrapolatesFromTheStart()
	{
		// The plugin adds exactly one overlay, so index 0 is the plugin's own overlay.
		final SkipperOverlay overlay = (SkipperOverlay) client.getInstance(OverlayManager.class).getOverlays().get(0);
		assertTrue(overlay.getHourlyRate(5) >= 5);
	}
}
