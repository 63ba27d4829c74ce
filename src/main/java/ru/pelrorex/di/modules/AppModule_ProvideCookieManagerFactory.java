/*
 * A Factory for the java.net.CookieManager that AppModule.provideCookieManager builds around a
 * PersistentCookieStore; each get resolves the store provider and calls that module method.
 */
package ru.pelrorex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

import javax.inject.Provider;

import ru.pelrorex.api.internal.PersistentCookieStore;

public final class AppModule_ProvideCookieManagerFactory implements Factory<CookieManager> {
  private final AppModule module;

  /**
   * The store is resolved only inside get, once per call.
   */
  private final Provider<PersistentCookieStore> storeProvider;

  public AppModule_ProvideCookieManagerFactory(
      AppModule module, Provider<PersistentCookieStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public CookieManager get() {
    return provideInstance(module, storeProvider);
  }

  /**
   * Resolves the store, then delegates to the proxy for the null check.
   */
  public static CookieManager provideInstance(
      AppModule module, Provider<PersistentCookieStore> storeProvider) {
    return proxyProvideCookieManager(module, storeProvider.get());
  }

  public static AppModule_ProvideCookieManagerFactory create(
      AppModule module, Provider<PersistentCookieStore> storeProvider) {
    return new AppModule_ProvideCookieManagerFactory(module, storeProvider);
  }

  public static CookieManager proxyProvideCookieManager(
      AppModule instance, PersistentCookieStore store) {
    // A null CookieManager from the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideCookieManager(store),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
