// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	WEAPON
}
