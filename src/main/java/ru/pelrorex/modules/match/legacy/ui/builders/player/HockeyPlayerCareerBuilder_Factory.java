/*
 * A Dagger Factory that builds HockeyPlayerCareerBuilder from a Resources provider and a
 * LegendBuilder provider.
 */
package ru.pelrorex.modules.match.legacy.ui.builders.player;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.ui.builders.LegendBuilder;

public final class HockeyPlayerCareerBuilder_Factory
    implements Factory<HockeyPlayerCareerBuilder> {
  private final Provider<Resources> resProvider;

  private final Provider<LegendBuilder> legendBuilderProvider;

  public HockeyPlayerCareerBuilder_Factory(
      Provider<Resources> resProvider, Provider<LegendBuilder> legendBuilderProvider) {
    this.resProvider = resProvider;
    this.legendBuilderProvider = legendBuilderProvider;
  }

  /**
   * Each call reads both providers and returns a new builder. Any sharing of instances is decided
   * outside this factory.
   */
  @Override
  public HockeyPlayerCareerBuilder get() {
    return provideInstance(resProvider, legendBuilderProvider);
  }

  public static HockeyPlayerCareerBuilder provideInstance(
      Provider<Resources> resProvider, Provider<LegendBuilder> legendBuilderProvider) {
    return new HockeyPlayerCareerBuilder(resProvider.get(), legendBuilderProvider.get());
  }

  /**
   * Only keeps the providers. Nothing is resolved until get is called.
   */
  public static HockeyPlayerCareerBuilder_Factory create(
      Provider<Resources> resProvider, Provider<LegendBuilder> legendBuilderProvider) {
    return new HockeyPlayerCareerBuilder_Factory(resProvider, legendBuilderProvider);
  }
}
