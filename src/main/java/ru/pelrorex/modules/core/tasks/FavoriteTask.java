/*
 * Asks FavoritesManager whether an item of a given type and id is a favorite and returns the
 * Boolean answer, which TaskBase posts in a new Event, or posts the failure in the same type.
 */
package ru.pelrorex.modules.core.tasks;

import javax.inject.Inject;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.favorites.FavoritesManager;

public class FavoriteTask extends TaskBase<Boolean> {
    private final FavoritesManager manager;
    /**
     * Set through withParams before the task runs; until then they hold 0, 0 and false.
     */
    private int type;
    private long id;
    private boolean byTag;

    @Inject
    public FavoriteTask(FavoritesManager manager) {
        this.manager = manager;
    }

    /**
     * Returns this so parameters can be set in a chain right after injection.
     */
    public FavoriteTask withParams(int type, long id, boolean byTag) {
        this.type = type;
        this.id = id;
        this.byTag = byTag;
        return this;
    }

    public FavoriteTask withParams(int type, long id) {
        return withParams(type, id, true);
    }

    @Override
    protected BaseEvent<Boolean> buildEvent() {
        return new Event();
    }

    @Override
    public Boolean run(TaskContext context) throws Exception {
        return manager.isFavorite(type, id, byTag);
    }

    public static class Event extends BaseEvent<Boolean> {}
}
