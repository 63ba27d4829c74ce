/*
 * Shows a RightNowFragment for one tag id in the router; the id is fixed at construction, so every
 * run() opens the same tag.
 */
package ru.pelrorex.modules.statuses.runners.sidebar;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.statuses.ui.fragments.RightNowFragment;

public class RightNowRunner implements IRunner {
    private final long tagId;

    public RightNowRunner(long tagId) {
        this.tagId = tagId;
    }

    @Override
    public void run(IRouter router) {
        router.showFragment(RightNowFragment.newInstance(tagId));
    }
}
