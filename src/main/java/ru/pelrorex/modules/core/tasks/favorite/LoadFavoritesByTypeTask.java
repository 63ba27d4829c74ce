package ru.pelrorex.modules.core.tasks.favorite;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.storage.model.match.Favorite;

/**
 * Loads the stored favorites of one type in one category, optionally only those added at or after
 * a time.
 */
public class LoadFavoritesByTypeTask extends TaskBase<List<Favorite>> {
    private final FavoritesManager favManager;
    private int type;
    private long categoryId;
    private Long afterTime;

    @Inject
    public LoadFavoritesByTypeTask(FavoritesManager favManager) {
        this.favManager = favManager;
    }

    /**
     * @param afterTime epoch milliseconds, or null for favorites of any time
     */
    public LoadFavoritesByTypeTask withParams(int type, long categoryId, Long afterTime) {
        this.type = type;
        this.categoryId = categoryId;
        this.afterTime = afterTime;
        return this;
    }

    @Override
    public List<Favorite> run(TaskContext context) throws Exception {
        if (afterTime == null) {
            return favManager.getFavorites(type, categoryId);
        }
        return favManager.getFavorites(type, categoryId, afterTime);
    }

    @Override
    protected BaseEvent<List<Favorite>> buildEvent() {
        return new Event();
    }

    public static class Event extends BaseEvent<List<Favorite>> {}
}
