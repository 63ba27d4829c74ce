/*
 * Dagger factory that supplies LoginVkTask objects from two providers, one for a Context and one
 * for a UserApi, whose values are handed to the task's constructor.
 */
package ru.pelrorex.modules.core.tasks.auth;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.services.UserApi;

public final class LoginVkTask_Factory implements Factory<LoginVkTask> {
  private final Provider<Context> ctxProvider;

  private final Provider<UserApi> apiProvider;

  public LoginVkTask_Factory(Provider<Context> ctxProvider, Provider<UserApi> apiProvider) {
    this.ctxProvider = ctxProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginVkTask get() {
    return provideInstance(ctxProvider, apiProvider);
  }

  public static LoginVkTask provideInstance(
      Provider<Context> ctxProvider, Provider<UserApi> apiProvider) {
    // Both providers are asked for a value on every call, in constructor order, so each get()
    // builds a new task instead of reusing one.
    return new LoginVkTask(ctxProvider.get(), apiProvider.get());
  }

  public static LoginVkTask_Factory create(
      Provider<Context> ctxProvider, Provider<UserApi> apiProvider) {
    return new LoginVkTask_Factory(ctxProvider, apiProvider);
  }
}
