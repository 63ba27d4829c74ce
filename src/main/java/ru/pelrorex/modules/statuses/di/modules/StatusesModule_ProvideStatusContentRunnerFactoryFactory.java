/*
 * Creates the default status content runner factory from a locale holder and an app-link handler.
 * The constructor only stores the module and two providers; each get() resolves both providers
 * anew and passes the results to the module method, so a fresh StatusContentRunnerFactory is built
 * per call. The static proxy lets callers that already hold both values skip the providers, and it
 * throws a NullPointerException with the shown message if the module returns null.
 */
package ru.pelrorex.modules.statuses.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;

public final class StatusesModule_ProvideStatusContentRunnerFactoryFactory implements Factory<IContentRunnerFactory> {
  private final StatusesModule module;

  private final Provider<ILocaleHolder> localeHolderProvider;

  private final Provider<IAppLinkHandler> appLinkHandlerProvider;

  public StatusesModule_ProvideStatusContentRunnerFactoryFactory(StatusesModule module, Provider<ILocaleHolder> localeHolderProvider, Provider<IAppLinkHandler> appLinkHandlerProvider) {
    this.module = module;
    this.localeHolderProvider = localeHolderProvider;
    this.appLinkHandlerProvider = appLinkHandlerProvider;
  }

  @Override
  public IContentRunnerFactory get() {
    return provideInstance(module, localeHolderProvider, appLinkHandlerProvider);
  }

  public static IContentRunnerFactory provideInstance(StatusesModule module, Provider<ILocaleHolder> localeHolderProvider, Provider<IAppLinkHandler> appLinkHandlerProvider) {
    // Providers are resolved in argument order, locale holder before link handler, and neither
    // result is kept here.
    return proxyProvideStatusContentRunnerFactory(module, localeHolderProvider.get(), appLinkHandlerProvider.get());
  }

  public static StatusesModule_ProvideStatusContentRunnerFactoryFactory create(StatusesModule module, Provider<ILocaleHolder> localeHolderProvider, Provider<IAppLinkHandler> appLinkHandlerProvider) {
    return new StatusesModule_ProvideStatusContentRunnerFactoryFactory(module, localeHolderProvider, appLinkHandlerProvider);
  }

  public static IContentRunnerFactory proxyProvideStatusContentRunnerFactory(StatusesModule instance,
      ILocaleHolder localeHolder, IAppLinkHandler appLinkHandler) {
    return Preconditions.checkNotNull(instance.provideStatusContentRunnerFactory(localeHolder, appLinkHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
