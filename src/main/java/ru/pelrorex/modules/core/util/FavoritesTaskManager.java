/*
 * Starts favorite add, remove and load operations as tasks. Each method takes a task from its
 * Provider, sets the task's parameters with withParams and passes it to the shared TaskExecutor,
 * then returns the int that execute gives back. No task is kept by this class between calls.
 */
package ru.pelrorex.modules.core.util;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import ru.pelrorex.modules.core.tasks.TaskExecutor;
import ru.pelrorex.modules.core.tasks.favorite.AddToFavoritesTask;
import ru.pelrorex.modules.core.tasks.favorite.LoadFavoritesByTypeTask;
import ru.pelrorex.modules.core.tasks.favorite.RemoveFromFavoritesTask;
import ru.pelrorex.modules.storage.model.match.Favorite;

public class FavoritesTaskManager {
    private final TaskExecutor executor;
    private final Provider<AddToFavoritesTask> addTasks;
    private final Provider<LoadFavoritesByTypeTask> loadTasks;
    private final Provider<RemoveFromFavoritesTask> removeTasks;

    @Inject
    public FavoritesTaskManager(
        TaskExecutor executor,
        Provider<AddToFavoritesTask> addTasks,
        Provider<LoadFavoritesByTypeTask> loadTasks,
        Provider<RemoveFromFavoritesTask> removeTasks
    ) {
        this.executor = executor;
        this.addTasks = addTasks;
        this.loadTasks = loadTasks;
        this.removeTasks = removeTasks;
    }

    public int add(Favorite favorite) {
        // Provider.get() is called on each operation, so parameters set for one call are never
        // written into a task this class still holds.
        return executor.execute(addTasks.get().withParams(favorite));
    }

    /**
     * Removes a whole list with one executed task, not one task per favorite.
     */
    public int remove(List<Favorite> favorites) {
        return executor.execute(removeTasks.get().withParams(favorites));
    }

    public int remove(Favorite favorite) {
        return executor.execute(removeTasks.get().withParams(favorite));
    }

    /**
     * A null afterTime is passed on to the task as is: favorites of any time are loaded.
     */
    public int loadByType(int type, long categoryId, Long afterTime) {
        return executor.execute(loadTasks.get().withParams(type, categoryId, afterTime));
    }

    /**
     * Loads with a null afterTime.
     */
    public int loadByType(int type, long categoryId) {
        return loadByType(type, categoryId, null);
    }
}
