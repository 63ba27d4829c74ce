/*
 * A Factory for ICleanUpManager: each get resolves the Context provider and passes the value to
 * AppModule.provideCleanUpManager, rejecting a null result.
 */
package ru.pelrorex.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.cache.ICleanUpManager;

public final class AppModule_ProvideCleanUpManagerFactory implements Factory<ICleanUpManager> {
  private final AppModule module;

  /**
   * A provider rather than a value, so the context is fetched on each get.
   */
  private final Provider<Context> ctxProvider;

  public AppModule_ProvideCleanUpManagerFactory(
      AppModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ICleanUpManager get() {
    return provideInstance(module, ctxProvider);
  }

  /**
   * The static path shared by get; it takes the provider and resolves it right before the module
   * call.
   */
  public static ICleanUpManager provideInstance(AppModule module, Provider<Context> ctxProvider) {
    return proxyProvideCleanUpManager(module, ctxProvider.get());
  }

  public static AppModule_ProvideCleanUpManagerFactory create(
      AppModule module, Provider<Context> ctxProvider) {
    return new AppModule_ProvideCleanUpManagerFactory(module, ctxProvider);
  }

  public static ICleanUpManager proxyProvideCleanUpManager(AppModule instance, Context ctx) {
    // A null manager throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.provideCleanUpManager(ctx),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
