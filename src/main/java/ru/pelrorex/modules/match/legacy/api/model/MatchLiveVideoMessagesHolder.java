/*
 * Wraps a string-to-string map supplied at construction, keeping that same reference.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import java.util.Map;

public class MatchLiveVideoMessagesHolder {

	private final Map<String, String> map;

	public MatchLiveVideoMessagesHolder(Map<String, String> map) {
		this.map = map;
	}
}
