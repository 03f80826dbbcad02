/*
 * Drives the plugin's tasks one tick at a time against the World. Each test sets up only what one
 * task looks at and checks the action strings or plugin state it leaves behind. The tests cover
 * eating, checking for a task, stamina, fighting, hunting, stopping on a skip cost, walking to
 * Turael, the house pool and dialog.
 */
package gg.normetro.slayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.skipper.tasks.Area;
import app.skipper.tasks.TaskMaster;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class TasksTest extends PluginTest
{
	/**
	 * The lizard stands inside the LIZARDS zone: x 3414 lies in 3400 to 3424 and y 3039 lies in
	 * 3025 to 3049.
	 */
	private NPC lizard()
	{
		final NPC lizard = new NPC(458, "Lizard", new WorldPoint(3414, 3039, 0), "Attack");
		world.npcs.add(lizard);
		return lizard;
	}

	@Test
	void eatsTheConfiguredFoodAtOrBelowEatHp()
	{
		// Giving the plugin a task keeps the top-priority task check from acting and ending the
		// tick, as it does in TaskLoopTest.
		plugin.setTask(Area.LIZARDS);
		// The eating task goes by the configured id, so the setting is changed to the shark's id
		// before the shark is added.
		config("foodID", 385);
		world.inventory.add(new Item(385, "Shark", "Eat"));
		// Health is first set one above the default eatHP of 20 and then exactly at it, which
		// shows the threshold is inclusive.
		world.health = 21;
		client.tick();
		assertFalse(acted("interact Shark"));

		world.health = 20;
		client.tick();
		assertActed("interact Shark");
	}

	@Test
	void checkingForATaskStoresTheSkipCostAndUsesTheGem()
	{
		// Whatever the client returns for varbit 4069 becomes the plugin's skip cost, here 7.
		world.varbits.put(4069, 7);
		// With the weapon unequipped, the check acts on the gem in the inventory instead of on the
		// worn scimitar used in TaskLoopTest.
		world.equipment.clear();
		world.inventory.add(new Item(4155, "Enchanted gem", "Check"));

		client.tick();

		assertEquals(7, plugin.getSkipCost());
		assertActed("interact Enchanted gem");
	}

	@Test
	void drinksStaminaWhenRunIsLowOnlyWhileSipStamIsOn()
	{
		plugin.setTask(Area.LIZARDS);
		world.runEnergy = 10;
		world.inventory.add(new Item(12625, "Stamina potion(4)", "Drink"));
		// Run energy 10 is low, yet nothing is drunk while sipStam is off; the second tick shows
		// that turning it on is the only change needed.
		config("sipStam", false);
		client.tick();
		assertFalse(acted("interact Stamina potion(4)"));

		config("sipStam", true);
		client.tick();
		assertActed("interact Stamina potion(4)");
	}

	@Test
	void fightingTogglesRunWalksToTheAreaAndAttacks()
	{
		plugin.setTask(Area.LIZARDS);
		lizard();
		// With run off and energy at 15, the first tick only toggles run. The second walks to the
		// zone centre, 3412, 3037 here. Once the player stands there, the third attacks.
		world.runEnergy = 15;

		client.tick();
		assertActed("toggle run");

		client.tick();
		assertActed("walk to " + Area.LIZARDS.getZone().getCenter());

		world.local.setWorldLocation(Area.LIZARDS.getZone().getCenter());
		client.tick();
		assertActed("interact Lizard");
	}

	@Test
	void fightingWieldsTheStartWeaponAgain()
	{
		plugin.setTask(Area.LIZARDS);
		lizard();
		world.runEnabled = true;
		world.local.setWorldLocation(Area.LIZARDS.getZone().getCenter());
		// A different weapon is worn while the start weapon sits in the inventory, so this tick
		// re-wields the scimitar instead of attacking and clears ready.
		world.equipment.put(EquipmentInventorySlot.WEAPON, new Item(1277, "Bronze sword", "Wield"));
		world.inventory.add(WEAPON);
		plugin.setReady(true);

		client.tick();

		assertActed("interact Rune scimitar");
		assertFalse(acted("interact Lizard"));
		assertFalse(plugin.isReady());
	}

	@Test
	void fightingWithNoTaskOrUnwornGearNeitherWalksNorAttacks()
	{
		// A skipped task with a Turael nearby leaves the fighting task with no area, so it must
		// not even toggle run.
		plugin.setSkipped(true);
		world.npcs.add(new NPC(13433, "Turael", new WorldPoint(3223, 3218, 0)));
		client.tick();
		assertFalse(acted("toggle run"));

		plugin.setTask(Area.BANSHEES);
		world.runEnabled = true;
		world.inventory.add(new Item(4166, "Earmuffs", "Wear"));
		client.tick();
		// AttackTask strings[10] and [11] (the wear actions) are hidden, so the earmuffs stay unworn
		assertFalse(acted("walk to"));
		// The attacking task still reports that it acted, since the manager records a name only
		// for a task that returns true, even though it neither wears the gear nor walks.
		assertEquals("Attacking", plugin.getManager().getCurrentTask());
	}

	@Test
	void killingBlowStopsAtItsHiddenNpcAction()
	{
		plugin.setTask(Area.LIZARDS);
		final NPC lizard = lizard();
		lizard.setInteracting(world.local);
		// A health ratio of 1 on a scale of 30, against the 30 hitpoints that NPCManager gives for
		// id 458, works out to 1 hitpoint left.
		lizard.setHealthRatio(1);
		lizard.setHealthScale(30);
		world.npcHitpoints.put(458, 30);
		world.local.setInteracting(lizard);
		world.local.setWorldLocation(lizard.getWorldLocation());
		world.inventory.add(new Item(6696, "Ice cooler", "Use"));

		client.tick();

		// KillingBlow strings[0] (the lizard's action) is hidden, so no lizard is picked at one hitpoint
		assertFalse(acted("use Ice cooler"));
	}

	@Test
	void huntingWalksToTheConfiguredMasterOnlyWhileOn()
	{
		plugin.setSkipped(true);
		world.npcs.add(new NPC(13433, "Turael", new WorldPoint(3223, 3218, 0)));
		// Choosing the master alone does nothing while huntTask is off; turning huntTask on makes
		// the next tick walk to MAZCHNA's tile under the task name Getting Hunting Task.
		config("taskMaster", TaskMaster.MAZCHNA);
		client.tick();
		assertFalse(acted("walk to " + TaskMaster.MAZCHNA.getLocation()));

		config("huntTask", true);
		client.tick();
		assertActed("walk to " + TaskMaster.MAZCHNA.getLocation());
		assertEquals("Getting Hunting Task", plugin.getManager().getCurrentTask());
	}

	@Test
	void gettingANewTaskStopsOnASkipCostEndingInNine()
	{
		plugin.setTask(Area.LIZARDS);
		// A skip cost of 19 ends in nine, the same rule isModuloMatch checks, so this tick stops
		// the plugin and the fighting task never acts.
		world.varbits.put(4069, 19);

		client.tick();

		assertTrue(plugin.isStopped());
		assertFalse(acted("toggle run"));
	}

	@Test
	void walksToTuraelWithNoTaskUnlessTuraelIsNear()
	{
		plugin.setSkipped(true);
		client.tick();
		assertActed("walk to " + new WorldPoint(2930, 3536, 0));

		// Clearing the actions and the destination means the second tick's result depends only on
		// the Turael added next.
		world.actions.clear();
		world.destination = null;
		world.npcs.add(new NPC(13433, "Turael", new WorldPoint(3223, 3218, 0)));
		client.tick();
		assertFalse(acted("walk to"));
	}

	@Test
	void drinksFromThePoolInsideTheHouse()
	{
		plugin.setTask(Area.LIZARDS);
		world.insideHouse = true;
		// Inside the house with a pool worth drinking from, the pool task acts and records its own
		// name.
		world.poolDrinkUseful = true;

		client.tick();

		assertActed("drink from pool");
		assertEquals("Restoring from pool", plugin.getManager().getCurrentTask());
	}

	@Test
	void bossTaskDialogIsContinued()
	{
		plugin.setTask(Area.LIZARDS);
		world.dialogOpen = true;
		world.enterInputOpen = true;

		client.tick();

		// FixBossTask messages[0] is hidden as "", which every text holds, so the amount is never entered
		assertActed("continue dialog");
	}
}
