/*
 * Shows a news feed fragment for one tag id, fixed when the runner is built. The fragment also
 * gets the feed API's news types value.
 */
package ru.pelrorex.modules.feed.config.sidebar;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.ui.fragments.NewsFeedFragment;

class NewsFeedSidebarRunner implements IRunner {

    /**
     * Set only in the constructor and read on every run, so all runs of one runner show the same
     * tag.
     */
    private long tagId;

    public NewsFeedSidebarRunner(long tagId) {
        this.tagId = tagId;
    }

    @Override
    public void run(IRouter router) {
        router.showFragment(NewsFeedFragment.newInstance(tagId, FeedApi.typesNews));
    }
}
