/*
 * Dagger factory that supplies LoginFbTask objects from two providers, one for a Context and one
 * for a UserApi, whose values are handed to the task's constructor.
 */
package ru.pelrorex.modules.core.tasks.auth;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.services.UserApi;

public final class LoginFbTask_Factory implements Factory<LoginFbTask> {
  private final Provider<Context> ctxProvider;

  private final Provider<UserApi> apiProvider;

  public LoginFbTask_Factory(Provider<Context> ctxProvider, Provider<UserApi> apiProvider) {
    this.ctxProvider = ctxProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginFbTask get() {
    return provideInstance(ctxProvider, apiProvider);
  }

  public static LoginFbTask provideInstance(
      Provider<Context> ctxProvider, Provider<UserApi> apiProvider) {
    // Both providers are asked for a value on every call, in constructor order, so each get()
    // builds a new task instead of reusing one.
    return new LoginFbTask(ctxProvider.get(), apiProvider.get());
  }

  public static LoginFbTask_Factory create(
      Provider<Context> ctxProvider, Provider<UserApi> apiProvider) {
    return new LoginFbTask_Factory(ctxProvider, apiProvider);
  }
}
