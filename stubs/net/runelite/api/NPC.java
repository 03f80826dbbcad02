// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

import standin.World;

@Getter
@Setter
public class NPC extends Actor
{
	private final int id;
	private final List<String> actions;
	private boolean dead;
	private boolean interactable = true;
	private int healthRatio = -1;
	private int healthScale = -1;

	public NPC(int id, String name, WorldPoint location, String... actions)
	{
		this.id = id;
		this.actions = Arrays.asList(actions);
		setName(name);
		setWorldLocation(location);
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	public void interact(String action)
	{
		World.get().act("interact " + getName() + " [" + action + "]");
	}
}
