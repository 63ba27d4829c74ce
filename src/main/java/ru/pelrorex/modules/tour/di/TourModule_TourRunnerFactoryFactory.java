/*
 * Dagger factory for the "tour" runner factory binding. It keeps only the module, and get,
 * provideInstance and proxyTourRunnerFactory all lead to module.tourRunnerFactory(), so each call
 * yields a new TourRunnerFactory.
 */
package ru.pelrorex.modules.tour.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.config.IRunnerFactory;

public final class TourModule_TourRunnerFactoryFactory implements Factory<IRunnerFactory> {
  private final TourModule module;

  public TourModule_TourRunnerFactoryFactory(TourModule module) {
    this.module = module;
  }

  @Override
  public IRunnerFactory get() {
    return provideInstance(module);
  }

  public static IRunnerFactory provideInstance(TourModule module) {
    return proxyTourRunnerFactory(module);
  }

  public static TourModule_TourRunnerFactoryFactory create(TourModule module) {
    return new TourModule_TourRunnerFactoryFactory(module);
  }

  public static IRunnerFactory proxyTourRunnerFactory(TourModule instance) {
    // If the module returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.tourRunnerFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
