/*
 * Holds a blog's description, tags, authors and posting statistics as Gson-mapped JSON fields.
 * @SerializedName maps snake_case keys such as post_count onto camelCase fields, and Lombok
 * generates the getters, equals, hashCode and toString.
 */
package ru.pelrorex.modules.feed.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class BlogInfo {

	private int id;
	private String name;
	private String title;
	private String subtitle;
	private String desc;
	private String icon;
	private List<Tag> tags;
	private List<BlogAuthor> authors;

	@SerializedName("category_id") private long categoryId;
	@SerializedName("user_id") private long userId;
	@SerializedName("user_name") private String userName;
	/**
	 * Starts at -1 so a response without posted_time keeps -1 rather than 0, because the implicit
	 * no-arg constructor runs this initializer.
	 */
	@SerializedName("posted_time") private long postedTime = -1;
	@SerializedName("post_count") private int postCount;

	@Getter
	@EqualsAndHashCode
	@ToString
	public static class BlogAuthor {
		@SerializedName ("user_id") private long userId;
		@SerializedName ("user_name") private String userName;
	}

}
