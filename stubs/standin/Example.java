// Stand-in for the game client (a host program, not rebuilt here): the client's part in one short run.
// It sets a small world, loads the plugin as the client does, posts it game ticks and a game chat message,
// draws its overlay into target/overlay.png and stops it; the world prints each action the plugin takes.
package standin;

import app.skipper.tasks.Area;

import gg.normetro.slayer.SquireSkipperPlugin;

import java.io.File;

import javax.imageio.ImageIO;

import net.runelite.api.ChatMessageType;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.plugins.PluginManager;

public class Example
{
	public static void main(String[] args) throws Exception
	{
		final World world = World.reset();
		world.equipment.put(EquipmentInventorySlot.WEAPON, new Item(1333, "Rune scimitar", "Wield"));
		world.inventory.add(new Item(379, "Lobster", "Eat"));
		world.health = 10;
		world.staminaBoosted = true;
		final NPC lizard = new NPC(458, "Lizard", new WorldPoint(3414, 3039, 0), "Attack");
		world.npcs.add(lizard);

		final PluginManager client = new PluginManager();
		final SquireSkipperPlugin plugin = client.startPlugin(SquireSkipperPlugin.class);
		plugin.setTask(Area.LIZARDS);

		for (int tick = 1; tick <= 12; tick++)
		{
			world.dialogOpen = tick == 6;
			client.tick();
			System.out.println("tick " + tick + ": current task " + plugin.getManager().getCurrentTask());
			if (tick == 1)
			{
				world.health = 60;
			}
			if (world.destination != null)
			{
				// Moves the player to the destination at once, where the game would walk there
				// over several ticks.
				world.local.setWorldLocation(world.destination);
			}
			if (world.actions.get(world.actions.size() - 1).startsWith("interact Lizard"))
			{
				// Stands in for the game starting combat after the plugin's attack click.
				world.local.setInteracting(lizard);
			}
		}
		client.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "Your new task is to kill 14 Lizards."));

		final File image = new File("target/overlay.png");
		image.getParentFile().mkdirs();
		ImageIO.write(client.drawOverlays(300, 200), "png", image);
		client.stopPlugin(plugin);
		System.out.println("overlay written to " + image + "; " + world.actions.size() + " actions taken");
	}
}
