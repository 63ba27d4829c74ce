/*
 * Provider for the teams builder: create always returns the one shared factory instance, while get
 * and provideInstance build a new builder on every call, with no caching.
 */
package ru.pelrorex.modules.tour.ui.util;

import dagger.internal.Factory;

public final class TourTeamsBuilder_Factory implements Factory<TourTeamsBuilder> {
  private static final TourTeamsBuilder_Factory INSTANCE = new TourTeamsBuilder_Factory();

  @Override
  public TourTeamsBuilder get() {
    return provideInstance();
  }

  public static TourTeamsBuilder provideInstance() {
    return new TourTeamsBuilder();
  }

  public static TourTeamsBuilder_Factory create() {
    return INSTANCE;
  }
}
