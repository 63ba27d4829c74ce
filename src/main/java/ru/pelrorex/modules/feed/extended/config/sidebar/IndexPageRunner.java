/*
 * Shows the team feed fragment through the router's showFragment, for the team tag id and category
 * id given at construction.
 */
package ru.pelrorex.modules.feed.extended.config.sidebar;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.match.ui.fragments.team.TeamFeedFragment;
import ru.pelrorex.modules.storage.model.categories.Category;

public class IndexPageRunner implements IRunner {

    private final long teamTagId;
    private final long categoryId;

    public IndexPageRunner(long teamTagId, long categoryId) {
        this.teamTagId = teamTagId;
        this.categoryId = categoryId;
    }

    @Override
    public void run(IRouter router) {
        Category category = Categories.create(router.getContext(), 0L);
        category.setName(router.getContext().getString(R.string.sidebar_index));
        // The four trailing flag and number arguments are fixed, so the two ids are the only part
        // that changes between instances.
        router.showFragment(TeamFeedFragment.newInstance(teamTagId, categoryId, false, 0, false, true));
    }
}
