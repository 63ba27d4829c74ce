/*
 * A Dagger Factory that builds FootballPlayerCareerBuilder from a Resources provider and a
 * LegendBuilder provider, taken in that order.
 */
package ru.pelrorex.modules.match.legacy.ui.builders.player;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.ui.builders.LegendBuilder;

public final class FootballPlayerCareerBuilder_Factory implements Factory<FootballPlayerCareerBuilder> {
  private final Provider<Resources> resProvider;

  private final Provider<LegendBuilder> legendBuilderProvider;

  public FootballPlayerCareerBuilder_Factory(
      Provider<Resources> resProvider, Provider<LegendBuilder> legendBuilderProvider) {
    this.resProvider = resProvider;
    this.legendBuilderProvider = legendBuilderProvider;
  }

  /**
   * Each call asks both providers for values and constructs a new builder. Whether instances are
   * reused depends on the providers passed in, not on this factory.
   */
  @Override
  public FootballPlayerCareerBuilder get() {
    return provideInstance(resProvider, legendBuilderProvider);
  }

  public static FootballPlayerCareerBuilder provideInstance(
      Provider<Resources> resProvider, Provider<LegendBuilder> legendBuilderProvider) {
    return new FootballPlayerCareerBuilder(resProvider.get(), legendBuilderProvider.get());
  }

  /**
   * Only stores the providers. No dependency is resolved until get is called.
   */
  public static FootballPlayerCareerBuilder_Factory create(
      Provider<Resources> resProvider, Provider<LegendBuilder> legendBuilderProvider) {
    return new FootballPlayerCareerBuilder_Factory(resProvider, legendBuilderProvider);
  }
}
