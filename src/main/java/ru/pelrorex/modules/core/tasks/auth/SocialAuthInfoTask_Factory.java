/*
 * Dagger factory that supplies SocialAuthInfoTask objects from a single UserApi provider. create()
 * wraps the provider, and get() forwards to the static provideInstance.
 */
package ru.pelrorex.modules.core.tasks.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.services.UserApi;

public final class SocialAuthInfoTask_Factory implements Factory<SocialAuthInfoTask> {
  private final Provider<UserApi> apiProvider;

  public SocialAuthInfoTask_Factory(Provider<UserApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SocialAuthInfoTask get() {
    return provideInstance(apiProvider);
  }

  public static SocialAuthInfoTask provideInstance(Provider<UserApi> apiProvider) {
    // The provider is asked for a value on each call, and a new SocialAuthInfoTask is built every
    // time.
    return new SocialAuthInfoTask(apiProvider.get());
  }

  public static SocialAuthInfoTask_Factory create(Provider<UserApi> apiProvider) {
    return new SocialAuthInfoTask_Factory(apiProvider);
  }
}
