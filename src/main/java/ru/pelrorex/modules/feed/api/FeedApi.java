/*
 * Declares the Retrofit HTTP endpoints for feeds, blog posts, blog subscriptions, tag feeds and
 * advert tracking. Most calls return RxJava Observables. The methods ending in Old return Retrofit
 * Call objects for the same paths, for callers that execute or enqueue requests themselves. The
 * string arrays are sets of content types that callers can pass as filters.
 */
package ru.pelrorex.modules.feed.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import ru.pelrorex.modules.core.api.model.Result;
import ru.pelrorex.modules.feed.api.model.BlogInfo;
import ru.pelrorex.modules.feed.api.model.BlogSubscriptionInfo;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.api.model.FeedDetails;
import ru.pelrorex.modules.feed.api.model.FeedWrapper;

import rx.Observable;

@SuppressWarnings("SameParameterValue")
public interface FeedApi {
	/**
	 * Interface fields are implicitly public, static and final, so these arrays are shared by
	 * every caller.
	 */
	String[] typesNews = new String[]{"news"};
	String[] typesPosts = new String[]{"blog"};
	String[] typesArticle = new String[]{"article"};
	String[] typesAll = new String[]{"news", "article", "blog", "blog_post"};

	/**
	 * The type path segment selects the JSON file: type news requests
	 * /stat/export/iphone/news.json. count, from and api_version are sent as query parameters.
	 */
	@GET("/stat/export/iphone/{type}.json")
	Observable<FeedWrapper> getFeed(@Path("type") String type,
									@Query("category_id") long categoryId,
									@Query("count") int count,
									@Query("from") int from,
									@Query("api_version") int version);

	/**
	 * Appends _item to the type, so type news fetches news_item.json with the post id as a query
	 * parameter.
	 */
	@GET("/stat/export/iphone/{type}_item.json")
	Observable<Feed> getFeedContent(@Path("type") String type,
									@Query("id") long postId);

	@GET("/stat/export/iphone/{type}_item.json")
	Call<Feed> getFeedContentOld(@Path("type") String type,
								 @Query("id") long postId);

	/**
	 * Same endpoint as getFeedDetails(), but returned as a Call instead of an Observable.
	 */
	@GET("/stat/export/iphone/objecttaglist.json")
	Call<FeedDetails> getFeedDetailsOld(@Query("type") String type,
									 @Query("id") long objectId);

	@GET("/stat/export/iphone/objecttaglist.json")
	Observable<FeedDetails> getFeedDetails(@Query("type") String type,
											@Query("id") long objectId);

	@GET("/stat/export/iphone/blog_post.json")
	Observable<Feed> getBlogPostContent(@Query("id") long postId);

	@GET("/stat/export/iphone/blog_post.json")
	Call<Feed> getBlogPostContentOld(@Query("id") long postId);

	@GET("/stat/export/iphone/{type}.json")
	Observable<FeedWrapper> getBlogPostsFeed(@Path("type") String type,
											 @Query("blog_name") String blogName,
											 @Query("count") int count,
											 @Query("from") int from,
											 @Query("api_version") int version);

	/**
	 * The personal feed sends type as a query parameter rather than as a path segment.
	 */
	@GET("/stat/export/iphone/lenta.json")
	Observable<FeedWrapper> getPersonalFeed(@Query("type") String type,
											@Query("count") int count,
											@Query("from") int from,
											@Query("api_version") int version);

	/**
	 * Sends blog_id and json as form fields in the request body. Retrofit requires at least one
	 * Field parameter on a FormUrlEncoded method.
	 */
	@FormUrlEncoded
	@POST("ajax/user/subscribe.html")
	Observable<Result> subscribeToBlog(@Field("blog_id") long blogId, @Field("json") boolean json);

	@FormUrlEncoded
	@POST("ajax/user/unsubscribe.html")
	Observable<Result> unsubscribeFromBlog(@Field("blog_id") long blogId, @Field("json") boolean json);

	@GET("/stat/export/iphone/blog_subscribe_info.json")
	Observable<BlogSubscriptionInfo> isSubscribeToBlog(@Query("blog_id") long blogId);

	/**
	 * This path has no leading slash, so it is resolved relative to the base URL's path. The
	 * absolute paths above replace that path instead.
	 */
	@GET("stat/export/iphone/blog_info.json")
	Observable<BlogInfo> getBlogInfo(@Query("blog_id") long blogId, @Query("blog_name") String blogName);

	/**
	 * The full URL is supplied at call time, and the Void type means the response body is not
	 * converted.
	 */
	@GET
	Observable<Void> trackAdvertOnFeedOpen(@Url String url);

	/**
	 * An array query parameter is repeated once per element, so passing typesAll sends four
	 * available_content_types[] entries.
	 */
	@GET("/stat/export/iphone/tag_lenta_with_filters.json")
	Observable<FeedWrapper> getTagFeed(@Query("tag_id") long tagId, @Query("count") int count,
									   @Query("from_time") long fromTime,
									   @Query("available_content_types[]") String[] contentType,
									   @Query("main_only") int mainOnly,
									   @Query("api_version") int apiVersion);
}
