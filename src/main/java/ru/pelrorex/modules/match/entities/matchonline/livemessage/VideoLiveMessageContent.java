/*
 * Live message content for an embedded video: an id, its URL, and an isOwn flag that the builder
 * takes from FeedHelper.isOwnVideo, reporting the VIDEO type.
 */
package ru.pelrorex.modules.match.entities.matchonline.livemessage;

import ru.pelrorex.modules.match.legacy.api.params.LiveMessageContentType;

public class VideoLiveMessageContent extends LiveMessageContent {
	public final String id;
	public final String url;
	public final boolean isOwn;

	public VideoLiveMessageContent(String id, String url, boolean isOwn) {
		this.id = id;
		this.url = url;
		this.isOwn = isOwn;
	}

	@Override
	public LiveMessageContentType getType() {
		return LiveMessageContentType.VIDEO;
	}
}
