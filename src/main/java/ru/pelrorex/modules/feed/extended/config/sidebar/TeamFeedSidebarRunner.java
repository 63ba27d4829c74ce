/*
 * Opens the all-news section: run creates a category with id 0 through Categories.create, names it
 * from the sidebar_all_news string resource and hands it to the router's showSection.
 */
package ru.pelrorex.modules.feed.extended.config.sidebar;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.storage.model.categories.Category;

public class TeamFeedSidebarRunner implements IRunner {

    private final long teamTagId;
    private final long categoryId;

    public TeamFeedSidebarRunner(long teamTagId, long categoryId) {
        this.teamTagId = teamTagId;
        this.categoryId = categoryId;
    }

    @Override
    public void run(IRouter router) {
        Category category = Categories.create(router.getContext(), 0L);
        // The name is read from resources on each run, so it follows the locale of the router's
        // current context.
        category.setName(router.getContext().getString(R.string.sidebar_all_news));
        router.showSection(category);
    }
}
