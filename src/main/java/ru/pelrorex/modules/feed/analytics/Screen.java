/*
 * Lists feed screens, each with two patterns that produce its analytics screen names: a path-like
 * one and a JSON-like one.
 */
package ru.pelrorex.modules.feed.analytics;

import java.util.Locale;

/**
 * Названия экранов фидов.
 *
 */

public enum Screen {

	FEED_CONTENT("%1$s/%2$s", "{\"%1$s\": \"%2$s\" }"),
	TEAM_NEWS_FEED("news/list", "{\"news\": \"list\"}"),
	BLOG("blog/%1$s/%2$s", "{\"blog\": {\"type\" : \"%1$s\", \"id\" : \"%2$s\"}}"),
	TAG_FEED("tag/%1$s/feed", "{\"tag\": {\"id\" : %1$s, \"type\" : \"feed\"}}"),;

	private String gaPattern;
	private String appmetricaPattern;

	Screen(String gaPattern, String appmetricaPattern) {
		this.gaPattern = gaPattern;
		this.appmetricaPattern = appmetricaPattern;
	}

	public String getGaScreenName(String... name) {
		// Arguments fill the positional placeholders in order, so FEED_CONTENT with "news" and
		// "12" gives news/12. Locale.US keeps the formatting independent of the device locale.
		return String.format(Locale.US, gaPattern, (Object[]) name);
	}

	public String getAmScreenName(String... name) {
		return String.format(Locale.US, appmetricaPattern, (Object[]) name);
	}
}
