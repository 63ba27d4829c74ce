package ru.pelrorex.modules.core.tasks.favorite;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.storage.model.match.Favorite;

/**
 * Loads every stored favorite of a category except matches.
 */
public class LoadFavoritesTask extends TaskBase<List<Favorite>> {
    private final FavoritesManager favManager;
    private long categoryId;

    @Inject
    public LoadFavoritesTask(FavoritesManager favManager) {
        this.favManager = favManager;
    }

    public LoadFavoritesTask withParams(long categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    @Override
    public List<Favorite> run(TaskContext context) throws Exception {
        return favManager.getFavorites(categoryId);
    }

    @Override
    protected BaseEvent<List<Favorite>> buildEvent() {
        return new Event();
    }

    public static class Event extends BaseEvent<List<Favorite>> {}
}
