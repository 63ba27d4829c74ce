/*
 * Supplies the "main" Section. get() calls provideMainSection on the held module through the
 * static proxy, which throws a NullPointerException if null comes back. With no inputs and no
 * cache, every get() returns a newly built section flagged as main.
 */
package ru.pelrorex.modules.feed.extended.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.entities.Section;

public final class ExtendedFeedModule_ProvideMainSectionFactory implements Factory<Section> {
  private final ExtendedFeedModule module;

  public ExtendedFeedModule_ProvideMainSectionFactory(ExtendedFeedModule module) {
    this.module = module;
  }

  @Override
  public Section get() {
    return provideInstance(module);
  }

  public static Section provideInstance(ExtendedFeedModule module) {
    return proxyProvideMainSection(module);
  }

  public static ExtendedFeedModule_ProvideMainSectionFactory create(ExtendedFeedModule module) {
    return new ExtendedFeedModule_ProvideMainSectionFactory(module);
  }

  public static Section proxyProvideMainSection(ExtendedFeedModule instance) {
    return Preconditions.checkNotNull(instance.provideMainSection(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
