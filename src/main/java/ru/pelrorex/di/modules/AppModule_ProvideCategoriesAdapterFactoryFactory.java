/*
 * A Factory for the ISidebarItemAdapterFactory that AppModule.provideCategoriesAdapterFactory
 * builds from a CategoriesManager and a MainRouter. get hands both providers to provideInstance,
 * which resolves them and calls the module through the proxy's null check.
 */
package ru.pelrorex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.categories.CategoriesManager;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarItemAdapterFactory;

public final class AppModule_ProvideCategoriesAdapterFactoryFactory
    implements Factory<ISidebarItemAdapterFactory> {
  private final AppModule module;

  /**
   * Both dependencies are held as providers and resolved anew on each get.
   */
  private final Provider<CategoriesManager> categoriesManagerProvider;

  private final Provider<MainRouter> mainRouterProvider;

  public AppModule_ProvideCategoriesAdapterFactoryFactory(
      AppModule module,
      Provider<CategoriesManager> categoriesManagerProvider,
      Provider<MainRouter> mainRouterProvider) {
    this.module = module;
    this.categoriesManagerProvider = categoriesManagerProvider;
    this.mainRouterProvider = mainRouterProvider;
  }

  @Override
  public ISidebarItemAdapterFactory get() {
    // Each call yields a fresh result of the module method, since the factory stores nothing
    // between calls.
    return provideInstance(module, categoriesManagerProvider, mainRouterProvider);
  }

  public static ISidebarItemAdapterFactory provideInstance(
      AppModule module,
      Provider<CategoriesManager> categoriesManagerProvider,
      Provider<MainRouter> mainRouterProvider) {
    // CategoriesManager is resolved before MainRouter; if the first provider throws, the second is
    // never asked.
    return proxyProvideCategoriesAdapterFactory(
        module, categoriesManagerProvider.get(), mainRouterProvider.get());
  }

  public static AppModule_ProvideCategoriesAdapterFactoryFactory create(
      AppModule module,
      Provider<CategoriesManager> categoriesManagerProvider,
      Provider<MainRouter> mainRouterProvider) {
    return new AppModule_ProvideCategoriesAdapterFactoryFactory(
        module, categoriesManagerProvider, mainRouterProvider);
  }

  public static ISidebarItemAdapterFactory proxyProvideCategoriesAdapterFactory(
      AppModule instance, CategoriesManager categoriesManager, MainRouter mainRouter) {
    // A null result throws a NullPointerException with the message below rather than being
    // returned.
    return Preconditions.checkNotNull(
        instance.provideCategoriesAdapterFactory(categoriesManager, mainRouter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
