/*
 * Dagger factory that builds a BaseUrlChangeInterceptor from a locale holder provider. get()
 * delegates to the static provideInstance, which creates a new interceptor on every call, and
 * create wraps a provider into a factory.
 */
package ru.pelrorex.modules.core.api.interceptors;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.ILocaleHolder;

public final class BaseUrlChangeInterceptor_Factory implements Factory<BaseUrlChangeInterceptor> {
  private final Provider<ILocaleHolder> localeHolderProvider;

  public BaseUrlChangeInterceptor_Factory(Provider<ILocaleHolder> localeHolderProvider) {
    this.localeHolderProvider = localeHolderProvider;
  }

  @Override
  public BaseUrlChangeInterceptor get() {
    return provideInstance(localeHolderProvider);
  }

  public static BaseUrlChangeInterceptor provideInstance(
      Provider<ILocaleHolder> localeHolderProvider) {
    // The provider is asked once, here, so the interceptor keeps whichever holder was returned at
    // construction.
    return new BaseUrlChangeInterceptor(localeHolderProvider.get());
  }

  public static BaseUrlChangeInterceptor_Factory create(
      Provider<ILocaleHolder> localeHolderProvider) {
    return new BaseUrlChangeInterceptor_Factory(localeHolderProvider);
  }
}
