/*
 * Supplies the content runner factory stored under "extended_content_factory". get() resolves the
 * locale holder and the app link handler from their providers, then passes both with the module to
 * provideExtendedContentRunnerFactory, and a null result ends in a NullPointerException.
 * Dependencies are held as providers rather than values, so they are resolved only when get()
 * runs, and again on every call.
 */
package ru.pelrorex.modules.feed.extended.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;

public final class ExtendedFeedModule_ProvideExtendedContentRunnerFactoryFactory implements Factory<IContentRunnerFactory> {
    private final ExtendedFeedModule module;
    /**
     * Both provider fields are read lazily in provideInstance; building this factory never calls
     * either provider.
     */
    private final Provider<ILocaleHolder> localeHolderProvider;
    private final Provider<IAppLinkHandler> appLinkHandlerProvider;

    public ExtendedFeedModule_ProvideExtendedContentRunnerFactoryFactory(ExtendedFeedModule module, Provider<ILocaleHolder> localeHolderProvider, Provider<IAppLinkHandler> appLinkHandlerProvider) {
        this.module = module;
        this.localeHolderProvider = localeHolderProvider;
        this.appLinkHandlerProvider = appLinkHandlerProvider;
    }

    @Override
    public IContentRunnerFactory get() {
        return provideInstance(module, localeHolderProvider, appLinkHandlerProvider);
    }

    public static IContentRunnerFactory provideInstance(ExtendedFeedModule module, Provider<ILocaleHolder> localeHolderProvider, Provider<IAppLinkHandler> appLinkHandlerProvider) {
        // The providers are queried in argument order, locale holder first, before the module
        // method runs. An exception from either one stops the chain before any runner factory is
        // built.
        return proxyProvideExtendedContentRunnerFactory(module, localeHolderProvider.get(), appLinkHandlerProvider.get());
    }

    public static ExtendedFeedModule_ProvideExtendedContentRunnerFactoryFactory create(ExtendedFeedModule module, Provider<ILocaleHolder> localeHolderProvider, Provider<IAppLinkHandler> appLinkHandlerProvider) {
        return new ExtendedFeedModule_ProvideExtendedContentRunnerFactoryFactory(module, localeHolderProvider, appLinkHandlerProvider);
    }

  public static IContentRunnerFactory proxyProvideExtendedContentRunnerFactory(ExtendedFeedModule instance,
      ILocaleHolder localeHolder, IAppLinkHandler appLinkHandler) {
    return Preconditions.checkNotNull(instance.provideExtendedContentRunnerFactory(localeHolder, appLinkHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
