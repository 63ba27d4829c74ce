/*
 * Builds MatchesTask instances for dependency injection. It takes the api, the favorites manager
 * and the match builder from their providers and passes them to the constructor.
 */
package ru.pelrorex.modules.match.legacy.tasks.center;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.match.legacy.api.services.LegacyMatchApi;
import ru.pelrorex.modules.match.legacy.ui.builders.MatchBuilder;

public final class MatchesTask_Factory implements Factory<MatchesTask> {
  private final Provider<LegacyMatchApi> apiProvider;

  private final Provider<FavoritesManager> favManagerProvider;

  private final Provider<MatchBuilder> builderProvider;

  public MatchesTask_Factory(
      Provider<LegacyMatchApi> apiProvider,
      Provider<FavoritesManager> favManagerProvider,
      Provider<MatchBuilder> builderProvider) {
    this.apiProvider = apiProvider;
    this.favManagerProvider = favManagerProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public MatchesTask get() {
    // Each call constructs a new task and asks every provider for a value again, so whether
    // dependencies are shared depends on how those providers are scoped.
    return provideInstance(apiProvider, favManagerProvider, builderProvider);
  }

  public static MatchesTask provideInstance(
      Provider<LegacyMatchApi> apiProvider,
      Provider<FavoritesManager> favManagerProvider,
      Provider<MatchBuilder> builderProvider) {
    // Arguments are passed in constructor order: api, favorites manager, builder.
    return new MatchesTask(apiProvider.get(), favManagerProvider.get(), builderProvider.get());
  }

  public static MatchesTask_Factory create(
      Provider<LegacyMatchApi> apiProvider,
      Provider<FavoritesManager> favManagerProvider,
      Provider<MatchBuilder> builderProvider) {
    // Static entry point that only wraps the providers. Nothing is resolved until get is called.
    return new MatchesTask_Factory(apiProvider, favManagerProvider, builderProvider);
  }
}
