/*
 * Holds the locale holder and app link handler given at construction. On every build call it hands
 * them, with the build arguments, to a new StatusContentRunner.
 */
package ru.pelrorex.modules.statuses.runners.content;

import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.items.Item;

/**
 * Content factory of the statuses module: a tapped status opens in its own screen.
 */
public class StatusContentRunnerFactory implements IContentRunnerFactory {
    private final ILocaleHolder localeHolder;
    private final IAppLinkHandler appLinkHandler;

    public StatusContentRunnerFactory(ILocaleHolder localeHolder, IAppLinkHandler appLinkHandler) {
        this.localeHolder = localeHolder;
        this.appLinkHandler = appLinkHandler;
    }

    @Override
    public IRunner build(Item item, String dataSourceKey, ItemParams params, boolean multipage) {
        // The runner takes params before dataSourceKey, the reverse of build's own argument order.
        return new StatusContentRunner(localeHolder, appLinkHandler, item, params, dataSourceKey, multipage);
    }
}
