/*
 * Collects the favorite matches, teams and tournaments in a category and turns them into one list
 * of matches for a given date. run reads the favorites of each type, creates a subtask for each
 * non-empty type, and runs them all on the executor. They share one FavoritesPostAction, which
 * waits for every subtask before posting the merged list. With no favorites at all, run posts an
 * empty list at once.
 */
package ru.pelrorex.modules.match.legacy.tasks.center;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.tasks.ITask;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.core.tasks.TaskExecutor;
import ru.pelrorex.modules.match.legacy.api.model.Match;
import ru.pelrorex.modules.match.legacy.ui.builders.MatchBuilder;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.CollectionUtils;

public class FavoriteMatchesTask implements ITask<Void> {
    private final FavoritesManager favManager;
    private final MatchBuilder builder;
    private final TaskExecutor executor;
    private final EventManager eventManager;
    /**
     * This is a provider rather than a single subtask because each favorite type needs its own
     * subtask with its own parameters.
     */
    private final Provider<FavoriteMatchesSubtask> subtasks;
    private long categoryId;
    private Date date;

    @Inject
    public FavoriteMatchesTask(
            FavoritesManager favManager,
            MatchBuilder builder,
            TaskExecutor executor,
            EventManager eventManager,
            Provider<FavoriteMatchesSubtask> subtasks) {
        this.builder = builder;
        this.subtasks = subtasks;
        this.executor = executor;
        this.favManager = favManager;
        this.eventManager = eventManager;
    }

    public FavoriteMatchesTask withParams(long categoryId, Date date) {
        this.categoryId = categoryId;
        this.date = date;
        return this;
    }

    @Override
    public Void run(TaskContext context) throws Exception {
        // Holds at most three subtasks, one per favorite type. The local name shadows the provider
        // field, which is why the field is reached through this.subtasks below.
        List<FavoriteMatchesSubtask> subtasks = new ArrayList<>(3);
        // favorite types: 1 - matches, 2 - teams, 3 - tournaments
        for (int type : new int[]{1, 2, 3}) {
            List<Favorite> favorites = favManager.getFavorites(type, categoryId);
            if (!CollectionUtils.emptyOrNull(favorites)) {
                subtasks.add(this.subtasks.get().withParams(categoryId, favorites, date));
            }
        }

        // With nothing to fetch, the empty result is posted here. No post action is made, because
        // its countdown would never be driven to zero.
        if (CollectionUtils.emptyOrNull(subtasks)) {
            BaseEvent<List<Match>> event = new Event(date);
            event.setValue(Collections.emptyList());
            eventManager.post(event);
            return null;
        }

        FavoritesPostAction postAction = new FavoritesPostAction(eventManager, builder);
        // The countdown equals the number of subtasks, so the merged event is posted only after
        // every subtask has called back.
        postAction.withParams(date, subtasks.size());
        // The post action must be set before execute, because a subtask without one returns at
        // once and never reports.
        for (FavoriteMatchesSubtask task : subtasks) {
            task.setPostAction(postAction);
            executor.execute(task);
        }
        return null;
    }

    @Override
    public void onSuccess(TaskContext context, Void data) {

    }

    @Override
    public void onFailure(TaskContext context, Throwable throwable) {

    }

    /**
     * Carries the requested date so listeners can match results to the day they asked for.
     */
    public static class Event extends BaseEvent<List<Match>> {
        public final Date date;

        Event(Date date) {
            this.date = date;
        }
    }
}
