/*
 * Supplies the bookmark added subject. get, provideInstance and the proxy all end in one call to
 * the module's bookmarkAddedSubject, followed by a null check. The factory keeps no instance of
 * its own, so every get creates a new subject.
 */
package ru.pelrorex.modules.feed.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.ui.items.Item;

import rx.subjects.PublishSubject;

public final class FeedModule_BookmarkAddedSubjectFactory
    implements Factory<PublishSubject<Item>> {
  private final FeedModule module;

  public FeedModule_BookmarkAddedSubjectFactory(FeedModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<Item> get() {
    return provideInstance(module);
  }

  public static PublishSubject<Item> provideInstance(FeedModule module) {
    return proxyBookmarkAddedSubject(module);
  }

  public static FeedModule_BookmarkAddedSubjectFactory create(FeedModule module) {
    return new FeedModule_BookmarkAddedSubjectFactory(module);
  }

  public static PublishSubject<Item> proxyBookmarkAddedSubject(FeedModule instance) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        instance.bookmarkAddedSubject(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
