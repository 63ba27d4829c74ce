/*
 * Builds AuthManager for a Dagger graph from five providers, one per constructor argument. get()
 * resolves every provider again on each call and passes the values to the constructor, so this
 * class caches nothing; any single shared instance depends on the component's scoping. create
 * wraps the providers in a factory, while provideInstance builds an instance from them directly.
 */
package ru.pelrorex.modules.core.auth;

import android.content.Context;

import dagger.internal.Factory;

import java.net.CookieManager;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.services.UserApi;
import ru.pelrorex.modules.core.cache.ICleanUpManager;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;

public final class AuthManager_Factory implements Factory<AuthManager> {
  private final Provider<Context> ctxProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<ApplicationConfig> configProvider;

  private final Provider<ICleanUpManager> cleanUpManagerProvider;

  public AuthManager_Factory(Provider<Context> ctxProvider, Provider<UserApi> userApiProvider,
      Provider<CookieManager> cookieManagerProvider, Provider<ApplicationConfig> configProvider,
      Provider<ICleanUpManager> cleanUpManagerProvider) {
    this.ctxProvider = ctxProvider;
    this.userApiProvider = userApiProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.configProvider = configProvider;
    this.cleanUpManagerProvider = cleanUpManagerProvider;
  }

  @Override
  public AuthManager get() {
    // Delegates to the static provideInstance so both routes construct the instance the same way.
    return provideInstance(ctxProvider, userApiProvider, cookieManagerProvider, configProvider, cleanUpManagerProvider);
  }

  public static AuthManager provideInstance(Provider<Context> ctxProvider,
      Provider<UserApi> userApiProvider, Provider<CookieManager> cookieManagerProvider,
      Provider<ApplicationConfig> configProvider, Provider<ICleanUpManager> cleanUpManagerProvider) {
    // The provider order must match the AuthManager constructor: context, UserApi, CookieManager,
    // ApplicationConfig, clean-up manager.
    return new AuthManager(ctxProvider.get(), userApiProvider.get(), cookieManagerProvider.get(), configProvider.get(), cleanUpManagerProvider.get());
  }

  public static AuthManager_Factory create(Provider<Context> ctxProvider,
      Provider<UserApi> userApiProvider, Provider<CookieManager> cookieManagerProvider,
      Provider<ApplicationConfig> configProvider, Provider<ICleanUpManager> cleanUpManagerProvider) {
    return new AuthManager_Factory(ctxProvider, userApiProvider, cookieManagerProvider, configProvider, cleanUpManagerProvider);
  }
}
