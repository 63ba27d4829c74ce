/*
 * Runs one tag search across the football and hockey categories and returns a single flat list of
 * tag entries marked with favorite status. The caller sets the query with withParams. run then
 * makes two blocking API calls in turn, takes the first result block of each, and passes its items
 * to build together with that category's favorites. build keeps only the allowed tag types, flags
 * items whose tag id matches a favorite, and drops entries whose converted tag type is null.
 * Football entries always come before hockey entries in the result.
 */
package ru.pelrorex.modules.match.legacy.tasks.search;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.model.search.TagUniversalSearchResultDTO;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.entities.search.TagInfo;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.services.SearchApi;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

public class SearchTask extends TaskBase<ArrayList<TagInfo>> {

	/**
	 * Set only by withParams, and run reads it as it is, so a task run without withParams passes
	 * null as the query.
	 */
	private String query;
	// team, player, tournament
	private int[] allowedTagTypes = {1, 2, 4};
	
	@Inject SearchApi api;
	@Inject FavoritesManager favManager;
	
	@Inject
	public SearchTask(SearchApi api, FavoritesManager favManager) {
		this.api = api;
		this.favManager = favManager;
	}
	
	public SearchTask withParams(String query) {
		this.query = StringUtils.trim(query);
		return this;
	}
	
	@Override
	protected BaseEvent<ArrayList<TagInfo>> buildEvent() {
		return new Event();
	}
	
	@Override
	public ArrayList<TagInfo> run(TaskContext ctx) throws Exception {
		String params = StringUtils.concatThroughDivider(",", "team", "player", "tournament");
		
		// Both searches run on the calling thread, one after the other, and the second starts only
		// after the first response body has been read.
		TagUniversalSearchResultDTO[] footballResults = api.search(query, params, Categories.FOOTBALL.id)
				.execute().body();
		TagUniversalSearchResultDTO[] hockeyResults = api.search(query, params, Categories.HOCKEY.id)
				.execute().body();
		
		ArrayList<TagInfo> result = new ArrayList<>();
		List<Favorite> favorites;
		
		if (CollectionUtils.notEmpty(footballResults)) {
			// Only the first result block of each response is used, and any further blocks are
			// ignored.
			TagUniversalSearchResultDTO univer = footballResults[0];
			favorites = favManager.getFavorites(Categories.FOOTBALL.id);
			result.addAll(build(univer.getItems(), favorites));
		}
		
		if (CollectionUtils.notEmpty(hockeyResults)) {
			TagUniversalSearchResultDTO univer = hockeyResults[0];
			favorites = favManager.getFavorites(Categories.HOCKEY.id);
			result.addAll(build(univer.getItems(), favorites));
		}
		
		return result;
	}
	
	private ArrayList<TagInfo> build(List<TagUniversalSearchResultDTO.TagInfoDTO> searchResults, List<Favorite> favorites) {
		ArrayList<TagInfo> result = new ArrayList<>(searchResults.size());
		boolean isFavorite;
		
		for (TagUniversalSearchResultDTO.TagInfoDTO tagInfo : searchResults) {
			// Tags of any other type are skipped before the favorite check, e.g. a tag of type 3
			// never reaches the result.
			if (CollectionUtils.contains(allowedTagTypes, tagInfo.getTagType())) {
				isFavorite = false;
				
				if (CollectionUtils.notEmpty(favorites)) {
					// Scans the category's favorites once per tag and stops at the first id match.
					for (Favorite favorite : favorites) {
						if (tagInfo.getTagId() == favorite.getTagId()) {
							isFavorite = true;
							break;
						}
					}
				}
				
				TagInfo entity = new TagInfo(tagInfo, isFavorite);
				// The entry is dropped if TagInfo resolves no tag type for the DTO, even though
				// the raw type passed the filter above.
				if (entity.getTagType() != null) {
					result.add(entity);
				}
			}
		}
		
		return result;
	}

	public static class Event extends BaseEvent<ArrayList<TagInfo>> { }

}
