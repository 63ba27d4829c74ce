/*
 * Supplies ISidebarImageLoaderDelegate by passing an ImageLoader from its provider to
 * LegacyMatchModule.provideSidebarImageLoaderDelegate. Unlike the other factories in this package,
 * it has neither a static create nor a provideInstance, so it is built through the constructor and
 * get calls the proxy directly.
 */
package ru.pelrorex.modules.match.legacy.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.ui.sidebar.ISidebarImageLoaderDelegate;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class LegacyMatchModule_ProvideSidebarImageLoaderDelegateFactory implements Factory<ISidebarImageLoaderDelegate> {
  private final LegacyMatchModule module;

  private final Provider<ImageLoader> imageLoaderProvider;

  public LegacyMatchModule_ProvideSidebarImageLoaderDelegateFactory(LegacyMatchModule module,
      Provider<ImageLoader> imageLoaderProvider) {
    this.module = module;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public ISidebarImageLoaderDelegate get() {
    // Each get asks the provider for an ImageLoader again, so whether delegates share a loader
    // depends on how ImageLoader is bound.
    return proxyProvideSidebarImageLoaderDelegate(module, imageLoaderProvider.get());
  }

  public static ISidebarImageLoaderDelegate proxyProvideSidebarImageLoaderDelegate(LegacyMatchModule instance, ImageLoader imageLoader) {
    // A null delegate from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSidebarImageLoaderDelegate(imageLoader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
