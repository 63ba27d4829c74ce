/*
 * Builds an EventManager on each get() by calling CoreModule.provideEventManager and null-checking
 * the result. Each instance wraps EventBus's default bus, so the managers differ but the bus they
 * use is shared.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.events.EventManager;

public final class CoreModule_ProvideEventManagerFactory implements Factory<EventManager> {
  private final CoreModule module;

  public CoreModule_ProvideEventManagerFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public EventManager get() {
    return provideInstance(module);
  }

  public static EventManager provideInstance(CoreModule module) {
    return proxyProvideEventManager(module);
  }

  /**
   * Works the same as the constructor; create only wraps new.
   */
  public static CoreModule_ProvideEventManagerFactory create(CoreModule module) {
    return new CoreModule_ProvideEventManagerFactory(module);
  }

  public static EventManager proxyProvideEventManager(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideEventManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
