/*
 * Fetches the category list from CoreApi on the calling thread, replaces every stored Category row
 * in SportsDatabase with it and returns the list. TaskBase then posts the list, or the failure, in
 * a new sticky Event of this task's own type.
 */
package ru.pelrorex.modules.core.tasks;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.services.CoreApi;
import ru.pelrorex.modules.core.categories.CategoriesManager;
import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.events.imp.UpdateCategoriesEvent;
import ru.pelrorex.modules.storage.SportsDatabase;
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
        // buildEvent runs for both success and failure, so either outcome is posted as sticky.
        final Event event = new Event();
        event.setSticky(true);
        return event;
    }

    @Override
    public List<Category> run(TaskContext context) throws Exception {
        // The loaded categories replace the stored ones, which screens look up by id; the sticky
        // event carries them to lists waiting for the categories.
        List<Category> categories = api.getCategories().toBlocking().first();
        // The delete and the saves share one transaction; the delete comes first so rows missing
        // from the new list do not stay behind.
        FlowManager.getDatabase(SportsDatabase.class).executeTransaction(db -> {
            SQLite.delete(Category.class).execute();
            for (Category category : categories) category.save(db);
        });
        return categories;
    }

    /**
     * Gives this task's posts their own type, a subtype of UpdateCategoriesEvent.
     */
    public static class Event extends UpdateCategoriesEvent {

    }
}
