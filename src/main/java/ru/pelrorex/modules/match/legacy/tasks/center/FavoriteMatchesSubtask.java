/*
 * Fetches the matches for one group of favorites of the same kind and hands the result to a shared
 * FavoritesPostAction, which merges the groups. withParams and setPostAction must both be called
 * before run, and with no post action the subtask does nothing. The type of the first favorite
 * chooses the request: by tournament, by team or by match id. On failure the subtask posts a
 * FavoriteMatchesTask event that carries the error and the date.
 */
package ru.pelrorex.modules.match.legacy.tasks.center;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.ITask;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.model.Match;
import ru.pelrorex.modules.match.legacy.api.model.MatchDTO;
import ru.pelrorex.modules.match.legacy.api.services.LegacyMatchApi;
import ru.pelrorex.modules.storage.model.match.Favorite;

class FavoriteMatchesSubtask implements ITask<Void> {
    private final LegacyMatchApi api;
    private long categoryId;
    private List<Favorite> favorites;
    private FavoritesPostAction action;
    private Date date;

    @Inject
    public FavoriteMatchesSubtask(LegacyMatchApi api) {
        this.api = api;
    }

    public FavoriteMatchesSubtask withParams(long categoryId, List<Favorite> favorites, Date date) {
        this.categoryId = categoryId;
        this.favorites = favorites;
        this.date = date;
        return this;
    }

    public void setPostAction(FavoritesPostAction action) {
        this.action = action;
    }

    @Override
    public Void run(TaskContext context) throws Exception {
        // With no post action there is nothing to report to, so the request is skipped entirely.
        if (action == null) {
            return null;
        }

        MatchDTO[] items = null;
        // The whole list is taken to share one type, read from its first element. The list must
        // therefore be non-empty, and FavoriteMatchesTask only creates subtasks for groups that
        // CollectionUtils.emptyOrNull rejects.
        int type = favorites.get(0).getType();
        long[] ids = toIds(favorites);

        // favorite types: 1 - matches, 2 - teams, 3 - tournaments
        if (type == 3) {
            items = api.getByTournaments(categoryId, ids, date);
        } else if (type == 2) {
            items = api.getByTeams(categoryId, ids, date);
        } else if (type == 1) {
            items = api.get(ids, date);
        }

        // An unknown type or a null response becomes an empty array, so the post action still
        // counts this subtask and can finish.
        if (items == null) {
            items = new MatchDTO[]{};
        }

        action.call(new FavoritesPostAction.Progress(
                type,
                ids,
                items
        ));
        return null;
    }

    /**
     * Copies each favorite's object id into an array in list order. For example, favorites with
     * object ids 7 and 9 give {7, 9}.
     */
    private static long[] toIds(List<Favorite> favorites) {
        long[] ids = new long[favorites.size()];
        Iterator<Favorite> iterator = favorites.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            ids[i++] = iterator.next().getObjectId();
        }
        return ids;
    }

    @Override
    public void onSuccess(TaskContext context, Void data) {

    }

    @Override
    public void onFailure(TaskContext context, Throwable throwable) {
        // The error is posted under the same event type as the merged result, so listeners get
        // either a match list or a throwable for this date.
        BaseEvent<List<Match>> event = new FavoriteMatchesTask.Event(date);
        event.setThrowable(throwable);
        context.post(event);
    }
}
