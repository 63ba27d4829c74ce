/*
 * Searches tags by query within a category. The numeric type set through withParams sends the
 * request either to the player search or to the team search. Any other type makes no request and
 * returns an empty list.
 */
package ru.pelrorex.modules.match.legacy.tasks;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.model.SearchTagResult;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.SearchTagsApi;

public class SearchTagsTask extends TaskBase<List<SearchTagResult>> {
    private final SearchTagsApi api;
    private int type;
    private long categoryId;
    private String query;

    @Inject
    public SearchTagsTask(SearchTagsApi api) {
        this.api = api;
    }

    public SearchTagsTask withParams(int type, long categoryId, String query) {
        this.type = type;
        this.query = query;
        this.categoryId = categoryId;
        return this;
    }

    @Override
    protected Event buildEvent() {
        return new Event();
    }

    @Override
    public List<SearchTagResult> run(TaskContext context) throws Exception {
        // Starts as an empty array, so an unsupported type returns an empty list instead of
        // failing.
        SearchTagResult[] items = new SearchTagResult[]{};
        // type 4 searches players, type 2 searches teams
        if (type == 4) {
            items = api.searchPlayers(categoryId, query);
        } else if (type == 2) {
            items = api.searchTeams(categoryId, query);
        }

        // Arrays.asList returns a fixed-size view of the array, so callers cannot add or remove
        // results.
        return Arrays.asList(items);
    }

    public static class Event extends BaseEvent<List<SearchTagResult>> {

    }
}
