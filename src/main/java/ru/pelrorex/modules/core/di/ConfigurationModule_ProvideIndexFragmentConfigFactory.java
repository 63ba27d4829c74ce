/*
 * Adapts ConfigurationModule.provideIndexFragmentConfig to a Factory<IndexFragmentConfig>. It
 * stores providers for the Context, Gson and the asset name, in the same order as the module
 * method's parameters. Each get() resolves them and returns the parsed config after a null check.
 */
package ru.pelrorex.modules.core.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.main.IndexFragmentConfig;

public final class ConfigurationModule_ProvideIndexFragmentConfigFactory
    implements Factory<IndexFragmentConfig> {
  private final ConfigurationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<String> configAssetNameProvider;

  public ConfigurationModule_ProvideIndexFragmentConfigFactory(ConfigurationModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<String> configAssetNameProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.configAssetNameProvider = configAssetNameProvider;
  }

  @Override
  public IndexFragmentConfig get() {
    return provideInstance(module, contextProvider, gsonProvider, configAssetNameProvider);
  }

  public static IndexFragmentConfig provideInstance(ConfigurationModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<String> configAssetNameProvider) {
    // The asset is re-read and re-parsed on every get(), since no result is kept.
    return proxyProvideIndexFragmentConfig(module, contextProvider.get(), gsonProvider.get(),
        configAssetNameProvider.get());
  }

  public static ConfigurationModule_ProvideIndexFragmentConfigFactory create(
      ConfigurationModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<String> configAssetNameProvider) {
    return new ConfigurationModule_ProvideIndexFragmentConfigFactory(module, contextProvider, gsonProvider, configAssetNameProvider);
  }

  public static IndexFragmentConfig proxyProvideIndexFragmentConfig(ConfigurationModule instance,
      Context ctx, Gson gson, String indexFragmentConfigName) {
    // A null parse result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideIndexFragmentConfig(ctx, gson, indexFragmentConfigName), "Cannot return null from a non-@Nullable @Provides method");
  }
}
