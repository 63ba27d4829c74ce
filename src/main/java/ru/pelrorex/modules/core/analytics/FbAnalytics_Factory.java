/*
 * Dagger factory that builds FbAnalytics from a Context provider. get() and the static
 * provideInstance both read the provider at call time and construct a new FbAnalytics on every
 * call; create only wraps a provider in a factory.
 */
package ru.pelrorex.modules.core.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FbAnalytics_Factory implements Factory<FbAnalytics> {
  private final Provider<Context> contextProvider;

  public FbAnalytics_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FbAnalytics get() {
    return provideInstance(contextProvider);
  }

  public static FbAnalytics provideInstance(Provider<Context> contextProvider) {
    return new FbAnalytics(contextProvider.get());
  }

  public static FbAnalytics_Factory create(Provider<Context> contextProvider) {
    return new FbAnalytics_Factory(contextProvider);
  }
}
