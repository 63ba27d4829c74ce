/*
 * Passes each request to CoreModule.provideExecutor and null-checks the pool. This class stores no
 * pool, so every get() makes a new ThreadPoolExecutor; the one-per-component rule of the
 * @Singleton binding is not kept by this class.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class CoreModule_ProvideExecutorFactory implements Factory<ExecutorService> {
  private final CoreModule module;

  public CoreModule_ProvideExecutorFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    // Calling get() directly twice yields two separate pools.
    return provideInstance(module);
  }

  public static ExecutorService provideInstance(CoreModule module) {
    return proxyProvideExecutor(module);
  }

  public static CoreModule_ProvideExecutorFactory create(CoreModule module) {
    return new CoreModule_ProvideExecutorFactory(module);
  }

  public static ExecutorService proxyProvideExecutor(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
