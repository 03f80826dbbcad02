/*
 * Checks what the plugin sets up at start and removes at stop, its small helper methods, and Area
 * name lookup.
 */
package gg.normetro.slayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.skipper.tasks.Area;

import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

class SquireSkipperPluginTest extends PluginTest
{
	@Test
	void startKeepsTheWeaponAndAddsTheOverlayAndStopRemovesIt() throws Exception
	{
		final OverlayManager overlays = client.getInstance(OverlayManager.class);
		assertNotNull(plugin.getStarted());
		assertEquals(WEAPON.getId(), plugin.getWeaponId());
		// Starting the plugin registers exactly one overlay, and stopping it must leave the list
		// empty again.
		assertEquals(1, overlays.getOverlays().size());

		client.stopPlugin(plugin);
		assertTrue(overlays.getOverlays().isEmpty());
	}

	@Test
	void stopRuleMatchesCountsEndingInNine()
	{
		// This pair pins the rule: 19, which ends in nine, matches, while 393, which ends in
		// three, does not.
		assertTrue(plugin.isModuloMatch(19));
		assertFalse(plugin.isModuloMatch(393));
	}

	@Test
	void stripLastCharDropsOneCharacter()
	{
		// Exactly one trailing character is dropped, which turns a task name such as Lizards into
		// its monster name Lizard.
		assertEquals("Lizard", SquireSkipperPlugin.stripLastChar("Lizards"));
	}

	@Test
	void areaFromStringIgnoresCaseAndGivesNullForUnknownTasks()
	{
		assertEquals(Area.LIZARDS, Area.fromString("lizards"));
		assertNull(Area.fromString("goblins"));
	}
}
