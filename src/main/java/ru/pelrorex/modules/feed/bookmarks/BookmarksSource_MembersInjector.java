/*
 * Fills the six dependency fields of a BookmarksSource: Gson, a context, the bookmark mapper, the
 * feed item builder and the two subjects for added and removed bookmarks. The constructor or
 * create stores one provider per field, and injectMembers takes a value from each and assigns it
 * through the static inject methods.
 */
package ru.pelrorex.modules.feed.bookmarks;

import dagger.MembersInjector;

import javax.inject.Provider;

import android.content.Context;
import com.google.gson.Gson;
import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;
import rx.subjects.PublishSubject;

/**
 * The fields written here must be visible from this package, so making one of them private in
 * BookmarksSource breaks these assignments.
 */
public final class BookmarksSource_MembersInjector implements MembersInjector<BookmarksSource> {
  private final Provider<Gson> gsonProvider;
  private final Provider<Context> ctxProvider;
  private final Provider<BookmarkMapper> mapperProvider;
  private final Provider<FeedItemBuilder> feedItemBuilderProvider;
  private final Provider<PublishSubject<Item>> bookmarkAddedSubjectProvider;
  private final Provider<PublishSubject<ItemParams>> bookmarkRemovedSubjectProvider;

  /**
   * Only stores the providers; no value is requested until injectMembers runs.
   */
  public BookmarksSource_MembersInjector(
      Provider<Gson> gsonProvider,
      Provider<Context> ctxProvider,
      Provider<BookmarkMapper> mapperProvider,
      Provider<FeedItemBuilder> feedItemBuilderProvider,
      Provider<PublishSubject<Item>> bookmarkAddedSubjectProvider,
      Provider<PublishSubject<ItemParams>> bookmarkRemovedSubjectProvider) {
    this.gsonProvider = gsonProvider;
    this.ctxProvider = ctxProvider;
    this.mapperProvider = mapperProvider;
    this.feedItemBuilderProvider = feedItemBuilderProvider;
    this.bookmarkAddedSubjectProvider = bookmarkAddedSubjectProvider;
    this.bookmarkRemovedSubjectProvider = bookmarkRemovedSubjectProvider;
  }

  /**
   * Gives the same result as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<BookmarksSource> create(
      Provider<Gson> gsonProvider,
      Provider<Context> ctxProvider,
      Provider<BookmarkMapper> mapperProvider,
      Provider<FeedItemBuilder> feedItemBuilderProvider,
      Provider<PublishSubject<Item>> bookmarkAddedSubjectProvider,
      Provider<PublishSubject<ItemParams>> bookmarkRemovedSubjectProvider) {
    return new BookmarksSource_MembersInjector(gsonProvider, ctxProvider, mapperProvider, feedItemBuilderProvider, bookmarkAddedSubjectProvider, bookmarkRemovedSubjectProvider);
  }

  /**
   * Calls get on every provider at each injection, so an unscoped provider yields a fresh object
   * per BookmarksSource; if one get throws, the fields assigned before it stay set.
   */
  @Override
  public void injectMembers(BookmarksSource instance) {
    injectGson(instance, gsonProvider.get());
    injectCtx(instance, ctxProvider.get());
    injectMapper(instance, mapperProvider.get());
    injectFeedItemBuilder(instance, feedItemBuilderProvider.get());
    injectBookmarkAddedSubject(instance, bookmarkAddedSubjectProvider.get());
    injectBookmarkRemovedSubject(instance, bookmarkRemovedSubjectProvider.get());
  }

  /**
   * Each static method assigns one field directly, so a single dependency can be set without
   * providers.
   */
  public static void injectGson(BookmarksSource instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectCtx(BookmarksSource instance, Context ctx) {
    instance.ctx = ctx;
  }

  public static void injectMapper(BookmarksSource instance, BookmarkMapper mapper) {
    instance.mapper = mapper;
  }

  public static void injectFeedItemBuilder(BookmarksSource instance, FeedItemBuilder feedItemBuilder) {
    instance.feedItemBuilder = feedItemBuilder;
  }

  /**
   * The added subject carries whole Items while the removed one carries only ItemParams, so the
   * two subjects have distinct types.
   */
  public static void injectBookmarkAddedSubject(BookmarksSource instance, PublishSubject<Item> bookmarkAddedSubject) {
    instance.bookmarkAddedSubject = bookmarkAddedSubject;
  }

  public static void injectBookmarkRemovedSubject(BookmarksSource instance, PublishSubject<ItemParams> bookmarkRemovedSubject) {
    instance.bookmarkRemovedSubject = bookmarkRemovedSubject;
  }
}
