/*
 * Supplies PushPreferences by delegating to CoreApiModule.providePushPreferences. The constructor
 * keeps the module with a Context provider and a PushPreferencesDefaultsConfig provider. get()
 * forwards them to provideInstance, which resolves both and calls the proxy. The proxy rejects a
 * null result, and since nothing is cached, every get() yields whatever a fresh module call
 * returns.
 */
package ru.pelrorex.modules.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.PushPreferencesDefaultsConfig;
import ru.pelrorex.modules.core.push.PushPreferences;

public final class CoreApiModule_ProvidePushPreferencesFactory implements Factory<PushPreferences> {
  private final CoreApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PushPreferencesDefaultsConfig> prefDefaultsConfigProvider;

  public CoreApiModule_ProvidePushPreferencesFactory(CoreApiModule module, Provider<Context> contextProvider, Provider<PushPreferencesDefaultsConfig> prefDefaultsConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefDefaultsConfigProvider = prefDefaultsConfigProvider;
  }

  @Override
  public PushPreferences get() {
    return provideInstance(module, contextProvider, prefDefaultsConfigProvider);
  }

  /**
   * Context is resolved before the defaults config, matching the order of the module method's
   * parameters.
   */
  public static PushPreferences provideInstance(CoreApiModule module, Provider<Context> contextProvider, Provider<PushPreferencesDefaultsConfig> prefDefaultsConfigProvider) {
    return proxyProvidePushPreferences(module, contextProvider.get(), prefDefaultsConfigProvider.get());
  }

  public static CoreApiModule_ProvidePushPreferencesFactory create(CoreApiModule module, Provider<Context> contextProvider, Provider<PushPreferencesDefaultsConfig> prefDefaultsConfigProvider) {
    // Static way to build the factory; it stores the providers and resolves nothing until get().
    return new CoreApiModule_ProvidePushPreferencesFactory(module, contextProvider, prefDefaultsConfigProvider);
  }

  /** Proxies {@link CoreApiModule#providePushPreferences(Context, PushPreferencesDefaultsConfig)}. */
  public static PushPreferences proxyProvidePushPreferences(CoreApiModule instance, Context context, PushPreferencesDefaultsConfig defaultsConfig) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePushPreferences(context, defaultsConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
