/*
 * Supplies the main OkHttpClient by delegating to CoreApiModule.provideClient. The constructor
 * stores the module and six providers. get() passes them to provideInstance, which resolves each
 * dependency and hands the values to proxyProvideClient. The proxy calls the module and rejects a
 * null result. No client is kept in this class, so two get() calls would run provideClient twice;
 * the one-per-component behaviour has to come from how the component holds this factory.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.pelrorex.modules.core.api.interceptors.BaseUrlChangeInterceptor;
import ru.pelrorex.modules.core.api.interceptors.UserAgentInterceptor;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.user.AppPreferences;

public final class CoreApiModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final CoreApiModule module;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<BaseUrlChangeInterceptor> baseUrlInterceptorProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<ILocaleHolder> localeHolderProvider;

  private final Provider<ApplicationConfig> configProvider;

  public CoreApiModule_ProvideClientFactory(CoreApiModule module, Provider<CookieManager> cookieManagerProvider, Provider<AppPreferences> prefsProvider, Provider<BaseUrlChangeInterceptor> baseUrlInterceptorProvider, Provider<UserAgentInterceptor> userAgentInterceptorProvider, Provider<ILocaleHolder> localeHolderProvider, Provider<ApplicationConfig> configProvider) {
    this.module = module;
    this.cookieManagerProvider = cookieManagerProvider;
    this.prefsProvider = prefsProvider;
    this.baseUrlInterceptorProvider = baseUrlInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.localeHolderProvider = localeHolderProvider;
    this.configProvider = configProvider;
  }

  /**
   * Runs the whole chain on every call; nothing is memoised here.
   */
  @Override
  public OkHttpClient get() {
    return provideInstance(module, cookieManagerProvider, prefsProvider, baseUrlInterceptorProvider, userAgentInterceptorProvider, localeHolderProvider, configProvider);
  }

  /**
   * Dependencies are resolved eagerly, one get() per provider, in parameter order: cookie manager,
   * preferences, base URL interceptor, user agent interceptor, locale holder, config. A provider
   * that throws stops the call before the module method runs.
   */
  public static OkHttpClient provideInstance(CoreApiModule module, Provider<CookieManager> cookieManagerProvider, Provider<AppPreferences> prefsProvider, Provider<BaseUrlChangeInterceptor> baseUrlInterceptorProvider, Provider<UserAgentInterceptor> userAgentInterceptorProvider, Provider<ILocaleHolder> localeHolderProvider, Provider<ApplicationConfig> configProvider) {
    return proxyProvideClient(module, cookieManagerProvider.get(), prefsProvider.get(), baseUrlInterceptorProvider.get(), userAgentInterceptorProvider.get(), localeHolderProvider.get(), configProvider.get());
  }

  /**
   * Static way to build the factory; the providers are stored unresolved, so creating it does not
   * touch the graph.
   */
  public static CoreApiModule_ProvideClientFactory create(CoreApiModule module, Provider<CookieManager> cookieManagerProvider, Provider<AppPreferences> prefsProvider, Provider<BaseUrlChangeInterceptor> baseUrlInterceptorProvider, Provider<UserAgentInterceptor> userAgentInterceptorProvider, Provider<ILocaleHolder> localeHolderProvider, Provider<ApplicationConfig> configProvider) {
    return new CoreApiModule_ProvideClientFactory(module, cookieManagerProvider, prefsProvider, baseUrlInterceptorProvider, userAgentInterceptorProvider, localeHolderProvider, configProvider);
  }

  /** Proxies {@link CoreApiModule#provideClient(CookieManager, AppPreferences, BaseUrlChangeInterceptor, UserAgentInterceptor, ILocaleHolder, ApplicationConfig)}. */
  public static OkHttpClient proxyProvideClient(CoreApiModule instance, CookieManager cookieManager, AppPreferences appPreferences, BaseUrlChangeInterceptor baseUrlInterceptor, UserAgentInterceptor userAgentInterceptor, ILocaleHolder localeHolder, ApplicationConfig appConfig) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if provideClient
    // returns null.
    return Preconditions.checkNotNull(instance.provideClient(cookieManager, appPreferences, baseUrlInterceptor, userAgentInterceptor, localeHolder, appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
