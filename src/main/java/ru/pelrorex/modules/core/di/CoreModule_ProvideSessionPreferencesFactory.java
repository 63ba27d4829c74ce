/*
 * Supplies session SharedPreferences from CoreModule.provideSessionPreferences and, unlike the
 * other CoreModule factories shown, needs an input: get() passes the module and ctxProvider to
 * provideInstance, which fetches a Context and hands both to proxyProvideSessionPreferences.
 */
package ru.pelrorex.modules.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideSessionPreferencesFactory implements Factory<SharedPreferences> {
  private final CoreModule module;

  /**
   * Read on every get(), so the Context is taken at request time, not when the factory is built.
   */
  private final Provider<Context> ctxProvider;

  public CoreModule_ProvideSessionPreferencesFactory(CoreModule module,
      Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, ctxProvider);
  }

  public static SharedPreferences provideInstance(CoreModule module,
      Provider<Context> ctxProvider) {
    // ctxProvider.get() runs first, so a failure there stops the call before
    // provideSessionPreferences runs.
    return proxyProvideSessionPreferences(module, ctxProvider.get());
  }

  public static CoreModule_ProvideSessionPreferencesFactory create(CoreModule module,
      Provider<Context> ctxProvider) {
    return new CoreModule_ProvideSessionPreferencesFactory(module, ctxProvider);
  }

  public static SharedPreferences proxyProvideSessionPreferences(CoreModule instance, Context ctx) {
    return Preconditions.checkNotNull(instance.provideSessionPreferences(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
