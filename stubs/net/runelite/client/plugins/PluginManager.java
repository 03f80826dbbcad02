// Stand-in for the game client (a host program, not rebuilt here): the client's part of running a plugin.
// It loads the plugin as the client does, posts it game ticks and events, and draws its overlays into an image.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;

public class PluginManager
{
	private final Injector injector = Guice.createInjector();
	private final EventBus eventBus = injector.getInstance(EventBus.class);

	public <T extends Plugin> T startPlugin(Class<T> type) throws Exception
	{
		final T plugin = type.getDeclaredConstructor().newInstance();
		injector.createChildInjector(binder -> binder.bind(type).toInstance(plugin), plugin);
		eventBus.register(plugin);
		plugin.startUp();
		return plugin;
	}

	public void stopPlugin(Plugin plugin) throws Exception
	{
		plugin.shutDown();
		eventBus.unregister(plugin);
	}

	public void tick()
	{
		eventBus.post(new GameTick());
	}

	public void post(Object event)
	{
		eventBus.post(event);
	}

	public BufferedImage drawOverlays(int width, int height)
	{
		final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D graphics = image.createGraphics();
		// Paints every overlay at the image origin with no layout, unlike the client, which places
		// each overlay by its position.
		injector.getInstance(OverlayManager.class).getOverlays().forEach(overlay -> overlay.render(graphics));
		graphics.dispose();
		return image;
	}

	public <T> T getInstance(Class<T> type)
	{
		return injector.getInstance(type);
	}
}
