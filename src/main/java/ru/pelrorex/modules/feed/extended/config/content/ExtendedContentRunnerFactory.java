/*
 * Makes the runner that handles a tapped item in the extended feed, passing the locale holder and
 * app link handler given at construction plus the item and its source details.
 */
package ru.pelrorex.modules.feed.extended.config.content;

import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.items.Item;

/**
 * Opens tapped feed items through an ExtendedFeedContentRunner, which also lets status items pass.
 */
public class ExtendedContentRunnerFactory implements IContentRunnerFactory {
    private final ILocaleHolder localeHolder;
    private final IAppLinkHandler appLinkHandler;

    public ExtendedContentRunnerFactory(ILocaleHolder localeHolder, IAppLinkHandler appLinkHandler) {
        this.localeHolder = localeHolder;
        this.appLinkHandler = appLinkHandler;
    }

    @Override
    public IRunner build(Item item, String dataSourceKey, ItemParams params, boolean multipage) {
        // Builds a fresh runner on each call; the runner receives params ahead of dataSourceKey,
        // the reverse of build's parameter order.
        return new ExtendedFeedContentRunner(localeHolder, appLinkHandler, item, params, dataSourceKey, multipage);
    }
}
