/*
 * Supplies the bookmark removed subject in the same way as the added one. Every get path calls the
 * module's bookmarkRemovedSubject once and null-checks the result, and the factory keeps no
 * instance, so each call yields a new subject.
 */
package ru.pelrorex.modules.feed.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.params.ItemParams;

import rx.subjects.PublishSubject;

public final class FeedModule_BookmarkRemovedSubjectFactory
    implements Factory<PublishSubject<ItemParams>> {
  private final FeedModule module;

  public FeedModule_BookmarkRemovedSubjectFactory(FeedModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<ItemParams> get() {
    return provideInstance(module);
  }

  public static PublishSubject<ItemParams> provideInstance(FeedModule module) {
    return proxyBookmarkRemovedSubject(module);
  }

  public static FeedModule_BookmarkRemovedSubjectFactory create(FeedModule module) {
    return new FeedModule_BookmarkRemovedSubjectFactory(module);
  }

  public static PublishSubject<ItemParams> proxyBookmarkRemovedSubject(FeedModule instance) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        instance.bookmarkRemovedSubject(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
