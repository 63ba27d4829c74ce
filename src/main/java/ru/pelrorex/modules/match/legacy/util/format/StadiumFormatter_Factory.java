/*
 * Builds StadiumFormatter instances for dependency injection. get() delegates to the static
 * provideInstance, which pulls a Context from the provider and constructs a new formatter on every
 * call. create() wraps a provider in this factory.
 */
package ru.pelrorex.modules.match.legacy.util.format;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StadiumFormatter_Factory implements Factory<StadiumFormatter> {
  private final Provider<Context> ctxProvider;

  public StadiumFormatter_Factory(Provider<Context> ctxProvider) {

    this.ctxProvider = ctxProvider;
  }

  @Override
  public StadiumFormatter get() {
    return provideInstance(ctxProvider);
  }

  public static StadiumFormatter provideInstance(Provider<Context> ctxProvider) {
    // The provider is read on each call, so no formatter instance is reused.
    return new StadiumFormatter(ctxProvider.get());
  }

  public static StadiumFormatter_Factory create(Provider<Context> ctxProvider) {
    return new StadiumFormatter_Factory(ctxProvider);
  }

}
