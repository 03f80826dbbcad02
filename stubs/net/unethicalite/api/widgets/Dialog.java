// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.unethicalite.api.widgets;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.DialogOption;

import standin.World;

public class Dialog
{
	public static boolean isOpen()
	{
		return World.get().dialogOpen;
	}

	public static String getName()
	{
		return World.get().dialogName;
	}

	public static String getText()
	{
		return World.get().dialogText;
	}

	public static boolean canContinue()
	{
		return World.get().dialogCanContinue;
	}

	public static void continueSpace()
	{
		World.get().act("continue dialog");
	}

	public static boolean hasOption(Predicate<String> filter)
	{
		return World.get().dialogOptions.stream().anyMatch(filter);
	}

	public static void chooseOption(Predicate<String> filter)
	{
		World.get().dialogOptions.stream().filter(filter).findFirst()
			.ifPresent(option -> World.get().act("choose option " + option));
	}

	public static boolean isEnterInputOpen()
	{
		return World.get().enterInputOpen;
	}

	public static void enterAmount(int amount)
	{
		World.get().act("enter amount " + amount);
	}

	public static void invokeDialog(DialogOption... options)
	{
		World.get().act("invoke dialog " + Arrays.toString(options));
	}
}
