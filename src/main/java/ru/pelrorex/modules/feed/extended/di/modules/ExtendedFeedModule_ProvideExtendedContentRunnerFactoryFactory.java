package ru.pelrorex.modules.feed.extended.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;

public final class ExtendedFeedModule_ProvideExtendedContentRunnerFactoryFactory implements Factory<IContentRunnerFactory> {
  /**
   * Calls the module method directly with already-resolved dependencies. A null result throws with
   * the given message.
   */
  public static IContentRunnerFactory proxyProvideExtendedContentRunnerFactory(ExtendedFeedModule instance,
      ILocaleHolder localeHolder, IAppLinkHandler appLinkHandler) {
    return Preconditions.checkNotNull(instance.provideExtendedContentRunnerFactory(localeHolder, appLinkHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
