/*
 * Creates MatchLineUpTask instances for Dagger from three providers: one for the legacy match API
 * and one for each line-up builder. get forwards the stored providers to provideInstance, which
 * resolves each one and calls the constructor. Every get therefore yields a new task built from
 * whatever instances the providers return.
 */
package ru.pelrorex.modules.match.legacy.tasks.match;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyMatchApi;
import ru.pelrorex.modules.match.legacy.ui.builders.FootballMatchLineUpBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.HockeyMatchLineUpBuilder;

public final class MatchLineUpTask_Factory implements Factory<MatchLineUpTask> {
  private final Provider<LegacyMatchApi> apiProvider;

  private final Provider<FootballMatchLineUpBuilder> footballBuilderProvider;

  private final Provider<HockeyMatchLineUpBuilder> hockeyBuilderProvider;

  public MatchLineUpTask_Factory(Provider<LegacyMatchApi> apiProvider,
      Provider<FootballMatchLineUpBuilder> footballBuilderProvider,
      Provider<HockeyMatchLineUpBuilder> hockeyBuilderProvider) {
    this.apiProvider = apiProvider;
    this.footballBuilderProvider = footballBuilderProvider;
    this.hockeyBuilderProvider = hockeyBuilderProvider;
  }

  @Override
  public MatchLineUpTask get() {
    return provideInstance(apiProvider, footballBuilderProvider, hockeyBuilderProvider);
  }

  /**
   * Resolves the providers in the constructor's argument order: API, then football builder, then
   * hockey builder.
   */
  public static MatchLineUpTask provideInstance(Provider<LegacyMatchApi> apiProvider,
      Provider<FootballMatchLineUpBuilder> footballBuilderProvider,
      Provider<HockeyMatchLineUpBuilder> hockeyBuilderProvider) {
    return new MatchLineUpTask(apiProvider.get(), footballBuilderProvider.get(), hockeyBuilderProvider.get());
  }

  /**
   * Builds a factory that holds the providers without resolving any of them.
   */
  public static MatchLineUpTask_Factory create(Provider<LegacyMatchApi> apiProvider,
      Provider<FootballMatchLineUpBuilder> footballBuilderProvider,
      Provider<HockeyMatchLineUpBuilder> hockeyBuilderProvider) {
    return new MatchLineUpTask_Factory(apiProvider, footballBuilderProvider, hockeyBuilderProvider);
  }
}
