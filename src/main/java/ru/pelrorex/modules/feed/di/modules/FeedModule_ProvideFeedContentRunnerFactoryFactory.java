package ru.pelrorex.modules.feed.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;

public final class FeedModule_ProvideFeedContentRunnerFactoryFactory implements Factory<IContentRunnerFactory> {

    /**
     * Takes the locale holder and app link handler as given. If the module returns null, a
     * NullPointerException is thrown here instead of a null content runner factory being handed
     * out.
     */
    public static IContentRunnerFactory proxyProvideFeedContentRunnerFactory(FeedModule instance, ILocaleHolder localeHolder, IAppLinkHandler appLinkHandler) {
        return Preconditions.checkNotNull(instance.provideFeedContentRunnerFactory(localeHolder, appLinkHandler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
