/*
 * Dagger factory that builds a StatusFriendsManager from providers of StatusApi and AuthManager.
 */
package ru.pelrorex.modules.statuses.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.statuses.api.services.StatusApi;

public final class StatusFriendsManager_Factory implements Factory<StatusFriendsManager> {
  private final Provider<StatusApi> apiProvider;
  private final Provider<AuthManager> authManagerProvider;

  public StatusFriendsManager_Factory(
      Provider<StatusApi> apiProvider, Provider<AuthManager> authManagerProvider) {
    this.apiProvider = apiProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public StatusFriendsManager get() {
    // get does no caching itself: each call resolves both providers again and constructs a new
    // manager.
    return provideInstance(apiProvider, authManagerProvider);
  }

  public static StatusFriendsManager provideInstance(
      Provider<StatusApi> apiProvider, Provider<AuthManager> authManagerProvider) {
    // The api provider is resolved before the auth provider, matching the constructor's argument
    // order.
    return new StatusFriendsManager(apiProvider.get(), authManagerProvider.get());
  }

  /**
   * Only stores the providers, so neither is resolved until get is called.
   */
  public static StatusFriendsManager_Factory create(
      Provider<StatusApi> apiProvider, Provider<AuthManager> authManagerProvider) {
    return new StatusFriendsManager_Factory(apiProvider, authManagerProvider);
  }
}
