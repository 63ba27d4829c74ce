/*
 * A Dagger Factory for TournamentStatsBuilder that holds providers for a LegendBuilder and
 * Resources and builds a builder from them on request.
 */
package ru.pelrorex.modules.match.legacy.ui.builders.tournament;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.ui.builders.LegendBuilder;

public final class TournamentStatsBuilder_Factory implements Factory<TournamentStatsBuilder> {
  private final Provider<LegendBuilder> legendBuilderProvider;
  private final Provider<Resources> resProvider;

  public TournamentStatsBuilder_Factory(Provider<LegendBuilder> legendBuilderProvider,
      Provider<Resources> resProvider) {
      this.legendBuilderProvider = legendBuilderProvider;
      this.resProvider = resProvider;
  }

  @Override
  public TournamentStatsBuilder get() {
      // Every call constructs a new TournamentStatsBuilder and pulls both dependencies from their
      // providers at that moment; nothing is cached here.
      return provideInstance(legendBuilderProvider, resProvider);
  }

  public static TournamentStatsBuilder provideInstance(Provider<LegendBuilder> legendBuilderProvider,
      Provider<Resources> resProvider) {
    return new TournamentStatsBuilder(legendBuilderProvider.get(), resProvider.get());
  }

  /**
   * A static entry point that only wraps the two providers; nothing is resolved until get is
   * called.
   */
  public static TournamentStatsBuilder_Factory create(Provider<LegendBuilder> legendBuilderProvider,
      Provider<Resources> resProvider) {
    return new TournamentStatsBuilder_Factory(legendBuilderProvider, resProvider);
  }
}
