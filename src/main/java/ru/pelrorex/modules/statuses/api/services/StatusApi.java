/*
 * Declares the Retrofit endpoints for the status feed, single statuses, attachments and the user's
 * subscriptions, each returning an RxJava Observable of the parsed response. Arguments marked
 * Query become URL query parameters, so even the POST calls for repost, save, delete and add-URL
 * send their data in the query string, not in a body. Images are the one exception: they are
 * uploaded as a multipart part. Subscribing and unsubscribing change server state through GET
 * requests and answer with a change result rather than a status.
 */
package ru.pelrorex.modules.statuses.api.services;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import ru.pelrorex.modules.statuses.api.model.AttachedImageRestrictions;
import ru.pelrorex.modules.statuses.api.model.CreatedStatusShareInfo;
import ru.pelrorex.modules.statuses.api.model.StatusFriendsChangesResult;
import ru.pelrorex.modules.statuses.api.model.StatusFriendsList;
import ru.pelrorex.modules.statuses.api.model.wrappers.StatusWrapper;
import ru.pelrorex.modules.statuses.api.model.wrappers.StatusesListWrapper;

import rx.Observable;

/**
 * The two getStatuses overloads differ only by the leading tag id: both page through the feed with
 * last_status_id and filter it with type. Single-status calls (get, repost, save) return a
 * StatusWrapper, whose error flag must be checked. deleteStatus leaves its response body untyped
 * as Object.
 */
public interface StatusApi {

    // ====>>> LIST <<<====
    @GET("/stat/export/iphone/status/list.json")
    Observable<StatusesListWrapper> getStatuses(@Query("last_status_id") long lastStatusId, @Query("type") String type);

    // ====>>> LIST BY TAG <<<====
    @GET("/stat/export/iphone/status/tag.json")
    Observable<StatusesListWrapper> getStatuses(@Query("tag_id") long tagId, @Query("last_status_id") long lastStatusId, @Query("type") String type);

    // ====>>> ONE <<<====
    @GET("/stat/export/iphone/status/one.json")
    Observable<StatusWrapper> getStatus(@Query("id") long statusId);

    // ====>>> REPOST <<<====
    @POST("/stat/export/iphone/status/repost.json")
    Observable<StatusWrapper> repostStatus(@Query("id") long shareId, @Query("source_type") int sourceType);

    // ====>>> SAVE <<<====
    @POST("/stat/export/iphone/status/save.json")
    Observable<StatusWrapper> sendStatus(@Query("text") String text, @Query("share_id") long shareId, @Query("source_type") int sourceType, @Query("app_type") String appType);

    // ====>>> DELETE <<<====
    @POST("/stat/export/iphone/status/delete.json")
    Observable<Object> deleteStatus(@Query("id") long statusId);

    // ====>>> ADD IMAGE <<<====
    @Multipart
    @POST("/stat/export/iphone/share/addimage.json")
    Observable<CreatedStatusShareInfo> addImageAttachment(@Part MultipartBody.Part photo);

    /**
     * Takes no arguments and returns the limits that apply to images attached to a status.
     */
    @GET("stat/export/iphone/share/addimagerules.json")
    Observable<AttachedImageRestrictions> getAttachedImageRestrictions();

    // ====>>> ADD URL <<<====
    @POST("/stat/export/iphone/share/add.json")
    Observable<CreatedStatusShareInfo> addWebUrlAttachment(@Query("url") String url);

    // ====>>> GET FRIENDS LIST <<<====
    @GET("/stat/export/iphone/get_user_friends.json")
    Observable<StatusFriendsList> getFriendsList(@Query("id") long userId);

    // ====>>> ADD FRIEND <<<====
    @GET("/stat/export/iphone/user/add_friend.json")
    Observable<StatusFriendsChangesResult> subscribeToUser(@Query("user_id") long userId);

    // ====>>> DEL FRIEND <<<====
    @GET("/stat/export/iphone/user/del_friend.json")
    Observable<StatusFriendsChangesResult> unsubscribeFromUser(@Query("user_id") long userId);

}
