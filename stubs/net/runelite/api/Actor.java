// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public abstract class Actor
{
	private String name;
	private WorldPoint worldLocation;
	private Actor interacting;
}
