/*
 * Loads tag lists from the tag search API, either search results or popular and zero-data sets.
 * Each response item is converted to a TagInfo, and items whose tag type is null are dropped.
 * Every public loader then goes through refreshFavoritesTagsInfo, which zips the tag list with a
 * favorites query for the same tag types and flags each tag as favorite or not. The result is
 * emitted only after both sources have emitted. Tag types are sent to the API as one comma-joined
 * string of type names.
 */
package ru.pelrorex.modules.core.api.internal;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.model.search.PopularTagsResponse;
import ru.pelrorex.modules.core.api.services.TagSearchApi;
import ru.pelrorex.modules.core.entities.search.TagInfo;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.storage.model.match.TagType;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.DevUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

public class TagManager {

    private final TagSearchApi searchApi;
    private final FavoritesManager favManager;

    @Inject
    public TagManager(TagSearchApi searchApi, FavoritesManager favManager){
        this.searchApi = searchApi;
        this.favManager = favManager;
    }

    /**
     * Single-type overload that wraps the type in a one-element array, so the API query and the
     * favorites check cover just that type.
     */
    public Observable<List<TagInfo>> search(String search, long sportId, TagType type) {
        return search(search, sportId, new TagType []{type});
    }

    public Observable<List<TagInfo>> search(String search, long sportId, TagType[] types){
    	
        // Only the items of the first element in the API's response list are used. They are
        // flattened, filtered by non-null tag type and collected back into one list, keeping their
        // order.
        return refreshFavoritesTagsInfo(
        			searchApi.rxUniversalSearch(search, sportId, formatTagTypes(types))
        				.map(listResponse -> listResponse.get(0).getItems())
        				.map(responses -> CollectionUtils.convert(responses, TagInfo::new))
        				.flatMap(tagInfos -> Observable.from(tagInfos))
        				.filter(tagInfo -> tagInfo.getTagType() != null)
        				.toList(),
				types);
    }

    public Observable<List<TagInfo>> getPopularTags(TagType[] types) {
        return refreshFavoritesTagsInfo(
                searchApi.rxPopularTags(formatTagTypes(types),0,0,21)
                        .map(PopularTagsResponse::getResult)
                        .map(items -> CollectionUtils.convert(items, TagInfo::new))
                        .flatMap(tagInfos -> Observable.from(tagInfos))
                        .filter(tagInfo -> tagInfo.getTagType() != null)
                        .toList(),
                types);
    }

    public Observable<List<TagInfo>> refreshFavoritesTagsInfo(Observable<List<TagInfo>> tagsObservable){
        // With no type given, favorites of every TagType are loaded for the comparison.
        return refreshFavoritesTagsInfo(tagsObservable, TagType.values());
    }

    public Observable<List<TagInfo>> refreshFavoritesTagsInfo(Observable<List<TagInfo>> tagsObservable, TagType tagType){
        return refreshFavoritesTagsInfo(tagsObservable, new TagType[] {tagType});
    }

    public Observable<List<TagInfo>> refreshFavoritesTagsInfo(Observable<List<TagInfo>> tagsObservable, TagType[] tagTypes) {
        Observable<List<Favorite>> favoritesObservable = favManager.rxGetFavorites(FavoritesManager.toFavouriteTypes(tagTypes));
        // zip pairs each emitted tag list with a favorites list. The resulting per-list
        // observables are flattened and gathered by toList, so every emitted pair ends up in one
        // combined list in tag order.
        return Observable.zip(tagsObservable, favoritesObservable,
                (tags, favoriteTeams) -> Observable.from(tags)
                        .map(tagInfo -> markFavorite(favoriteTeams, tagInfo))
        ).flatMap(listObservable -> listObservable).toList();
    }

    /**
     * Mutates and returns the same TagInfo. The flag is set true on the first favorite whose real
     * id matches by ==, and false otherwise, which also clears a stale true. Example: a tag with
     * real id 5 against favorites with ids 3 and 5 gives true, while an empty favorites list gives
     * false.
     */
    static TagInfo markFavorite(List<Favorite> favorites, TagInfo tagInfo) {
        if(CollectionUtils.notEmpty(favorites)) {
            for (Favorite fav : favorites) {
                if (tagInfo.getRealId() == fav.getRealId()) {
                    tagInfo.setFavorite(true);
                    return tagInfo;
                }
            }
        }
        tagInfo.setFavorite(false);
            return tagInfo;
    }

    /**
     * Builds the query value by joining each type's getName() with commas, so two types give their
     * two names with one comma between them. A null or empty array yields the empty string.
     */
    private static String formatTagTypes(TagType[] tagTypes) {
        if(CollectionUtils.emptyOrNull(tagTypes)){
            return "";
        }
        String[] queryTagTypes = new String[tagTypes.length];
        for (int i = 0; i < tagTypes.length; i++) {
            queryTagTypes[i] = tagTypes[i].getName();
        }
        return StringUtils.concatThroughDivider(",", queryTagTypes);
    }

    //in case there is no searchResults
    public Observable<List<TagInfo>> getZeroDataTags(TagType tagType){

        Observable<PopularTagsResponse> observable;
        // TEAM, TOURNAMENT and PLAYER each have their own popular-tags endpoint. Any other type is
        // reported through DevUtils.errorHere.
        switch (tagType) {
            case TEAM:
                observable = searchApi.loadPopularTeams();
                break;
            case TOURNAMENT:
                observable = searchApi.loadPopularTournaments();
                break;
            case PLAYER:
                observable = searchApi.loadPopularPlayers();
                break;
            default:
                DevUtils.errorHere("Unexpected TagType");
                observable = null;
                break;
        }

        Observable<List<TagInfo>> tagsObservable = observable
                .map(PopularTagsResponse::getResult)
                .map(tagsDTOs -> CollectionUtils.convert(tagsDTOs, TagInfo::new))
                .flatMap(tagInfos -> Observable.from(tagInfos))
                .filter(tagInfo -> tagInfo.getTagType() != null)
                .toList();

        // The favorites check is limited to the single requested type.
        return refreshFavoritesTagsInfo(tagsObservable, tagType);
    }

    public Observable<List<TagInfo>> getPersonalFeedZeroData(){
        Observable<List<TagInfo>> observable = searchApi.loadPersonalFeedPopular()
                    .map(PopularTagsResponse::getResult)
                    .map(response -> CollectionUtils.convert(response, TagInfo::new))
                    .flatMap(tagInfos -> Observable.from(tagInfos))
                    .filter(tagInfo -> tagInfo.getTagType() != null)
                    .toList();

        // The personal feed spans all tag types, so favorites of every type are compared.
        return refreshFavoritesTagsInfo(observable, TagType.values());
    }

}
