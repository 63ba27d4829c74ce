/*
 * A Dagger Factory that creates HockeyPlayerStatsBuilder from Context, Resources and LegendBuilder
 * providers.
 */
package ru.pelrorex.modules.match.legacy.ui.builders.player;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.ui.builders.LegendBuilder;

public final class HockeyPlayerStatsBuilder_Factory
    implements Factory<HockeyPlayerStatsBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<Resources> resProvider;

  private final Provider<LegendBuilder> legendBuilderProvider;

  public HockeyPlayerStatsBuilder_Factory(
      Provider<Context> contextProvider,
      Provider<Resources> resProvider,
      Provider<LegendBuilder> legendBuilderProvider) {
    this.contextProvider = contextProvider;
    this.resProvider = resProvider;
    this.legendBuilderProvider = legendBuilderProvider;
  }

  /**
   * Each call pulls all three providers and constructs a fresh builder.
   */
  @Override
  public HockeyPlayerStatsBuilder get() {
    return provideInstance(contextProvider, resProvider, legendBuilderProvider);
  }

  /**
   * Static form taking providers in the constructor's order: context, resources, legend builder.
   */
  public static HockeyPlayerStatsBuilder provideInstance(
      Provider<Context> contextProvider,
      Provider<Resources> resProvider,
      Provider<LegendBuilder> legendBuilderProvider) {
    return new HockeyPlayerStatsBuilder(
        contextProvider.get(), resProvider.get(), legendBuilderProvider.get());
  }

  /**
   * Only stores the providers. No dependency is resolved here.
   */
  public static HockeyPlayerStatsBuilder_Factory create(
      Provider<Context> contextProvider,
      Provider<Resources> resProvider,
      Provider<LegendBuilder> legendBuilderProvider) {
    return new HockeyPlayerStatsBuilder_Factory(
        contextProvider, resProvider, legendBuilderProvider);
  }
}
