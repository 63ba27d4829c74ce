/*
 * Shows the bookmarks screen: each run hands the router a newly created bookmarks fragment, and
 * the runner keeps no state between runs.
 */
package ru.pelrorex.modules.feed.config.sidebar;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.feed.ui.fragments.BookmarksFragment;

public class BookmarksRunner implements IRunner {

    @Override
    public void run(IRouter router) {
        router.showFragment(BookmarksFragment.newInstance());
    }
}
