/*
 * Dagger Factory for HockeyMatchLineUpBuilder that holds providers for Resources and
 * LegendBuilder. Each get() call resolves both providers and constructs a fresh builder through
 * provideInstance. create only wraps the providers; nothing is resolved until get() is called.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HockeyMatchLineUpBuilder_Factory implements Factory<HockeyMatchLineUpBuilder> {
  private final Provider<Resources> resProvider;

  private final Provider<LegendBuilder> legendBuilderProvider;

  public HockeyMatchLineUpBuilder_Factory(Provider<Resources> resProvider,
      Provider<LegendBuilder> legendBuilderProvider) {
    this.resProvider = resProvider;
    this.legendBuilderProvider = legendBuilderProvider;
  }

  @Override
  public HockeyMatchLineUpBuilder get() {
    return provideInstance(resProvider, legendBuilderProvider);
  }

  public static HockeyMatchLineUpBuilder provideInstance(Provider<Resources> resProvider,
      Provider<LegendBuilder> legendBuilderProvider) {
    // A new builder per call means each caller gets its own cached section items.
    return new HockeyMatchLineUpBuilder(resProvider.get(), legendBuilderProvider.get());
  }

  public static HockeyMatchLineUpBuilder_Factory create(Provider<Resources> resProvider,
      Provider<LegendBuilder> legendBuilderProvider) {
    return new HockeyMatchLineUpBuilder_Factory(resProvider, legendBuilderProvider);
  }
}
