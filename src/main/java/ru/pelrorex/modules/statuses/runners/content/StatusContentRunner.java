/*
 * Opens the status screen for a chosen list item. If the item is a StatusItem, run() starts
 * StatusActivity with the stored params. Any other item type only logs an error and leaves
 * navigation unchanged.
 */
package ru.pelrorex.modules.statuses.runners.content;

import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.statuses.sources.StatusParams;
import ru.pelrorex.modules.statuses.ui.activities.StatusActivity;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;

import timber.log.Timber;

public class StatusContentRunner implements IRunner {
    private final boolean multipage;
    private final IAppLinkHandler appLinkHandler;
    private final Item itemToOpen;
    private final ItemParams params;
    private final String dataSourceKey;
    private final ILocaleHolder localeHolder;

    public StatusContentRunner(ILocaleHolder localeHolder,
                               IAppLinkHandler appLinkHandler,
                               Item itemToOpen,
                               ItemParams params,
                               String dataSourceKey,
                               boolean multipage) {
        this.localeHolder = localeHolder;
        this.appLinkHandler = appLinkHandler;
        this.params = params;
        this.multipage = multipage;
        this.itemToOpen = itemToOpen;
        this.dataSourceKey = dataSourceKey;
    }

    @Override
    public void run(IRouter activity) {
        if (itemToOpen instanceof StatusItem) {
            // The cast requires params to be a StatusParams whenever the item is a StatusItem; any
            // other params type throws ClassCastException here.
            activity.startActivity(StatusActivity.createIntent(activity.getContext(), (StatusParams) params));
        } else {
            // The message names this runner, the item's actual class and the expected class, so
            // the log shows which item type reached this runner.
            Timber.e("can not open item by %1$s: %2$s can not be cast to %3$s",
                    StatusContentRunner.class.getSimpleName(), itemToOpen.getClass().getSimpleName(), StatusItem.class.getSimpleName());
        }
    }
}
