/*
 * Factory that keeps a Provider of the application Context and builds a new MainRouter on each
 * get, reading the Context from the provider at that moment rather than when the factory is
 * created.
 */
package ru.pelrorex.modules.core.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRouter_Factory implements Factory<MainRouter> {
  private final Provider<Context> appContextProvider;

  public MainRouter_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MainRouter get() {
    return provideInstance(appContextProvider);
  }

  public static MainRouter provideInstance(Provider<Context> appContextProvider) {
    return new MainRouter(appContextProvider.get());
  }

  public static MainRouter_Factory create(Provider<Context> appContextProvider) {
    return new MainRouter_Factory(appContextProvider);
  }
}
