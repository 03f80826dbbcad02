// Stand-in for the game client (a host program, not rebuilt here): the small game world that a run or a test
// sets, and the record of every action the plugin takes on it, printed as it happens. It keeps no game rules.
package standin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;

public final class World
{
	private static World current = new World();

	public final Player local = new Player("Player", new WorldPoint(3222, 3218, 0));
	public final List<NPC> npcs = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public final Map<Integer, Integer> npcHitpoints = new HashMap<>();
	public final List<String> dialogOptions = new ArrayList<>();
	public final List<String> actions = new ArrayList<>();
	public boolean dialogOpen;
	public boolean dialogCanContinue;
	public boolean enterInputOpen;
	public String dialogName = "";
	public String dialogText = "";
	public int health = 99;
	public int runEnergy = 100;
	public boolean runEnabled;
	public boolean staminaBoosted;
	public boolean poisoned;
	public boolean insideHouse;
	public boolean poolDrinkUseful;
	public WorldPoint destination;

	public static World get()
	{
		return current;
	}

	public static World reset()
	{
		current = new World();
		return current;
	}

	public void act(String action)
	{
		// Recording changes nothing else; callers such as Movement set any field themselves before
		// calling this.
		actions.add(action);
		System.out.println("[world] " + action);
	}
}
