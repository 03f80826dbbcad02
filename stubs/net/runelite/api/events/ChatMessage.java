// Stand-in for the game client (a host program, not rebuilt here): only the members the plugin calls.
package net.runelite.api.events;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.ChatMessageType;

@Getter
@RequiredArgsConstructor
public class ChatMessage
{
	private final ChatMessageType type;
	private final String message;
}
