/*
 * Live message content for text: holds a CharSequence body, which may carry styled link spans, and
 * reports the TEXT type.
 */
package ru.pelrorex.modules.match.entities.matchonline.livemessage;

import ru.pelrorex.modules.match.legacy.api.params.LiveMessageContentType;

public class LiveMessageText extends LiveMessageContent {
	private final CharSequence body;

	public LiveMessageText(CharSequence body) {
		this.body = body;
	}

	@Override
	public LiveMessageContentType getType() {
		return LiveMessageContentType.TEXT;
	}

	public CharSequence getBody() {
		return body;
	}
}
