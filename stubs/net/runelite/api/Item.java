// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import standin.World;

@Getter
public class Item
{
	private final int id;
	private final String name;
	private final List<String> actions;

	public Item(int id, String name, String... actions)
	{
		this.id = id;
		this.name = name;
		this.actions = Arrays.asList(actions);
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	public void interact(String... actions)
	{
		World.get().act("interact " + name + " " + Arrays.toString(actions));
	}

	public void useOn(NPC npc)
	{
		World.get().act("use " + name + " on " + npc.getName());
	}
}
