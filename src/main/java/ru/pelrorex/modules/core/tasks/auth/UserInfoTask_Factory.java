/*
 * Dagger factory that supplies UserInfoTask objects from two providers, one for a UserApi and one
 * for a Gson instance. get() forwards to the static provideInstance.
 */
package ru.pelrorex.modules.core.tasks.auth;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.services.UserApi;

public final class UserInfoTask_Factory implements Factory<UserInfoTask> {
  private final Provider<UserApi> apiProvider;

  private final Provider<Gson> gsProvider;

  public UserInfoTask_Factory(Provider<UserApi> apiProvider, Provider<Gson> gsProvider) {
    this.apiProvider = apiProvider;
    this.gsProvider = gsProvider;
  }

  @Override
  public UserInfoTask get() {
    return provideInstance(apiProvider, gsProvider);
  }

  public static UserInfoTask provideInstance(
      Provider<UserApi> apiProvider, Provider<Gson> gsProvider) {
    // Both providers are asked for a value on every call, in constructor order, so each get()
    // builds a new task instead of reusing one.
    return new UserInfoTask(apiProvider.get(), gsProvider.get());
  }

  public static UserInfoTask_Factory create(
      Provider<UserApi> apiProvider, Provider<Gson> gsProvider) {
    return new UserInfoTask_Factory(apiProvider, gsProvider);
  }
}
