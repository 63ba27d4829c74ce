/*
 * Builds RefereeFormatter instances for dependency injection. get() delegates to the static
 * provideInstance, which asks the provider for a Context and constructs a new formatter each time.
 * create() wraps a provider in this factory.
 */
package ru.pelrorex.modules.match.legacy.util.format;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefereeFormatter_Factory implements Factory<RefereeFormatter> {
  private final Provider<Context> ctxProvider;

  public RefereeFormatter_Factory(Provider<Context> ctxProvider) {

    this.ctxProvider = ctxProvider;
  }

  @Override
  public RefereeFormatter get() {
    return provideInstance(ctxProvider);
  }

  public static RefereeFormatter provideInstance(Provider<Context> ctxProvider) {
    // No instance is cached, so each get() call returns a distinct formatter.
    return new RefereeFormatter(ctxProvider.get());
  }

  public static RefereeFormatter_Factory create(Provider<Context> ctxProvider) {
    return new RefereeFormatter_Factory(ctxProvider);
  }

}
