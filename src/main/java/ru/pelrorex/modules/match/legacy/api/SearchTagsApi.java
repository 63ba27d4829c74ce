package ru.pelrorex.modules.match.legacy.api;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.api.model.SearchTagResult;
import ru.pelrorex.modules.core.api.services.TagSearchApi;

/**
 * Blocking tag search of one tag type in one sport, over the shared tag search service.
 */
public class SearchTagsApi {

    private final TagSearchApi tagSearchApi;

    @Inject
    public SearchTagsApi(TagSearchApi tagSearchApi) {
        this.tagSearchApi = tagSearchApi;
    }

    /**
     * The tag type strings are sent to the server exactly as written here.
     */
    public SearchTagResult[] searchPlayers(long categoryId, String query) throws Exception {
        return search(categoryId, query, "player");
    }

    public SearchTagResult[] searchTeams(long categoryId, String query) throws Exception {
        return search(categoryId, query, "team");
    }

    /**
     * A null body from the server gives an empty array.
     */
    private SearchTagResult[] search(long categoryId, String query, String tagType) throws Exception {
        // The service takes the query first and the category second, the reverse of this class's
        // parameters.
        SearchTagResult[] result = ApiHelper.execute(tagSearchApi.search(query, categoryId, tagType));
        return result != null ? result : new SearchTagResult[0];
    }
}
