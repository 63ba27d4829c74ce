package ru.pelrorex.modules.core.api;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.pelrorex.modules.core.api.model.FavTagsResponse;
import ru.pelrorex.modules.core.api.model.FavoriteOperationResponse;
import ru.pelrorex.modules.core.api.model.TournamentFavoriteData;

import rx.Observable;

/**
 * The signed-in user's favourite tags kept on the server.
 */
public interface FavoritesApi {

	/**
	 * A page of the user's favourite tags, from offset from, at most count of them.
	 */
	@GET("/stat/export/iphone/fav_tags.json")
	Observable<FavTagsResponse> loadServerFavorites(@Query("login") String login,
			@Query("from") int from,
			@Query("count") int count);

	/**
	 * Adds and removes favourite tags in one request; each side is a comma-separated list of tag
	 * ids, or null when there is nothing to send.
	 */
	@FormUrlEncoded
	@POST("/stat/export/iphone/fav_tags_operation.json")
	Observable<FavoriteOperationResponse> favoriteTagsOperation(@Field("add") String addedTagIds,
			@Field("remove") String removedTagIds);

	/**
	 * Tag ids of tournaments given as a comma-separated list of tournament ids.
	 */
	@GET("/stat/export/iphone/tournaments_tags.json")
	Observable<List<TournamentFavoriteData>> getTournamentsData(@Query("ids") String tournamentIds);
}
