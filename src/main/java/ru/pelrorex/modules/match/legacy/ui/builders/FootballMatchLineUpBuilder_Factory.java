/*
 * Dagger factory for FootballMatchLineUpBuilder that keeps providers for resources and the legend
 * builder and makes a new builder on each get, so the section and card caches a builder keeps are
 * never shared between the instances it returns.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FootballMatchLineUpBuilder_Factory implements Factory<FootballMatchLineUpBuilder> {
  private final Provider<Resources> resProvider;
  private final Provider<LegendBuilder> legendBuilderProvider;

  public FootballMatchLineUpBuilder_Factory(Provider<Resources> resProvider, Provider<LegendBuilder> legendBuilderProvider) {
    this.resProvider = resProvider;
    this.legendBuilderProvider = legendBuilderProvider;
  }

  @Override
  public FootballMatchLineUpBuilder get() {
    return provideInstance(resProvider, legendBuilderProvider);
  }

  /**
   * Both providers are asked for a value at every call, before the constructor runs.
   */
  public static FootballMatchLineUpBuilder provideInstance(Provider<Resources> resProvider, Provider<LegendBuilder> legendBuilderProvider) {
    return new FootballMatchLineUpBuilder(resProvider.get(), legendBuilderProvider.get());
  }

  public static FootballMatchLineUpBuilder_Factory create(Provider<Resources> resProvider, Provider<LegendBuilder> legendBuilderProvider) {
    return new FootballMatchLineUpBuilder_Factory(resProvider, legendBuilderProvider);
  }
}
