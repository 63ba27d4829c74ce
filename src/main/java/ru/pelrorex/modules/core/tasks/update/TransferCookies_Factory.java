/*
 * Dagger factory that builds TransferCookies from three providers. The get method and the static
 * helpers all end in the same constructor call.
 */
package ru.pelrorex.modules.core.tasks.update;

import dagger.internal.Factory;

import java.net.CookieManager;

import javax.inject.Provider;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;

/**
 * Holds providers rather than values, so each dependency is resolved on every get and not when the
 * factory is built.
 */
public final class TransferCookies_Factory implements Factory<TransferCookies> {
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<CookieManager> cookieManagerProvider;
  private final Provider<ILocaleHolder> localeHolderProvider;

  public TransferCookies_Factory(
      Provider<AuthManager> authManagerProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<ILocaleHolder> localeHolderProvider) {
    this.authManagerProvider = authManagerProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.localeHolderProvider = localeHolderProvider;
  }

  @Override
  public TransferCookies get() {
    // Each call constructs a new TransferCookies; the factory keeps no instance.
    return provideInstance(
        authManagerProvider, cookieManagerProvider, localeHolderProvider);
  }

  public static TransferCookies provideInstance(
      Provider<AuthManager> authManagerProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<ILocaleHolder> localeHolderProvider) {
    // Arguments follow the constructor order of auth manager, cookie manager, then locale holder,
    // which differs from the order of the fields inside TransferCookies.
    return new TransferCookies(
        authManagerProvider.get(),
        cookieManagerProvider.get(),
        localeHolderProvider.get());
  }

  /**
   * Only wraps the providers; none of them is called until get.
   */
  public static TransferCookies_Factory create(
      Provider<AuthManager> authManagerProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<ILocaleHolder> localeHolderProvider) {
    return new TransferCookies_Factory(
        authManagerProvider, cookieManagerProvider, localeHolderProvider);
  }
}
