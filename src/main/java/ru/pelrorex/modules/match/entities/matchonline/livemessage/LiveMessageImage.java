/*
 * Live message content of the IMAGE type that exposes an image URL through getUrl.
 */
package ru.pelrorex.modules.match.entities.matchonline.livemessage;

import ru.pelrorex.modules.match.legacy.api.params.LiveMessageContentType;

public class LiveMessageImage extends LiveMessageContent {
	private String url;

	@Override
	public LiveMessageContentType getType() {
		return LiveMessageContentType.IMAGE;
	}

	public String getUrl() {
		return url;
	}
}
