/*
 * Adapts ConfigurationModule.providePushPrefsDefaults to a Factory<PushPreferencesDefaultsConfig>.
 * Providers for the Context, the asset name and Gson are stored at construction and resolved on
 * each get(). The values go to the module method, which reads and parses the push defaults asset,
 * and a null result is rejected.
 */
package ru.pelrorex.modules.core.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.PushPreferencesDefaultsConfig;

public final class ConfigurationModule_ProvidePushPrefsDefaultsFactory
    implements Factory<PushPreferencesDefaultsConfig> {
  private final ConfigurationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> pushPrefsAssetNameProvider;

  private final Provider<Gson> gsonProvider;

  public ConfigurationModule_ProvidePushPrefsDefaultsFactory(ConfigurationModule module,
      Provider<Context> contextProvider, Provider<String> pushPrefsAssetNameProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pushPrefsAssetNameProvider = pushPrefsAssetNameProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PushPreferencesDefaultsConfig get() {
    return provideInstance(module, contextProvider, pushPrefsAssetNameProvider, gsonProvider);
  }

  public static PushPreferencesDefaultsConfig provideInstance(ConfigurationModule module,
      Provider<Context> contextProvider, Provider<String> pushPrefsAssetNameProvider,
      Provider<Gson> gsonProvider) {
    // The provider order matches the module method: Context, asset name, Gson. The asset is parsed
    // again on each call.
    return proxyProvidePushPrefsDefaults(module, contextProvider.get(),
        pushPrefsAssetNameProvider.get(), gsonProvider.get());
  }

  public static ConfigurationModule_ProvidePushPrefsDefaultsFactory create(
      ConfigurationModule module, Provider<Context> contextProvider,
      Provider<String> pushPrefsAssetNameProvider, Provider<Gson> gsonProvider) {
    return new ConfigurationModule_ProvidePushPrefsDefaultsFactory(module, contextProvider, pushPrefsAssetNameProvider, gsonProvider);
  }

  public static PushPreferencesDefaultsConfig proxyProvidePushPrefsDefaults(
      ConfigurationModule instance, Context ctx, String configAssetName, Gson gson) {
    // A null from parsing becomes a NullPointerException with this message, so consumers never
    // receive a null defaults object.
    return Preconditions.checkNotNull(instance.providePushPrefsDefaults(ctx, configAssetName, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
