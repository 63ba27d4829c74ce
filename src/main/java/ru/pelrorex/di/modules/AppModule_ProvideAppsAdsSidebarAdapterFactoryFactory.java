/*
 * A Factory for the ISidebarItemAdapterFactory that AppModule.provideAppsAdsSidebarAdapterFactory
 * builds from a Context; each get resolves the context provider and calls that method.
 */
package ru.pelrorex.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarItemAdapterFactory;

public final class AppModule_ProvideAppsAdsSidebarAdapterFactoryFactory
    implements Factory<ISidebarItemAdapterFactory> {
  private final AppModule module;

  /**
   * Kept as a provider, so the Context is looked up on every get rather than at construction.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppsAdsSidebarAdapterFactoryFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ISidebarItemAdapterFactory get() {
    return provideInstance(module, contextProvider);
  }

  /**
   * Resolves the Context, then delegates to the proxy, which performs the null check.
   */
  public static ISidebarItemAdapterFactory provideInstance(
      AppModule module, Provider<Context> contextProvider) {
    return proxyProvideAppsAdsSidebarAdapterFactory(module, contextProvider.get());
  }

  public static AppModule_ProvideAppsAdsSidebarAdapterFactoryFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAppsAdsSidebarAdapterFactoryFactory(module, contextProvider);
  }

  public static ISidebarItemAdapterFactory proxyProvideAppsAdsSidebarAdapterFactory(
      AppModule instance, Context context) {
    // A null adapter factory from the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideAppsAdsSidebarAdapterFactory(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
