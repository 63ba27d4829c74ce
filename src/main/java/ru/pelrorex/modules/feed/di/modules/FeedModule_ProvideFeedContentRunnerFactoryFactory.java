/*
 * Builds the feed IContentRunnerFactory from an ILocaleHolder and an IAppLinkHandler, each taken
 * from its own provider and passed to FeedModule.provideFeedContentRunnerFactory. The constructor
 * or create stores the providers; get() then routes through provideInstance, which resolves them,
 * and proxyProvideFeedContentRunnerFactory, which calls the module and null-checks the result.
 */
package ru.pelrorex.modules.feed.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;

public final class FeedModule_ProvideFeedContentRunnerFactoryFactory implements Factory<IContentRunnerFactory> {
    private final FeedModule module;
    private final Provider<ILocaleHolder> localeHolderProvider;
    private final Provider<IAppLinkHandler> appLinkHandlerProvider;

    /**
     * No argument is checked; a null provider fails only when get() dereferences it.
     */
    public FeedModule_ProvideFeedContentRunnerFactoryFactory(FeedModule module, Provider<ILocaleHolder> localeHolderProvider, Provider<IAppLinkHandler> appLinkHandlerProvider) {
        this.module = module;
        this.localeHolderProvider = localeHolderProvider;
        this.appLinkHandlerProvider = appLinkHandlerProvider;
    }

    @Override
    public IContentRunnerFactory get() {
        return provideInstance(module, localeHolderProvider, appLinkHandlerProvider);
    }

    public static IContentRunnerFactory provideInstance(FeedModule module, Provider<ILocaleHolder> localeHolderProvider, Provider<IAppLinkHandler> appLinkHandlerProvider) {
        // The locale holder is resolved before the app-link handler, since Java evaluates
        // arguments left to right; a failure in the first skips the second.
        return proxyProvideFeedContentRunnerFactory(module, localeHolderProvider.get(), appLinkHandlerProvider.get());
    }

    public static FeedModule_ProvideFeedContentRunnerFactoryFactory create(FeedModule module, Provider<ILocaleHolder> localeHolderProvider, Provider<IAppLinkHandler> appLinkHandlerProvider) {
        return new FeedModule_ProvideFeedContentRunnerFactoryFactory(module, localeHolderProvider, appLinkHandlerProvider);
    }


    public static IContentRunnerFactory proxyProvideFeedContentRunnerFactory(FeedModule instance, ILocaleHolder localeHolder, IAppLinkHandler appLinkHandler) {
        // If the module returns null, checkNotNull throws NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(instance.provideFeedContentRunnerFactory(localeHolder, appLinkHandler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
