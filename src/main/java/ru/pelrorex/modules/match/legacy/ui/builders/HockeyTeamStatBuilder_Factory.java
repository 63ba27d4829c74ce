/*
 * Dagger Factory for HockeyTeamStatBuilder that holds a Resources provider and a LegendBuilder
 * provider. get() delegates to provideInstance, which resolves both providers at call time and
 * passes them to the constructor, so every get() yields a new builder. create only stores the
 * providers.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HockeyTeamStatBuilder_Factory implements Factory<HockeyTeamStatBuilder> {
  private final Provider<Resources> resProvider;

  private final Provider<LegendBuilder> legendBuilderProvider;

  public HockeyTeamStatBuilder_Factory(Provider<Resources> resProvider,
      Provider<LegendBuilder> legendBuilderProvider) {
    this.resProvider = resProvider;
    this.legendBuilderProvider = legendBuilderProvider;
  }

  @Override
  public HockeyTeamStatBuilder get() {
    return provideInstance(resProvider, legendBuilderProvider);
  }

  public static HockeyTeamStatBuilder provideInstance(Provider<Resources> resProvider,
      Provider<LegendBuilder> legendBuilderProvider) {
    // The resolved values go on to the TeamStatBuilder superclass constructor.
    return new HockeyTeamStatBuilder(resProvider.get(), legendBuilderProvider.get());
  }

  public static HockeyTeamStatBuilder_Factory create(Provider<Resources> resProvider,
      Provider<LegendBuilder> legendBuilderProvider) {
    return new HockeyTeamStatBuilder_Factory(resProvider, legendBuilderProvider);
  }
}
