/*
 * Live message content for a GIF, holding its source URL, readable directly or through getUrl, and
 * reporting the GIF type.
 */
package ru.pelrorex.modules.match.entities.matchonline.livemessage;

import ru.pelrorex.modules.match.legacy.api.params.LiveMessageContentType;

public class LiveMessageGif extends LiveMessageContent {
	public final String url;

	public LiveMessageGif(String url) {
		this.url = url;
	}

	@Override
	public LiveMessageContentType getType() {
		return LiveMessageContentType.GIF;
	}

	public String getUrl() {
		return url;
	}
}
