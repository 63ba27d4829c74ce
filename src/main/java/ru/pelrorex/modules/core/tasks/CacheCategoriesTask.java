package ru.pelrorex.modules.core.tasks;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.services.CoreApi;
import ru.pelrorex.modules.core.categories.CategoriesManager;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.storage.model.categories.Category;

public class CacheCategoriesTask extends TaskBase<List<Category>> {

    private CategoriesManager categoriesManager;
    private CoreApi api;

    @Inject
    public CacheCategoriesTask(CategoriesManager categoriesManager, CoreApi api) {
        this.categoriesManager = categoriesManager;
        this.api = api;
    }

    @Override
    protected BaseEvent<List<Category>> buildEvent() {
        final Event event = new Event();
        // Sticky, so a subscriber that registers after the task has finished still receives the
        // last event.
        event.setSticky(true);
        return event;
    }

    @Override
    public List<Category> run(TaskContext context) throws Exception {
        // run always returns null, so on success the sticky event carries a null list.
        return null;
    }

    public static class Event extends BaseEvent<List<Category>> {

    }
}
