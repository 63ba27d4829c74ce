/*
 * Supplies a BehaviorSubject<Boolean> from CoreModule.provideSidebarState to Dagger; get() passes
 * the module through provideInstance to proxyProvideSidebarState.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subjects.BehaviorSubject;

public final class CoreModule_ProvideSidebarStateFactory implements Factory<BehaviorSubject<Boolean>> {
  private final CoreModule module;

  public CoreModule_ProvideSidebarStateFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public BehaviorSubject<Boolean> get() {
    return provideInstance(module);
  }

  public static BehaviorSubject<Boolean> provideInstance(CoreModule module) {
    return proxyProvideSidebarState(module);
  }

  public static CoreModule_ProvideSidebarStateFactory create(CoreModule module) {
    return new CoreModule_ProvideSidebarStateFactory(module);
  }

  /**
   * Null from provideSidebarState throws NullPointerException; otherwise subscribers get whatever
   * subject the module returns and, because it is a BehaviorSubject, its latest Boolean on
   * subscribing.
   */
  public static BehaviorSubject<Boolean> proxyProvideSidebarState(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideSidebarState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
