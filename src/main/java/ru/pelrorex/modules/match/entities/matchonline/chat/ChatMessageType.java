/*
 * Pairs each event type's server name with a drawable id for its icon; NONE and FINISHED carry
 * icon id 0.
 */
package ru.pelrorex.modules.match.entities.matchonline.chat;

import ru.pelrorex.modules.match.R;

public enum ChatMessageType {
	NONE("", 0),
	FINISHED("finished", 0),
	ATTENTION("attention", R.drawable.ic_match_event_attention),
	GOAL("ball", R.drawable.ic_ball),
	RED_CARD("redcard", R.drawable.ic_match_event_red_card),
	YELLOW_CARD("yellowcard", R.drawable.ic_match_event_yellow_card),
	SUBSTITUTION("zamena", R.drawable.ic_match_event_substitution)
	;

	private final String serverName;
	private final int iconId;

	ChatMessageType(final String serverName, final int iconId) {
		this.serverName = serverName;
		this.iconId = iconId;
	}

	public String getServerName() {
		return serverName;
	}

	public int getIconId() {
		return iconId;
	}

	/**
	 * Compares case-insensitively with each server name in declaration order and falls back to
	 * NONE, so "Ball" gives GOAL but "GOAL" gives NONE, and null also gives NONE.
	 */
	public static ChatMessageType typeOf(String typeName) {
		for (final ChatMessageType type : ChatMessageType.values()) {
			if (type.getServerName().equalsIgnoreCase(typeName)) return type;
		}
		return NONE;
	}
}
