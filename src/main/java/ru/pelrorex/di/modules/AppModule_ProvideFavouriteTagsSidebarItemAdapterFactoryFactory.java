/*
 * Produces an ISidebarItemAdapterFactory by fetching a FavoritesManager and a MainRouter from
 * providers and passing them to AppModule.provideFavouriteTagsSidebarItemAdapterFactory. It
 * matches the favourite-team factory in shape but calls a different module method. Each get
 * repeats the provider lookups and the module call, and a null result fails the null check rather
 * than being returned.
 */
package ru.pelrorex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarItemAdapterFactory;

public final class AppModule_ProvideFavouriteTagsSidebarItemAdapterFactoryFactory implements Factory<ISidebarItemAdapterFactory> {
  private final AppModule module;

  /**
   * Kept as a Provider so the FavoritesManager is looked up on every provideInstance call rather
   * than once at construction.
   */
  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<MainRouter> routerProvider;

  public AppModule_ProvideFavouriteTagsSidebarItemAdapterFactoryFactory(AppModule module, Provider<FavoritesManager> favoritesManagerProvider, Provider<MainRouter> routerProvider) {
    this.module = module;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ISidebarItemAdapterFactory get() {
    return provideInstance(module, favoritesManagerProvider, routerProvider);
  }

  /**
   * The path from get runs through here: the providers are resolved favorites manager first, then
   * router, and the plain objects go to the proxy method.
   */
  public static ISidebarItemAdapterFactory provideInstance(AppModule module, Provider<FavoritesManager> favoritesManagerProvider, Provider<MainRouter> routerProvider) {
    return proxyProvideFavouriteTagsSidebarItemAdapterFactory(module, favoritesManagerProvider.get(), routerProvider.get());
  }

  /**
   * Equivalent to the constructor; it performs no argument checks, so a null provider surfaces
   * only when get dereferences it.
   */
  public static AppModule_ProvideFavouriteTagsSidebarItemAdapterFactoryFactory create(AppModule module, Provider<FavoritesManager> favoritesManagerProvider, Provider<MainRouter> routerProvider) {
    return new AppModule_ProvideFavouriteTagsSidebarItemAdapterFactoryFactory(module, favoritesManagerProvider, routerProvider);
  }

  public static ISidebarItemAdapterFactory proxyProvideFavouriteTagsSidebarItemAdapterFactory(AppModule instance, FavoritesManager favoritesManager, MainRouter router) {
    // Throws NullPointerException with this message if the module method returns null.
    return (ISidebarItemAdapterFactory) Preconditions.checkNotNull(instance.provideFavouriteTagsSidebarItemAdapterFactory(favoritesManager, router), "Cannot return null from a non-@Nullable @Provides method");
  }
}
