/*
 * Dagger factory for Analytics that holds one provider per constructor dependency. get asks each
 * provider for its instance in constructor order and builds a new Analytics from them. Whether
 * callers share one instance depends on the component's scoping, not on this factory. create is
 * only a static shorthand for the constructor.
 */
package ru.pelrorex.modules.core.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.push.PushManager;

public final class Analytics_Factory implements Factory<Analytics> {
  private final Provider<Appmetrica> appmetricaProvider;

  private final Provider<GA> gaProvider;

  private final Provider<FbAnalytics> fbaProvider;

  private final Provider<PushManager> pushManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  public Analytics_Factory(Provider<Appmetrica> appmetricaProvider, Provider<GA> gaProvider, Provider<FbAnalytics> fbaProvider, Provider<PushManager> pushManagerProvider, Provider<AuthManager> authManagerProvider) {  
    this.appmetricaProvider = appmetricaProvider;
    this.gaProvider = gaProvider;
    this.fbaProvider = fbaProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Builds a new Analytics on every call; it does not cache anything.
   */
  @Override
  public Analytics get() {  
    return provideInstance(appmetricaProvider, gaProvider, fbaProvider, pushManagerProvider, authManagerProvider);
  }

  /**
   * Calls the providers in the order Appmetrica, GA, FbAnalytics, PushManager, AuthManager,
   * matching the constructor's parameters.
   */
  public static Analytics provideInstance(Provider<Appmetrica> appmetricaProvider, Provider<GA> gaProvider, Provider<FbAnalytics> fbaProvider, Provider<PushManager> pushManagerProvider, Provider<AuthManager> authManagerProvider) {  
    return new Analytics(appmetricaProvider.get(), gaProvider.get(), fbaProvider.get(), pushManagerProvider.get(), authManagerProvider.get());
  }

  public static Analytics_Factory create(Provider<Appmetrica> appmetricaProvider, Provider<GA> gaProvider, Provider<FbAnalytics> fbaProvider, Provider<PushManager> pushManagerProvider, Provider<AuthManager> authManagerProvider) {  
    return new Analytics_Factory(appmetricaProvider, gaProvider, fbaProvider, pushManagerProvider, authManagerProvider);
  }
}
