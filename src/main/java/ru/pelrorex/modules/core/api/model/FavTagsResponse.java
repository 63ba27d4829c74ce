package ru.pelrorex.modules.core.api.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * A page of the user's favourite tags on the server, with the total count.
 */
@Getter
@ToString
public class FavTagsResponse {
	/**
	 * Starts as an empty list, not null.
	 */
	private List<FavoriteInfo> tags = new ArrayList<>();
	/**
	 * Counts every favourite on the server, not just this page.
	 */
	private int total;

	/**
	 * One favourite tag: a team, player or tournament (tag type 1, 2 or 4).
	 */
	@Getter
	@ToString
	public static class FavoriteInfo {
		private long id;
		private long tagId;
		private String name;
		private String logo;
		private long sportId;
		private int tagType;
		private int countryId;
	}
}
