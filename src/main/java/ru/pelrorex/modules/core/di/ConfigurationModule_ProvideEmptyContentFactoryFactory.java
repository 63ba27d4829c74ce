/*
 * Wraps ConfigurationModule.provideEmptyContentFactory as a Dagger Factory for
 * IContentRunnerFactory. The locale holder and app link handler come from stored providers.
 * provideInstance resolves them and hands them to the module method, and the result is checked for
 * null before it is returned.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;

public final class ConfigurationModule_ProvideEmptyContentFactoryFactory
    implements Factory<IContentRunnerFactory> {
  private final ConfigurationModule module;

  private final Provider<ILocaleHolder> localeHolderProvider;

  private final Provider<IAppLinkHandler> appLinkHandlerProvider;

  public ConfigurationModule_ProvideEmptyContentFactoryFactory(ConfigurationModule module,
      Provider<ILocaleHolder> localeHolderProvider,
      Provider<IAppLinkHandler> appLinkHandlerProvider) {
    this.module = module;
    this.localeHolderProvider = localeHolderProvider;
    this.appLinkHandlerProvider = appLinkHandlerProvider;
  }

  @Override
  public IContentRunnerFactory get() {
    // get() goes through the static provideInstance, so the instance path and the static entry
    // point run the same steps.
    return provideInstance(module, localeHolderProvider, appLinkHandlerProvider);
  }

  public static IContentRunnerFactory provideInstance(ConfigurationModule module,
      Provider<ILocaleHolder> localeHolderProvider,
      Provider<IAppLinkHandler> appLinkHandlerProvider) {
    // Both dependencies are fetched on each call, the locale holder first and then the app link
    // handler; the module then builds a new EmptyContentRunnerFactory.
    return proxyProvideEmptyContentFactory(module, localeHolderProvider.get(),
        appLinkHandlerProvider.get());
  }

  public static ConfigurationModule_ProvideEmptyContentFactoryFactory create(
      ConfigurationModule module, Provider<ILocaleHolder> localeHolderProvider,
      Provider<IAppLinkHandler> appLinkHandlerProvider) {
    // create only stores the providers; nothing is resolved until get() is called.
    return new ConfigurationModule_ProvideEmptyContentFactoryFactory(module, localeHolderProvider, appLinkHandlerProvider);
  }

  public static IContentRunnerFactory proxyProvideEmptyContentFactory(ConfigurationModule instance,
      ILocaleHolder localeHolder, IAppLinkHandler appLinkHandler) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideEmptyContentFactory(localeHolder, appLinkHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
