/*
 * Supplies the articles section. Each get goes through the module's provideArticlesSection and
 * null-checks the result, so every call returns a new section pairing the articles title with its
 * fragment function.
 */
package ru.pelrorex.modules.feed.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.entities.Section;

public final class FeedModule_ProvideArticlesSectionFactory implements Factory<Section> {
  private final FeedModule module;

  public FeedModule_ProvideArticlesSectionFactory(FeedModule module) {
    this.module = module;
  }

  @Override
  public Section get() {
    return provideInstance(module);
  }

  public static Section provideInstance(FeedModule module) {
    return proxyProvideArticlesSection(module);
  }

  public static FeedModule_ProvideArticlesSectionFactory create(FeedModule module) {
    return new FeedModule_ProvideArticlesSectionFactory(module);
  }

  public static Section proxyProvideArticlesSection(FeedModule instance) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        instance.provideArticlesSection(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
