/*
 * Builds an ISidebarItemAdapterFactory for the dependency graph from a FavoritesManager and a
 * MainRouter. It takes both from their providers and passes them to
 * AppModule.provideFavTeamSidebarItemAdapterFactory. Nothing is cached here, so each get resolves
 * both providers and calls the module again, and the result is null-checked before it is returned.
 */
package ru.pelrorex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarItemAdapterFactory;

public final class AppModule_ProvideFavTeamSidebarItemAdapterFactoryFactory implements Factory<ISidebarItemAdapterFactory> {
  private final AppModule module;

  /**
   * Providers rather than instances are kept so both dependencies are resolved only when get runs,
   * not when this factory is built.
   */
  private final Provider<FavoritesManager> favManagerProvider;

  private final Provider<MainRouter> routerProvider;

  public AppModule_ProvideFavTeamSidebarItemAdapterFactoryFactory(AppModule module, Provider<FavoritesManager> favManagerProvider, Provider<MainRouter> routerProvider) {
    this.module = module;
    this.favManagerProvider = favManagerProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ISidebarItemAdapterFactory get() {
    return provideInstance(module, favManagerProvider, routerProvider);
  }

  /**
   * Static, so a value can be produced from a module and two providers without creating a factory
   * object first.
   */
  public static ISidebarItemAdapterFactory provideInstance(AppModule module, Provider<FavoritesManager> favManagerProvider, Provider<MainRouter> routerProvider) {
    // The favorites manager provider is called before the router provider, because Java evaluates
    // arguments left to right.
    return proxyProvideFavTeamSidebarItemAdapterFactory(module, favManagerProvider.get(), routerProvider.get());
  }

  public static AppModule_ProvideFavTeamSidebarItemAdapterFactoryFactory create(AppModule module, Provider<FavoritesManager> favManagerProvider, Provider<MainRouter> routerProvider) {
    return new AppModule_ProvideFavTeamSidebarItemAdapterFactoryFactory(module, favManagerProvider, routerProvider);
  }

  public static ISidebarItemAdapterFactory proxyProvideFavTeamSidebarItemAdapterFactory(AppModule instance, FavoritesManager favManager, MainRouter router) {
    // A null result from the module becomes a NullPointerException carrying this message instead
    // of a null adapter factory.
    return (ISidebarItemAdapterFactory) Preconditions.checkNotNull(instance.provideFavTeamSidebarItemAdapterFactory(favManager, router), "Cannot return null from a non-@Nullable @Provides method");
  }
}
