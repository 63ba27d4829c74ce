/*
 * Live message content for a still image, holding its source URL as found in the HTML and
 * reporting the IMAGE type.
 */
package ru.pelrorex.modules.match.entities.matchonline.livemessage;

import ru.pelrorex.modules.match.legacy.api.params.LiveMessageContentType;

public class ImageLiveMessageContent extends LiveMessageContent {
	public final String url;

	public ImageLiveMessageContent(String url) {
		this.url = url;
	}

	@Override
	public LiveMessageContentType getType() {
		return LiveMessageContentType.IMAGE;
	}
}
