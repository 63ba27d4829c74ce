/*
 * Dagger factory that supplies LoginTask objects from a single UserApi provider. create() wraps
 * the provider, and get() forwards to the static provideInstance.
 */
package ru.pelrorex.modules.core.tasks.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.services.UserApi;

public final class LoginTask_Factory implements Factory<LoginTask> {
  private final Provider<UserApi> apiProvider;

  public LoginTask_Factory(Provider<UserApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginTask get() {
    return provideInstance(apiProvider);
  }

  public static LoginTask provideInstance(Provider<UserApi> apiProvider) {
    // The provider is asked for a value on each call, and a new task is built every time.
    return new LoginTask(apiProvider.get());
  }

  public static LoginTask_Factory create(Provider<UserApi> apiProvider) {
    return new LoginTask_Factory(apiProvider);
  }
}
