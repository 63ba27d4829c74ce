/*
 * Adapts ConfigurationModule.provideSidebarFlagmanHeaderAdapterFactory to a
 * Factory<ISidebarHeaderAdapterFactory>, the value the header adapter map holds under "flagman".
 * It keeps providers for the Context, AuthManager, MainRouter and IAppLinkHandler and resolves all
 * four on each get(). They go to the module method, and the new SidebarFlagmanHeaderAdapterFactory
 * it returns is null-checked.
 */
package ru.pelrorex.modules.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.config.sidebar.factories.ISidebarHeaderAdapterFactory;

public final class ConfigurationModule_ProvideSidebarFlagmanHeaderAdapterFactoryFactory
    implements Factory<ISidebarHeaderAdapterFactory> {
  private final ConfigurationModule module;

  private final Provider<Context> ctxProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * The field is named routerProvider but supplies the MainRouter passed as the module's
   * mainRouter parameter.
   */
  private final Provider<MainRouter> routerProvider;

  private final Provider<IAppLinkHandler> appLinkHandlerProvider;

  public ConfigurationModule_ProvideSidebarFlagmanHeaderAdapterFactoryFactory(
      ConfigurationModule module, Provider<Context> ctxProvider,
      Provider<AuthManager> authManagerProvider, Provider<MainRouter> routerProvider,
      Provider<IAppLinkHandler> appLinkHandlerProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.authManagerProvider = authManagerProvider;
    this.routerProvider = routerProvider;
    this.appLinkHandlerProvider = appLinkHandlerProvider;
  }

  @Override
  public ISidebarHeaderAdapterFactory get() {
    return provideInstance(module, ctxProvider, authManagerProvider, routerProvider, appLinkHandlerProvider);
  }

  public static ISidebarHeaderAdapterFactory provideInstance(ConfigurationModule module,
      Provider<Context> ctxProvider, Provider<AuthManager> authManagerProvider,
      Provider<MainRouter> routerProvider, Provider<IAppLinkHandler> appLinkHandlerProvider) {
    // Arguments follow the module's order: context, auth manager, router, app link handler. Each
    // provider is asked once per call, so scoped bindings yield shared instances and unscoped ones
    // yield new instances.
    return proxyProvideSidebarFlagmanHeaderAdapterFactory(module, ctxProvider.get(),
        authManagerProvider.get(), routerProvider.get(), appLinkHandlerProvider.get());
  }

  public static ConfigurationModule_ProvideSidebarFlagmanHeaderAdapterFactoryFactory create(
      ConfigurationModule module, Provider<Context> ctxProvider,
      Provider<AuthManager> authManagerProvider, Provider<MainRouter> routerProvider,
      Provider<IAppLinkHandler> appLinkHandlerProvider) {
    // create stores the providers without resolving them, so constructing this factory does not
    // yet request auth or routing objects.
    return new ConfigurationModule_ProvideSidebarFlagmanHeaderAdapterFactoryFactory(module, ctxProvider, authManagerProvider, routerProvider, appLinkHandlerProvider);
  }

  public static ISidebarHeaderAdapterFactory proxyProvideSidebarFlagmanHeaderAdapterFactory(
      ConfigurationModule instance, Context ctx, AuthManager authManager, MainRouter mainRouter,
      IAppLinkHandler appLinkHandler) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSidebarFlagmanHeaderAdapterFactory(ctx, authManager, mainRouter, appLinkHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
