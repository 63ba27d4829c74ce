/*
 * Supplies Glide's BitmapPool. get() resolves Glide through glideProvider,
 * CoreModule.provideBitmapPool reads the pool from it, and the result is null-checked. The pool
 * always belongs to whichever Glide the provider yields.
 */
package ru.pelrorex.modules.core.di;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideBitmapPoolFactory implements Factory<BitmapPool> {
  private final CoreModule module;

  private final Provider<Glide> glideProvider;

  public CoreModule_ProvideBitmapPoolFactory(CoreModule module, Provider<Glide> glideProvider) {
    this.module = module;
    this.glideProvider = glideProvider;
  }

  @Override
  public BitmapPool get() {
    return provideInstance(module, glideProvider);
  }

  public static BitmapPool provideInstance(CoreModule module, Provider<Glide> glideProvider) {
    // Glide is fetched on each call rather than once at creation, so creating this factory does
    // not touch Glide; only get() does.
    return proxyProvideBitmapPool(module, glideProvider.get());
  }

  public static CoreModule_ProvideBitmapPoolFactory create(CoreModule module,
      Provider<Glide> glideProvider) {
    return new CoreModule_ProvideBitmapPoolFactory(module, glideProvider);
  }

  public static BitmapPool proxyProvideBitmapPool(CoreModule instance, Glide glide) {
    return Preconditions.checkNotNull(instance.provideBitmapPool(glide), "Cannot return null from a non-@Nullable @Provides method");
  }
}
