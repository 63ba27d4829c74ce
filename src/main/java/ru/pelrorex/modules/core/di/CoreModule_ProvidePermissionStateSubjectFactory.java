/*
 * Supplies the rx BehaviorSubject<PermissionState> from CoreModule.providePermissionStateSubject
 * to Dagger; get() routes through provideInstance to proxyProvidePermissionStateSubject.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.util.permissions.PermissionState;

import rx.subjects.BehaviorSubject;

/**
 * A BehaviorSubject replays its latest value to each new subscriber, so holders of one shared
 * subject see the last PermissionState; whether get() returns one shared subject or a new one each
 * time is up to providePermissionStateSubject, since this factory stores nothing.
 */
public final class CoreModule_ProvidePermissionStateSubjectFactory implements Factory<BehaviorSubject<PermissionState>> {
  private final CoreModule module;

  public CoreModule_ProvidePermissionStateSubjectFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public BehaviorSubject<PermissionState> get() {
    return provideInstance(module);
  }

  public static BehaviorSubject<PermissionState> provideInstance(CoreModule module) {
    return proxyProvidePermissionStateSubject(module);
  }

  public static CoreModule_ProvidePermissionStateSubjectFactory create(CoreModule module) {
    return new CoreModule_ProvidePermissionStateSubjectFactory(module);
  }

  public static BehaviorSubject<PermissionState> proxyProvidePermissionStateSubject(
      CoreModule instance) {
    return Preconditions.checkNotNull(instance.providePermissionStateSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
