/*
 * Dagger factory that builds BookmarksSource from seven providers. The constructor receives only
 * the injector, and the source injects itself through the feed component. After that, the factory
 * assigns the six remaining fields again through BookmarksSource_MembersInjector, using its own
 * providers. Each get calls every provider once and returns a new source, so instances are not
 * shared by this factory.
 */
package ru.pelrorex.modules.feed.bookmarks;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;

import rx.subjects.PublishSubject;

public final class BookmarksSource_Factory implements Factory<BookmarksSource> {
  /**
   * Used only to supply the constructor argument; the other six providers feed the
   * member-injection calls.
   */
  private final Provider<Injector> injectorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> ctxProvider;

  private final Provider<BookmarkMapper> mapperProvider;

  private final Provider<FeedItemBuilder> feedItemBuilderProvider;

  private final Provider<PublishSubject<Item>> bookmarkAddedSubjectProvider;

  private final Provider<PublishSubject<ItemParams>> bookmarkRemovedSubjectProvider;

  /**
   * Only stores the providers; none of them is called until get or provideInstance runs.
   */
  public BookmarksSource_Factory(Provider<Injector> injectorProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> ctxProvider,
      Provider<BookmarkMapper> mapperProvider,
      Provider<FeedItemBuilder> feedItemBuilderProvider,
      Provider<PublishSubject<Item>> bookmarkAddedSubjectProvider,
      Provider<PublishSubject<ItemParams>> bookmarkRemovedSubjectProvider) {  
    this.injectorProvider = injectorProvider;
    this.gsonProvider = gsonProvider;
    this.ctxProvider = ctxProvider;
    this.mapperProvider = mapperProvider;
    this.feedItemBuilderProvider = feedItemBuilderProvider;
    this.bookmarkAddedSubjectProvider = bookmarkAddedSubjectProvider;
    this.bookmarkRemovedSubjectProvider = bookmarkRemovedSubjectProvider;
  }

  @Override
  public BookmarksSource get() {  
    // Delegates to the static builder, so get and provideInstance produce identical results.
    return provideInstance(injectorProvider, gsonProvider, ctxProvider, mapperProvider, feedItemBuilderProvider, bookmarkAddedSubjectProvider, bookmarkRemovedSubjectProvider);
  }

  public static BookmarksSource provideInstance(Provider<Injector> injectorProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> ctxProvider,
      Provider<BookmarkMapper> mapperProvider,
      Provider<FeedItemBuilder> feedItemBuilderProvider,
      Provider<PublishSubject<Item>> bookmarkAddedSubjectProvider,
      Provider<PublishSubject<ItemParams>> bookmarkRemovedSubjectProvider) {  
    // Construction already runs component.inject, so the fields are set once before the calls
    // below run.
    BookmarksSource instance = new BookmarksSource(injectorProvider.get());
    // These calls run after construction and assign each field from its provider, one get per
    // provider for this instance.
    BookmarksSource_MembersInjector.injectGson(instance, gsonProvider.get());
    BookmarksSource_MembersInjector.injectCtx(instance, ctxProvider.get());
    BookmarksSource_MembersInjector.injectMapper(instance, mapperProvider.get());
    BookmarksSource_MembersInjector.injectFeedItemBuilder(instance, feedItemBuilderProvider.get());
    BookmarksSource_MembersInjector.injectBookmarkAddedSubject(instance, bookmarkAddedSubjectProvider.get());
    BookmarksSource_MembersInjector.injectBookmarkRemovedSubject(instance, bookmarkRemovedSubjectProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on every call, unlike BookmarkMapper_Factory, which hands back a single
   * shared instance.
   */
  public static BookmarksSource_Factory create(Provider<Injector> injectorProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> ctxProvider,
      Provider<BookmarkMapper> mapperProvider,
      Provider<FeedItemBuilder> feedItemBuilderProvider,
      Provider<PublishSubject<Item>> bookmarkAddedSubjectProvider,
      Provider<PublishSubject<ItemParams>> bookmarkRemovedSubjectProvider) {  
    return new BookmarksSource_Factory(injectorProvider, gsonProvider, ctxProvider, mapperProvider, feedItemBuilderProvider, bookmarkAddedSubjectProvider, bookmarkRemovedSubjectProvider);
  }

  /**
   * Builds a source from the injector alone with no member-injector calls, so its fields come only
   * from the constructor's component injection.
   */
  public static BookmarksSource newBookmarksSource(Injector injector) {  
    return new BookmarksSource(injector);
  }
}
