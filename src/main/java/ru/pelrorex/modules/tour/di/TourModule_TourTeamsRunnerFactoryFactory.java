/*
 * Dagger factory for the "tour_teams" runner factory binding. It keeps only the module, and get,
 * provideInstance and proxyTourTeamsRunnerFactory all call module.tourTeamsRunnerFactory(), so
 * each call yields a new TourTeamsRunnerFactory.
 */
package ru.pelrorex.modules.tour.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.config.IRunnerFactory;

public final class TourModule_TourTeamsRunnerFactoryFactory implements Factory<IRunnerFactory> {
  private final TourModule module;

  /**
   * No providers are needed because the module method takes no arguments.
   */
  public TourModule_TourTeamsRunnerFactoryFactory(TourModule module) {
    this.module = module;
  }

  @Override
  public IRunnerFactory get() {
    return provideInstance(module);
  }

  public static IRunnerFactory provideInstance(TourModule module) {
    return proxyTourTeamsRunnerFactory(module);
  }

  public static TourModule_TourTeamsRunnerFactoryFactory create(TourModule module) {
    return new TourModule_TourTeamsRunnerFactoryFactory(module);
  }

  public static IRunnerFactory proxyTourTeamsRunnerFactory(TourModule instance) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.tourTeamsRunnerFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
