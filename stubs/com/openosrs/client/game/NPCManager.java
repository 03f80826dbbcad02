// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package com.openosrs.client.game;

import standin.World;

public class NPCManager
{
	public Integer getHealth(int npcId)
	{
		return World.get().npcHitpoints.get(npcId);
	}
}
