/*
 * Opens FeedbackActivity with the router's context, passing along the team name given to the
 * constructor.
 */
package ru.pelrorex.modules.core.runners.sidebar;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.ui.activities.FeedbackActivity;

public class FeedbackRunner implements IRunner {

    private String teamName;

    public FeedbackRunner(String teamName) {
        this.teamName = teamName;
    }

    @Override
    public void run(IRouter router) {
        FeedbackActivity.start(router.getContext(), teamName);
    }
}
