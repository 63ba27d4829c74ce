/*
 * Adapts ConfigurationModule.provideConfigJson to Dagger's Factory interface, so the graph can
 * obtain a SidebarConfig on demand. The factory keeps the module and providers for the Context,
 * the asset name and Gson. get() resolves each provider, passes the values to the module method,
 * then rejects a null result.
 */
package ru.pelrorex.modules.core.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.sidebar.SidebarConfig;

public final class ConfigurationModule_ProvideConfigJsonFactory
    implements Factory<SidebarConfig> {
  private final ConfigurationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> configAssetNameProvider;

  private final Provider<Gson> gsonProvider;

  public ConfigurationModule_ProvideConfigJsonFactory(ConfigurationModule module,
      Provider<Context> contextProvider, Provider<String> configAssetNameProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configAssetNameProvider = configAssetNameProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SidebarConfig get() {
    // Each get() resolves the three providers afresh and re-runs the read and parse, since nothing
    // here keeps the result.
    return provideInstance(module, contextProvider, configAssetNameProvider, gsonProvider);
  }

  public static SidebarConfig provideInstance(ConfigurationModule module,
      Provider<Context> contextProvider, Provider<String> configAssetNameProvider,
      Provider<Gson> gsonProvider) {
    return proxyProvideConfigJson(module, contextProvider.get(), configAssetNameProvider.get(),
        gsonProvider.get());
  }

  public static ConfigurationModule_ProvideConfigJsonFactory create(ConfigurationModule module,
      Provider<Context> contextProvider, Provider<String> configAssetNameProvider,
      Provider<Gson> gsonProvider) {
    return new ConfigurationModule_ProvideConfigJsonFactory(module, contextProvider, configAssetNameProvider, gsonProvider);
  }

  public static SidebarConfig proxyProvideConfigJson(ConfigurationModule instance, Context ctx,
      String configAssetName, Gson gson) {
    // If provideConfigJson returns null, as Gson can when the input holds no JSON value,
    // checkNotNull throws a NullPointerException with this message instead of letting null into
    // the graph.
    return Preconditions.checkNotNull(instance.provideConfigJson(ctx, configAssetName, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
