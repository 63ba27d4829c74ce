/*
 * Produces the player short-info IDataSource by giving a PlayerApi and Android Resources to
 * MatchModule.providePlayerShortInfoDataSource. get() fetches both dependencies from their
 * providers on each call. It then routes them through the static proxy, which guards against a
 * null result.
 */
package ru.pelrorex.modules.match.di.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.match.api.services.PlayerApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MatchModule_ProvidePlayerShortInfoDataSourceFactory implements Factory<IDataSource> {
  private final MatchModule instance;

  private final Provider<PlayerApi> playerApiProvider;

  // Android Resources are passed through unchanged to the module method.
  private final Provider<Resources> resourcesProvider;

  public MatchModule_ProvidePlayerShortInfoDataSourceFactory(MatchModule instance,
      Provider<PlayerApi> playerApiProvider, Provider<Resources> resourcesProvider) {
    this.instance = instance;
    this.playerApiProvider = playerApiProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public IDataSource get() {
    return proxyProvidePlayerShortInfoDataSource(instance, playerApiProvider.get(), resourcesProvider.get());
  }

  public static IDataSource proxyProvidePlayerShortInfoDataSource(MatchModule instance,
      PlayerApi playerApi, Resources res) {
    // A null return from the module method makes checkNotNull throw a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.providePlayerShortInfoDataSource(playerApi, res), "Cannot return null from a non-@Nullable @Provides method");
  }
}
