/*
 * Describes Retrofit requests for tag lookup: fixed JSON config files that list popular players,
 * tournaments, teams and personal-feed entries, a universal search, a tag search and a paged list
 * of popular tags. The popular-list methods take no parameters, so each one always fetches the
 * same file.
 */
package ru.pelrorex.modules.core.api.services;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.pelrorex.modules.core.api.model.SearchTagResult;
import ru.pelrorex.modules.core.api.model.search.PopularTagsResponse;
import ru.pelrorex.modules.core.api.model.search.TagUniversalSearchResultDTO;

import rx.Observable;

public interface TagSearchApi {

	@GET("/storage/img/configs/tour_defaultinfo_players.json")
	Observable<PopularTagsResponse> loadPopularPlayers();

	@GET("/storage/img/configs/tour_defaultinfo_tournaments.json")
	Observable<PopularTagsResponse> loadPopularTournaments();

	@GET("/storage/img/configs/tour_defaultinfo_teams.json")
	Observable<PopularTagsResponse> loadPopularTeams();

	@GET("/storage/img/configs/personalfeed_zerodata.json")
	Observable<PopularTagsResponse> loadPersonalFeedPopular();

	/**
	 * Filters by tag types through tag_types, while search below sends a single tag_type.
	 */
	@GET("/stat/export/iphone/search.json")
	Observable<List<TagUniversalSearchResultDTO>> rxUniversalSearch(@Query("query") String query,
	                                                                 @Query("sport_id") long sportId,
	                                                                 @Query("tag_types") String tagTypes);

	@GET("/stat/export/iphone/search_tags.json")
	Call<SearchTagResult[]> search(@Query("query") String query,
									  @Query("sport_id") long sportId,
									  @Query("tag_type") String tagType);

	/**
	 * Paged by offset and limit, so offset 20 with limit 20 asks for items 21 to 40; sport_id is
	 * an int here but a long in the search methods.
	 */
	@GET("/stat/export/mobile/popular_tags.json")
	Observable<PopularTagsResponse> rxPopularTags(@Query("tag_type") String tagType,
	                                               @Query("sport_id") int sportId,
	                                               @Query("offset") int offset,
	                                               @Query("limit") int limit);
}
