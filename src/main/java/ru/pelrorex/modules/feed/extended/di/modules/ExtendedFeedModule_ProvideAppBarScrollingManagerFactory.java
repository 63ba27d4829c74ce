/*
 * Supplies an AppBarScrollingManager on demand. get() passes the stored module through
 * provideInstance to proxyProvideAppBarScrollingManager, which calls the module's provider method
 * and throws a NullPointerException with a fixed message if it returns null. No instance is
 * cached, so each get() returns whatever the module method builds anew.
 */
package ru.pelrorex.modules.feed.extended.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.ui.util.AppBarScrollingManager;

public final class ExtendedFeedModule_ProvideAppBarScrollingManagerFactory implements Factory<AppBarScrollingManager> {
  private final ExtendedFeedModule module;

  public ExtendedFeedModule_ProvideAppBarScrollingManagerFactory(ExtendedFeedModule module) {
    this.module = module;
  }

  @Override
  public AppBarScrollingManager get() {
    return provideInstance(module);
  }

  public static AppBarScrollingManager provideInstance(ExtendedFeedModule module) {
    return proxyProvideAppBarScrollingManager(module);
  }

  public static ExtendedFeedModule_ProvideAppBarScrollingManagerFactory create(
      ExtendedFeedModule module) {
    return new ExtendedFeedModule_ProvideAppBarScrollingManagerFactory(module);
  }

  /**
   * This method is static so a component can call the binding directly with a module, without
   * going through the factory object.
   */
  public static AppBarScrollingManager proxyProvideAppBarScrollingManager(ExtendedFeedModule instance) {
    return Preconditions.checkNotNull(instance.provideAppBarScrollingManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
