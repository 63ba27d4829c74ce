/*
 * A Factory for IRefWatcherHolder that calls AppModule.privideRefWatcherHolder on each get and
 * keeps no instance of its own.
 */
package ru.pelrorex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.util.leakcanary.IRefWatcherHolder;

public final class AppModule_PrivideRefWatcherHolderFactory
    implements Factory<IRefWatcherHolder> {
  private final AppModule module;

  public AppModule_PrivideRefWatcherHolderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IRefWatcherHolder get() {
    return proxyPrivideRefWatcherHolder(module);
  }

  /**
   * Returned as the Factory interface, unlike the factories whose create returns the concrete
   * class.
   */
  public static Factory<IRefWatcherHolder> create(AppModule module) {
    return new AppModule_PrivideRefWatcherHolderFactory(module);
  }

  public static IRefWatcherHolder proxyPrivideRefWatcherHolder(AppModule instance) {
    // A null result from the module method throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.privideRefWatcherHolder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
