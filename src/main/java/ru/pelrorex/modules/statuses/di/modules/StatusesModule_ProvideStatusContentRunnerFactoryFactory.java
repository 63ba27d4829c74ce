package ru.pelrorex.modules.statuses.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;

/**
 * Exposes only the static call path; the module method is invoked directly with arguments the
 * caller resolves.
 */
public final class StatusesModule_ProvideStatusContentRunnerFactoryFactory implements Factory<IContentRunnerFactory> {
  public static IContentRunnerFactory proxyProvideStatusContentRunnerFactory(StatusesModule instance,
      ILocaleHolder localeHolder, IAppLinkHandler appLinkHandler) {
    // Rejects a null result, since the provider method is not marked nullable.
    return Preconditions.checkNotNull(instance.provideStatusContentRunnerFactory(localeHolder, appLinkHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
