/*
 * Supplies an ISidebarHeaderAdapterFactory to the dependency graph by delegating to
 * ConfigurationModule.provideSidebarTournamentEtalonHeaderAdapterFactory. The constructor stores
 * the module and two providers. get() hands them to provideInstance, which resolves a Context and
 * a TournamentEtalonConfig and passes them to the proxy method. The proxy calls the module and
 * rejects a null result, so a caller of get() cannot receive null. Nothing is cached here, so
 * every get() runs the module method again.
 */
package ru.pelrorex.modules.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.config.sidebar.factories.ISidebarHeaderAdapterFactory;

public final class ConfigurationModule_ProvideSidebarTournamentEtalonHeaderAdapterFactoryFactory implements Factory<ISidebarHeaderAdapterFactory> {
  private final ConfigurationModule module;

  private final Provider<Context> ctxProvider;

  private final Provider<TournamentEtalonConfig> tournamentEtalonConfigProvider;

  public ConfigurationModule_ProvideSidebarTournamentEtalonHeaderAdapterFactoryFactory(ConfigurationModule module, Provider<Context> ctxProvider, Provider<TournamentEtalonConfig> tournamentEtalonConfigProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.tournamentEtalonConfigProvider = tournamentEtalonConfigProvider;
  }

  @Override
  public ISidebarHeaderAdapterFactory get() {
    return provideInstance(module, ctxProvider, tournamentEtalonConfigProvider);
  }

  public static ISidebarHeaderAdapterFactory provideInstance(ConfigurationModule module, Provider<Context> ctxProvider, Provider<TournamentEtalonConfig> tournamentEtalonConfigProvider) {
    // Both providers are resolved eagerly, Context first and then TournamentEtalonConfig, before
    // the module method runs; a provider that throws stops the call there.
    return proxyProvideSidebarTournamentEtalonHeaderAdapterFactory(module, ctxProvider.get(), tournamentEtalonConfigProvider.get());
  }

  /**
   * Static way to build the factory; it only stores the arguments and resolves nothing until get()
   * is called.
   */
  public static ConfigurationModule_ProvideSidebarTournamentEtalonHeaderAdapterFactoryFactory create(ConfigurationModule module, Provider<Context> ctxProvider, Provider<TournamentEtalonConfig> tournamentEtalonConfigProvider) {
    return new ConfigurationModule_ProvideSidebarTournamentEtalonHeaderAdapterFactoryFactory(module, ctxProvider, tournamentEtalonConfigProvider);
  }

  /** Proxies {@link ConfigurationModule#provideSidebarTournamentEtalonHeaderAdapterFactory(Context, TournamentEtalonConfig)}. */
  public static ISidebarHeaderAdapterFactory proxyProvideSidebarTournamentEtalonHeaderAdapterFactory(ConfigurationModule instance, Context ctx, TournamentEtalonConfig tournamentEtalonConfig) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // method returns null.
    return Preconditions.checkNotNull(instance.provideSidebarTournamentEtalonHeaderAdapterFactory(ctx, tournamentEtalonConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
