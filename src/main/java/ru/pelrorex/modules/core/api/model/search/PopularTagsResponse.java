/*
 * Response wrapper holding the list of popular tags.
 */
package ru.pelrorex.modules.core.api.model.search;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * A list of popular tags.
 */
@Getter
@ToString
public class PopularTagsResponse {
	/**
	 * Starts empty rather than null.
	 */
	private List<PopularTagDTO> result = new ArrayList<>();
}
