/*
 * Dagger Factory that builds a new LegendBuilder on each get() call, pulling Resources from its
 * provider at that moment; create only stores the provider.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegendBuilder_Factory implements Factory<LegendBuilder> {
  private final Provider<Resources> resourcesProvider;

  public LegendBuilder_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public LegendBuilder get() {
    return provideInstance(resourcesProvider);
  }

  public static LegendBuilder provideInstance(Provider<Resources> resourcesProvider) {
    return new LegendBuilder(resourcesProvider.get());
  }

  public static LegendBuilder_Factory create(Provider<Resources> resourcesProvider) {
    return new LegendBuilder_Factory(resourcesProvider);
  }
}
