/*
 * Supplies the BehaviorSubject bound under the fav_sync_state name by calling
 * CoreModule.provideFavSyncStateSubject and null-checking it. The name qualifier sits on the
 * module method, not on this class, whose type is only BehaviorSubject<Boolean>. Each get()
 * creates a new subject with no initial value.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subjects.BehaviorSubject;

public final class CoreModule_ProvideFavSyncStateSubjectFactory implements Factory<BehaviorSubject<Boolean>> {
  private final CoreModule module;

  public CoreModule_ProvideFavSyncStateSubjectFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public BehaviorSubject<Boolean> get() {
    return provideInstance(module);
  }

  public static BehaviorSubject<Boolean> provideInstance(CoreModule module) {
    return proxyProvideFavSyncStateSubject(module);
  }

  public static CoreModule_ProvideFavSyncStateSubjectFactory create(CoreModule module) {
    return new CoreModule_ProvideFavSyncStateSubjectFactory(module);
  }

  public static BehaviorSubject<Boolean> proxyProvideFavSyncStateSubject(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideFavSyncStateSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
