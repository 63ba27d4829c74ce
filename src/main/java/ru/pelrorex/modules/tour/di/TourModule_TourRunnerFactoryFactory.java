package ru.pelrorex.modules.tour.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.config.IRunnerFactory;

public final class TourModule_TourRunnerFactoryFactory implements Factory<IRunnerFactory> {
  /**
   * Called directly by the component; a null return throws instead of flowing into the graph.
   */
  public static IRunnerFactory proxyTourRunnerFactory(TourModule instance) {
    return Preconditions.checkNotNull(instance.tourRunnerFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
