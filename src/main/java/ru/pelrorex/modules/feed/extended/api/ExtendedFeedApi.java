/*
 * Declares Retrofit endpoints returning RxJava Observables for index-page sections, the personal
 * feed and polls. The two index-page methods share one JSON path and differ only in querying by
 * numeric section_id or by section_name.
 */
package ru.pelrorex.modules.feed.extended.api;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.pelrorex.modules.feed.extended.api.model.IndexPageSection;
import ru.pelrorex.modules.feed.extended.api.model.personalfeed.PersonalFeedResponse;
import ru.pelrorex.modules.feed.extended.api.model.polls.PollStatus;
import ru.pelrorex.modules.feed.extended.api.model.polls.PollVote;

import rx.Observable;

/**
 * Api для "расширенных" методов загрузки ленты: секции главной страницы,
 * персональная лента и опросы.
 */
public interface ExtendedFeedApi {

    @GET("/stat/export/iphone/main_page.json")
    Observable<List<IndexPageSection>> getIndexFeedSections(@Query("section_id") long sectionId);

    @GET("/stat/export/iphone/main_page.json")
    Observable<List<IndexPageSection>> getIndexFeedSections(@Query("section_name") String sectionName);

    /**
     * Paging is driven by count and the from timestamp, and the exclude_id/exclude_type pair is
     * passed as plain query strings.
     */
    @GET("/stat/export/iphone/v1/personal_feed.json")
    Observable<PersonalFeedResponse> getPersonalFeed(@Query("count") int count,
                                                     @Query("exclude_id") String exclude_id,
                                                     @Query("exclude_type") String exclude_type,
                                                     @Query("from") long fromTimestamp);

    /**
     * Sent as POST, but the poll id still travels as a query parameter rather than in a body.
     */
    @POST("/stat/export/iphone/poll_user_status.json")
    Observable<PollStatus> getPollStatus(@Query("id") long pollId);

    /**
     * Both the poll id and the chosen variant id are query parameters.
     */
    @POST("/stat/export/iphone/poll_vote.json")
    Observable<PollVote> voteForPoll(@Query("id") long pollId, @Query("variant") long variantId);

}
