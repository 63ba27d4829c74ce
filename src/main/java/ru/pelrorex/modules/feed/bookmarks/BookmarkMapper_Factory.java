/*
 * Dagger factory for BookmarkMapper. One shared factory instance is used, and each get builds a
 * new mapper.
 */
package ru.pelrorex.modules.feed.bookmarks;

import dagger.internal.Factory;

public final class BookmarkMapper_Factory implements Factory<BookmarkMapper> {
  /**
   * Safe to share because the factory holds no state.
   */
  private static final BookmarkMapper_Factory INSTANCE = new BookmarkMapper_Factory();

  @Override
  public BookmarkMapper get() {
    return provideInstance();
  }

  public static BookmarkMapper provideInstance() {
    return new BookmarkMapper();
  }

  public static BookmarkMapper_Factory create() {
    return INSTANCE;
  }
}
