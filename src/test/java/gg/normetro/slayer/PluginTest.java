/*
 * Base for the plugin tests. Before each test it resets the shared World, wears a weapon, boosts
 * stamina and starts the plugin through PluginManager; after each test it stops the plugin.
 * Subclasses change settings through config and check the World's recorded action strings with
 * acted and assertActed.
 */
package gg.normetro.slayer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.World;

/**
 * Loads the plugin through the client's part, over a world with a wielded weapon.
 */
abstract class PluginTest
{
	protected static final Item WEAPON = new Item(1333, "Rune scimitar", "Wield");

	protected World world;
	protected PluginManager client;
	protected SquireSkipperPlugin plugin;

	@BeforeEach
	void startPlugin() throws Exception
	{
		world = World.reset();
		// The weapon is worn before the plugin starts, so the weapon id the plugin keeps at start
		// is this item's, as SquireSkipperPluginTest checks.
		world.equipment.put(EquipmentInventorySlot.WEAPON, WEAPON);
		world.staminaBoosted = true;
		client = new PluginManager();
		plugin = client.startPlugin(SquireSkipperPlugin.class);
	}

	@AfterEach
	void stopPlugin() throws Exception
	{
		client.stopPlugin(plugin);
	}

	protected void config(String key, Object value)
	{
		client.getInstance(ConfigManager.class).setConfiguration("squireskipper", key, value);
	}

	protected boolean acted(String action)
	{
		// This is a prefix match, so "walk to" matches any walk and "interact Lobster" matches
		// whatever action list is printed after the name.
		return world.actions.stream().anyMatch(each -> each.startsWith(action));
	}

	protected void assertActed(String action)
	{
		assertTrue(acted(action), action + " not in " + world.actions);
	}
}
