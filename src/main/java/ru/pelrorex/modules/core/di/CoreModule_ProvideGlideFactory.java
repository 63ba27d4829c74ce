/*
 * Supplies the Glide instance held by CoreModule to Dagger: get() and provideInstance both pass
 * the module to proxyProvideGlide, which calls provideGlide and rejects a null result.
 */
package ru.pelrorex.modules.core.di;

import com.bumptech.glide.Glide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideGlideFactory implements Factory<Glide> {
  /**
   * Module whose provideGlide is called on every get(); this factory keeps no copy of the result.
   */
  private final CoreModule module;

  public CoreModule_ProvideGlideFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Glide get() {
    return provideInstance(module);
  }

  public static Glide provideInstance(CoreModule module) {
    return proxyProvideGlide(module);
  }

  public static CoreModule_ProvideGlideFactory create(CoreModule module) {
    return new CoreModule_ProvideGlideFactory(module);
  }

  public static Glide proxyProvideGlide(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideGlide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
