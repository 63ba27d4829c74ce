/*
 * Dagger factory that supplies SignUpTask objects from a single UserApi provider. create() wraps
 * the provider, and get() forwards to the static provideInstance.
 */
package ru.pelrorex.modules.core.tasks.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.services.UserApi;

public final class SignUpTask_Factory implements Factory<SignUpTask> {
  private final Provider<UserApi> apiProvider;

  public SignUpTask_Factory(Provider<UserApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SignUpTask get() {
    return provideInstance(apiProvider);
  }

  public static SignUpTask provideInstance(Provider<UserApi> apiProvider) {
    // The provider is asked for a value on each call, and a new task is built every time.
    return new SignUpTask(apiProvider.get());
  }

  public static SignUpTask_Factory create(Provider<UserApi> apiProvider) {
    return new SignUpTask_Factory(apiProvider);
  }
}
