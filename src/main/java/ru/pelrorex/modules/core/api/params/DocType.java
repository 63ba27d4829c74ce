/*
 * Maps numeric document type ids to their string names.
 */
package ru.pelrorex.modules.core.api.params;

public enum DocType {
	BLOG_POST(1, "blog_post"),
	FORUM(2, "forum"),
	MATERIAL(3, "material"),
	PHOTOGALLERY(4, "photogallery"),
	PHOTO(5, "photo"),
	CONFERENCE(6, "conference"),
	NEWS(7, "news"),
	STATUS(8, "status"),
	RUMOUR(9, "rumour"),
	VIDEOGALLERY(10, "videogallery"),
	VIDEO(11, "video"),
	MATCH(12, "match"),
	TREND(13, "trends"),

	POLL(14, "poll"),
	COMMENT(1919, "comment"),
	POLL_VARIANT(1901, "poll_variant"),
	SECTION_TITLE(1912, "section_title"),
	SECTION_BUTTON(1917, "section_button"),
	SECTION_HEADER(1918, "section");

	public final int id;
	/**
	 * This field is not the enum's name() method: TREND.name is "trends", while TREND.name() is
	 * "TREND".
	 */
	public final String name;

	DocType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * Unknown ids fall back to NEWS instead of null, so byId(99) returns NEWS; the ids are not
	 * contiguous, so COMMENT is found only by 1919.
	 */
	public static DocType byId(int id) {
		for (DocType docType : DocType.values()) {
			if (id == docType.id) return docType;
		}
		return NEWS;
	}
}
