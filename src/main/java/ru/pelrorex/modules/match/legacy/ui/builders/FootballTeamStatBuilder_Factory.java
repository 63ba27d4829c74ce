/*
 * Dagger factory for FootballTeamStatBuilder: it stores the resource and legend-builder providers,
 * and each get draws one value from each to build a new FootballTeamStatBuilder.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FootballTeamStatBuilder_Factory implements Factory<FootballTeamStatBuilder> {
  private final Provider<Resources> resProvider;
  private final Provider<LegendBuilder> legendBuilderProvider;

  public FootballTeamStatBuilder_Factory(Provider<Resources> resProvider, Provider<LegendBuilder> legendBuilderProvider) {
    this.resProvider = resProvider;
    this.legendBuilderProvider = legendBuilderProvider;
  }

  @Override
  public FootballTeamStatBuilder get() {
    return provideInstance(resProvider, legendBuilderProvider);
  }

  /**
   * Usable without a factory instance, given the same two providers.
   */
  public static FootballTeamStatBuilder provideInstance(Provider<Resources> resProvider, Provider<LegendBuilder> legendBuilderProvider) {
    return new FootballTeamStatBuilder(resProvider.get(), legendBuilderProvider.get());
  }

  /**
   * create only wraps the providers; nothing is fetched from them until get is called.
   */
  public static FootballTeamStatBuilder_Factory create(Provider<Resources> resProvider, Provider<LegendBuilder> legendBuilderProvider) {
    return new FootballTeamStatBuilder_Factory(resProvider, legendBuilderProvider);
  }
}
