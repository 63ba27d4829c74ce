/*
 * Builds analytics screen names from a document type and a numeric id.
 */
package ru.pelrorex.modules.feed.analytics;

import ru.pelrorex.modules.core.api.params.DocType;

public class Screens {

	public static String withId(String pattern, long id) {
		return String.format(pattern, id);
	}

	@Deprecated
	public static String getContentScreen(DocType type, long id) {
		String pattern;
		// MATERIAL maps to article and BLOG_POST to blog_post, and every other type falls back to
		// news. MATERIAL with id 42 therefore gives article/42.
		switch (type) {
			case MATERIAL:
				pattern = "article/%d";
				break;
			case BLOG_POST:
				pattern = "blog_post/%d";
				break;
			default:
				pattern = "news/%d";
		}

		return withId(pattern, id);
	}
}
