/*
 * Yields the status loading-state subject: get() and provideInstance both end in the static proxy,
 * which calls the module and throws a NullPointerException with the given message on a null
 * result. Nothing is cached here, so two get() calls give two distinct subjects, each starting
 * from the module's initial state.
 */
package ru.pelrorex.modules.statuses.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.statuses.api.util.StatusLoadingState;

import rx.subjects.BehaviorSubject;

public final class StatusesModule_ProvideStatusStateFactory implements Factory<BehaviorSubject<StatusLoadingState>> {
  private final StatusesModule module;

  public StatusesModule_ProvideStatusStateFactory(StatusesModule module) {
    this.module = module;
  }

  @Override
  public BehaviorSubject<StatusLoadingState> get() {
    return provideInstance(module);
  }

  public static BehaviorSubject<StatusLoadingState> provideInstance(StatusesModule module) {
    return proxyProvideStatusState(module);
  }

  public static StatusesModule_ProvideStatusStateFactory create(StatusesModule module) {
    return new StatusesModule_ProvideStatusStateFactory(module);
  }

  public static BehaviorSubject<StatusLoadingState> proxyProvideStatusState(StatusesModule instance) {
    return Preconditions.checkNotNull(instance.provideStatusState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
