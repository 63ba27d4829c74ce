/*
 * Declares Retrofit endpoints for data shared across the app: categories, ad ids, tag search, the
 * latest app version, feedback and content rating. Each method only describes an HTTP request and
 * Retrofit builds the implementation. The return type decides the style: an RxJava Observable or
 * Single that runs on subscription, or a plain Call that the caller executes or enqueues.
 */
package ru.pelrorex.modules.core.api.services;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.pelrorex.modules.core.api.model.AdsIds;
import ru.pelrorex.modules.core.api.model.FeedbackResult;
import ru.pelrorex.modules.core.api.model.Rate;
import ru.pelrorex.modules.core.api.model.TagSearchResult;
import ru.pelrorex.modules.core.api.model.Version;
import ru.pelrorex.modules.storage.model.categories.Category;

import rx.Observable;
import rx.Single;

/**
 * Api сервисы в не зависимости от того к кому относятся
 */
public interface CoreApi {

	@GET("/stat/export/iphone/categories.json")
	Observable<List<Category>> getCategories();

	@GET("/stat/export/iphone/ads_ids.json")
	Single<AdsIds> getAdsIds(@Query("bundle_id") String bundledId, @Query("platform") String platform);

	@GET("/stat/export/iphone/search_tags.json")
	Observable<List<TagSearchResult>> searchTags(@Query("query") String query, @Query("count") int count);

	@GET("/storage/img/configs/apps_last_version/{appId}.ad.json")
	Single<List<Version>> getVersion(@Path("appId") String appId);

	@POST("/stat/export/iphone/sendfeedback/")
	Single<FeedbackResult> sendFeedback(
			@Query("message") String message,
			@Query("subject") String subject
	);

	/**
	 * Uses the same path as the query-only overload above but is sent as multipart: the files go
	 * as body parts, while message and subject still travel in the query string.
	 */
	@Multipart
	@POST("/stat/export/iphone/sendfeedback/")
	Single<FeedbackResult> sendFeedback(
			@Part MultipartBody.Part[] files,
			@Query("message") String message,
			@Query("subject") String subject
	);

	@POST("/rate/plus")
	Observable<Rate> rateGood(@Query("format") String format,
							  @Query("type") String type,
							  @Query("id") long id);

	@POST("/rate/fuuu")
	Observable<Rate> rateBad(@Query("format") String format,
							 @Query("type") String type,
							 @Query("id") long id);

	/**
	 * These Call variants of rateGood and rateBad hit the same endpoints, for callers that run the
	 * request themselves instead of subscribing.
	 */
	@POST("/rate/plus")
	Call<Rate> rateGoodCall(@Query("format") String format,
							  @Query("type") String type,
							  @Query("id") long id);

	@POST("/rate/fuuu")
	Call<Rate> rateBadCall(@Query("format") String format,
						 @Query("type") String type,
						 @Query("id") long id);

}
