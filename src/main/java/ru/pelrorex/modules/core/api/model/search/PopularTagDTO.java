package ru.pelrorex.modules.core.api.model.search;

import lombok.Getter;
import lombok.ToString;

/**
 * A popular team, player or tournament tag (tag type 1, 2 or 4).
 */
@Getter
@ToString
public class PopularTagDTO {
	private long id;
	private long tagId;
	private String tagName;
	private String logo;
	private long sportId;
	/**
	 * Same tag type values as FavoriteInfo.tagType.
	 */
	private int tagType;
	private int countryId;
}
