/*
 * A Dagger Factory that creates FootballPlayerStatsBuilder from Context, Resources and
 * LegendBuilder providers, in that order.
 */
package ru.pelrorex.modules.match.legacy.ui.builders.player;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.ui.builders.LegendBuilder;

public final class FootballPlayerStatsBuilder_Factory
    implements Factory<FootballPlayerStatsBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<Resources> resProvider;

  private final Provider<LegendBuilder> legendBuilderProvider;

  public FootballPlayerStatsBuilder_Factory(
      Provider<Context> contextProvider,
      Provider<Resources> resProvider,
      Provider<LegendBuilder> legendBuilderProvider) {
    this.contextProvider = contextProvider;
    this.resProvider = resProvider;
    this.legendBuilderProvider = legendBuilderProvider;
  }

  /**
   * Each call pulls all three providers and constructs a new builder, so one factory can hand out
   * any number of instances.
   */
  @Override
  public FootballPlayerStatsBuilder get() {
    return provideInstance(contextProvider, resProvider, legendBuilderProvider);
  }

  /**
   * Static form for callers that already hold the providers. The arguments follow the builder
   * constructor's order: context, resources, legend builder.
   */
  public static FootballPlayerStatsBuilder provideInstance(
      Provider<Context> contextProvider,
      Provider<Resources> resProvider,
      Provider<LegendBuilder> legendBuilderProvider) {
    return new FootballPlayerStatsBuilder(
        contextProvider.get(), resProvider.get(), legendBuilderProvider.get());
  }

  /**
   * Only stores the three providers. Nothing is resolved here.
   */
  public static FootballPlayerStatsBuilder_Factory create(
      Provider<Context> contextProvider,
      Provider<Resources> resProvider,
      Provider<LegendBuilder> legendBuilderProvider) {
    return new FootballPlayerStatsBuilder_Factory(
        contextProvider, resProvider, legendBuilderProvider);
  }
}
