/*
 * Builds an ISidebarItemAdapterFactory from a MainRouter, AppPreferences and an ApplicationConfig.
 * It resolves the three providers and passes the objects to
 * AppModule.provideSubscriptionAdapterFactory. get runs through provideInstance, which resolves
 * the providers, and then the proxy method, which calls the module and null-checks the result.
 * Nothing is cached, so each get resolves all three providers and calls the module again.
 */
package ru.pelrorex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarItemAdapterFactory;
import ru.pelrorex.modules.core.user.AppPreferences;

public final class AppModule_ProvideSubscriptionAdapterFactoryFactory implements Factory<ISidebarItemAdapterFactory> {
  private final AppModule module;

  private final Provider<MainRouter> routerProvider;

  /**
   * Held as a Provider like the other two inputs, so the preferences object is looked up only when
   * an adapter factory is requested.
   */
  private final Provider<AppPreferences> prefsProvider;

  private final Provider<ApplicationConfig> appConfigProvider;

  /**
   * Assigns the fields without checks; a null provider only fails when get calls it.
   */
  public AppModule_ProvideSubscriptionAdapterFactoryFactory(AppModule module,
      Provider<MainRouter> routerProvider, Provider<AppPreferences> prefsProvider,
      Provider<ApplicationConfig> appConfigProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.prefsProvider = prefsProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public ISidebarItemAdapterFactory get() {
    return provideInstance(module, routerProvider, prefsProvider, appConfigProvider);
  }

  /**
   * Resolves the providers in argument order, router, then prefs, then app config, before a single
   * module call.
   */
  public static ISidebarItemAdapterFactory provideInstance(AppModule module,
      Provider<MainRouter> routerProvider, Provider<AppPreferences> prefsProvider,
      Provider<ApplicationConfig> appConfigProvider) {
    return proxyProvideSubscriptionAdapterFactory(module, routerProvider.get(), prefsProvider.get(), appConfigProvider.get());
  }

  /**
   * Same as calling the constructor; each call yields a new factory object.
   */
  public static AppModule_ProvideSubscriptionAdapterFactoryFactory create(AppModule module,
      Provider<MainRouter> routerProvider, Provider<AppPreferences> prefsProvider,
      Provider<ApplicationConfig> appConfigProvider) {
    return new AppModule_ProvideSubscriptionAdapterFactoryFactory(module, routerProvider, prefsProvider, appConfigProvider);
  }

  public static ISidebarItemAdapterFactory proxyProvideSubscriptionAdapterFactory(AppModule instance,
      MainRouter router, AppPreferences prefs, ApplicationConfig appConfig) {
    // Checks the module result and throws NullPointerException with this message rather than
    // return a null adapter factory.
    return (ISidebarItemAdapterFactory) Preconditions.checkNotNull(instance.provideSubscriptionAdapterFactory(router, prefs, appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
