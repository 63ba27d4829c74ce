/*
 * Declares Retrofit GET endpoints for a match's chat: loading the broadcast with its poll, paging
 * chat messages, posting a message, voting in a poll and choosing a team to support. Every path
 * starts with "/", so Retrofit resolves it from the host root, not below any path in the base URL.
 */
package ru.pelrorex.modules.match.api.services;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.pelrorex.modules.core.api.model.Result;
import ru.pelrorex.modules.match.api.model.team.matchonline.ChatBroadcastDTO;
import ru.pelrorex.modules.match.api.model.team.matchonline.PollResult;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatMessageType;
import ru.pelrorex.modules.match.legacy.api.model.chat.MatchChat;

import rx.Observable;
import rx.Single;

public interface ChatApi {

	@GET("/stat/export/iphone/v2/match_broadcast_with_poll.json") Single<ChatBroadcastDTO> getChatBroadcast(
		@Query("id") long matchId
	);

	/**
	 * Retrofit turns the enum and the boolean into query text through its string converter, by
	 * default toString, so vote is sent as true or false.
	 */
	@GET("/stat/export/iphone/iphone_match_poll_result_set.json") Observable<PollResult> sendVote(
		@Query("id") long pollId,
		@Query("event_id") long chatEntryId,
		@Query("type") ChatMessageType type,
		@Query("result") boolean vote
	);

	@GET("/stat/export/iphone/match_support_team_set.json") Observable<Result> sendSupportTeam(
		@Query("match") long matchId,
		@Query("user") long userId,
		@Query("team") long teamId
	);

	@GET("/stat/export/iphonechat/add") Observable<ResponseBody> add(@Query("match_id") long matchId, @Query("message") String message, @Query("chat_type") String chatType);

	@GET("/stat/export/iphone/match_chat.json") Single<MatchChat> get(
			@Query("id") long matchId,
			@Query("from") int from,
			@Query("count") int count
	);

}
