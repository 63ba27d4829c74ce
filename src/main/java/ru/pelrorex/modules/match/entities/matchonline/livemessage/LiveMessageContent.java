/*
 * Base for live message content kinds; each subclass reports its kind through getType.
 */
package ru.pelrorex.modules.match.entities.matchonline.livemessage;

import ru.pelrorex.modules.match.legacy.api.params.LiveMessageContentType;

public abstract class LiveMessageContent {
	public abstract LiveMessageContentType getType();
}
