/*
 * Builds an ISidebarItemAdapterFactory from an AuthManager and a MainRouter by handing both to
 * AppModule.provideLoginPageSidebarItemAdapterFactory. get resolves the two providers through
 * provideInstance and passes the resulting objects to the proxy method. No result is kept, so
 * every get resolves both providers and calls the module afresh.
 */
package ru.pelrorex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarItemAdapterFactory;

public final class AppModule_ProvideLoginPageSidebarItemAdapterFactoryFactory implements Factory<ISidebarItemAdapterFactory> {
  private final AppModule module;

  /**
   * The AuthManager is held as a Provider so it is resolved lazily on each get rather than when
   * this factory is constructed.
   */
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<MainRouter> routerProvider;

  public AppModule_ProvideLoginPageSidebarItemAdapterFactoryFactory(AppModule module,
      Provider<AuthManager> authManagerProvider, Provider<MainRouter> routerProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ISidebarItemAdapterFactory get() {
    return provideInstance(module, authManagerProvider, routerProvider);
  }

  /**
   * Static, letting a value be built from providers without a factory instance; the auth manager
   * is resolved before the router.
   */
  public static ISidebarItemAdapterFactory provideInstance(AppModule module,
      Provider<AuthManager> authManagerProvider, Provider<MainRouter> routerProvider) {
    return proxyProvideLoginPageSidebarItemAdapterFactory(module, authManagerProvider.get(), routerProvider.get());
  }

  /**
   * Wraps the constructor; a null module or provider is accepted here and fails only when get
   * dereferences it.
   */
  public static AppModule_ProvideLoginPageSidebarItemAdapterFactoryFactory create(AppModule module,
      Provider<AuthManager> authManagerProvider, Provider<MainRouter> routerProvider) {
    return new AppModule_ProvideLoginPageSidebarItemAdapterFactoryFactory(module, authManagerProvider, routerProvider);
  }

  public static ISidebarItemAdapterFactory proxyProvideLoginPageSidebarItemAdapterFactory(AppModule instance,
      AuthManager authManager, MainRouter router) {
    // A null adapter factory from the module is turned into a NullPointerException with this
    // message instead of being returned.
    return (ISidebarItemAdapterFactory) Preconditions.checkNotNull(instance.provideLoginPageSidebarItemAdapterFactory(authManager, router), "Cannot return null from a non-@Nullable @Provides method");
  }
}
