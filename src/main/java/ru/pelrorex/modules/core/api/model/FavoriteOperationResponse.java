package ru.pelrorex.modules.core.api.model;

import lombok.Getter;
import lombok.ToString;

/**
 * The server's answer to adding and removing favourite tags. A response built locally (nothing
 * was sent) counts as successful.
 */
@Getter
@ToString
public class FavoriteOperationResponse {
	/**
	 * Defaults to true, which is what makes a locally built response count as successful.
	 */
	private boolean success = true;
	private String error;
}
