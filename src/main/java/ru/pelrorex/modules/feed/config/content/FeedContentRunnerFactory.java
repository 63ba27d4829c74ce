/*
 * Makes the runner that handles a tapped feed item, handing it the locale holder and app link
 * handler given at construction together with the item and its source details.
 */
package ru.pelrorex.modules.feed.config.content;

import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.items.Item;

/**
 * Opens tapped feed items through a FeedContentRunner.
 */
public class FeedContentRunnerFactory implements IContentRunnerFactory {
    private final ILocaleHolder localeHolder;
    private final IAppLinkHandler appLinkHandler;

    public FeedContentRunnerFactory(ILocaleHolder localeHolder, IAppLinkHandler appLinkHandler) {
        this.localeHolder = localeHolder;
        this.appLinkHandler = appLinkHandler;
    }

    @Override
    public IRunner build(Item item, String dataSourceKey, ItemParams params, boolean multipage) {
        // A new runner per tap; params comes before dataSourceKey here, the reverse of build's own
        // order.
        return new FeedContentRunner(localeHolder, appLinkHandler, item, params, dataSourceKey, multipage);
    }
}
