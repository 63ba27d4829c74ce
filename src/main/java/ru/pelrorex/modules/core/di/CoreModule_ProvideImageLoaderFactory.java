/*
 * Supplies a Glide RequestManager from CoreModule.provideImageLoader to Dagger; get() goes through
 * provideInstance to proxyProvideImageLoader, the only step that calls the module.
 */
package ru.pelrorex.modules.core.di;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideImageLoaderFactory implements Factory<RequestManager> {
  private final CoreModule module;

  public CoreModule_ProvideImageLoaderFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public RequestManager get() {
    return provideInstance(module);
  }

  public static RequestManager provideInstance(CoreModule module) {
    return proxyProvideImageLoader(module);
  }

  public static CoreModule_ProvideImageLoaderFactory create(CoreModule module) {
    return new CoreModule_ProvideImageLoaderFactory(module);
  }

  /**
   * Dagger's Preconditions.checkNotNull throws NullPointerException with the given message when
   * provideImageLoader returns null, so callers never receive a null RequestManager.
   */
  public static RequestManager proxyProvideImageLoader(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
