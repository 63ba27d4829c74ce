package ru.pelrorex.modules.core.api.model.search;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * One block of the universal tag search: the tags found.
 */
@Getter
@ToString
public class TagUniversalSearchResultDTO {
	/**
	 * Starts as an empty list, not null.
	 */
	private List<TagInfoDTO> items = new ArrayList<>();

	/**
	 * A team, player or tournament tag (tag type 1, 2 or 4) with the country of its flag.
	 */
	@Getter
	@ToString
	public static class TagInfoDTO {
		private long id;
		private long tagId;
		private String tagName;
		private String logo;
		private long sportId;
		private int tagType;
		/**
		 * Chooses the flag shown next to the tag.
		 */
		private int countryId;
	}
}
