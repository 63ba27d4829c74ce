/*
 * Fills the seven @Inject fields of a BookmarksFragment from dependency providers. The
 * constructor, or create, stores one Provider per field. injectMembers then calls get on each
 * provider in field declaration order and assigns the value through the matching static setter.
 * The static setters can also be called alone to set a single field. Because every field is
 * assigned directly, those fields must stay visible to this class, which shares the fragment's
 * package.
 */
package ru.pelrorex.modules.feed.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.feed.bookmarks.BookmarksSource;

import rx.subjects.PublishSubject;

/**
 * Holds nothing but the providers, so one instance can inject any number of fragments; each
 * injection asks every provider again, and the providers decide whether the value is shared or
 * new.
 */
public final class BookmarksFragment_MembersInjector implements MembersInjector<BookmarksFragment> {
  private final Provider<BookmarksSource> sourceProvider;
  private final Provider<RateDelegate> rateDelegateProvider;
  private final Provider<MainRouter> routerProvider;
  private final Provider<UIPreferences> uiPrefsProvider;
  private final Provider<IContentRunnerFactory> runnerFactoryProvider;
  /**
   * The two subjects differ only in their type argument: Item for additions and ItemParams for
   * removals, matching the two streams the fragment subscribes to.
   */
  private final Provider<PublishSubject<Item>> bookmarkAddedSubjectProvider;
  private final Provider<PublishSubject<ItemParams>> bookmarkRemovedSubjectProvider;

  public BookmarksFragment_MembersInjector(Provider<BookmarksSource> sourceProvider,
      Provider<RateDelegate> rateDelegateProvider,
      Provider<MainRouter> routerProvider,
      Provider<UIPreferences> uiPrefsProvider,
      Provider<IContentRunnerFactory> runnerFactoryProvider,
      Provider<PublishSubject<Item>> bookmarkAddedSubjectProvider,
      Provider<PublishSubject<ItemParams>> bookmarkRemovedSubjectProvider) {
    this.sourceProvider = sourceProvider;
    this.rateDelegateProvider = rateDelegateProvider;
    this.routerProvider = routerProvider;
    this.uiPrefsProvider = uiPrefsProvider;
    this.runnerFactoryProvider = runnerFactoryProvider;
    this.bookmarkAddedSubjectProvider = bookmarkAddedSubjectProvider;
    this.bookmarkRemovedSubjectProvider = bookmarkRemovedSubjectProvider;
  }

  /**
   * Static factory that is equivalent to the constructor, taking the same arguments in the same
   * order and returning the MembersInjector interface.
   */
  public static MembersInjector<BookmarksFragment> create(Provider<BookmarksSource> sourceProvider,
      Provider<RateDelegate> rateDelegateProvider,
      Provider<MainRouter> routerProvider,
      Provider<UIPreferences> uiPrefsProvider,
      Provider<IContentRunnerFactory> runnerFactoryProvider,
      Provider<PublishSubject<Item>> bookmarkAddedSubjectProvider,
      Provider<PublishSubject<ItemParams>> bookmarkRemovedSubjectProvider) {
    return new BookmarksFragment_MembersInjector(sourceProvider, rateDelegateProvider, routerProvider,
        uiPrefsProvider, runnerFactoryProvider, bookmarkAddedSubjectProvider,
        bookmarkRemovedSubjectProvider);
  }

  /**
   * Assigns the field directly, with no check of the value; the fragment relies on source as soon
   * as onCreate calls load.
   */
  public static void injectSource(BookmarksFragment instance, BookmarksSource source) {
    instance.source = source;
  }

  public static void injectRateDelegate(BookmarksFragment instance, RateDelegate rateDelegate) {
    instance.rateDelegate = rateDelegate;
  }

  public static void injectRouter(BookmarksFragment instance, MainRouter router) {
    instance.router = router;
  }

  public static void injectUiPrefs(BookmarksFragment instance, UIPreferences uiPrefs) {
    instance.uiPrefs = uiPrefs;
  }

  public static void injectRunnerFactory(BookmarksFragment instance,
      IContentRunnerFactory runnerFactory) {
    instance.runnerFactory = runnerFactory;
  }

  public static void injectBookmarkAddedSubject(BookmarksFragment instance,
      PublishSubject<Item> bookmarkAddedSubject) {
    instance.bookmarkAddedSubject = bookmarkAddedSubject;
  }

  public static void injectBookmarkRemovedSubject(BookmarksFragment instance,
      PublishSubject<ItemParams> bookmarkRemovedSubject) {
    instance.bookmarkRemovedSubject = bookmarkRemovedSubject;
  }

  @Override
  public void injectMembers(BookmarksFragment instance) {
    injectSource(instance, sourceProvider.get());
    injectRateDelegate(instance, rateDelegateProvider.get());
    injectRouter(instance, routerProvider.get());
    injectUiPrefs(instance, uiPrefsProvider.get());
    injectRunnerFactory(instance, runnerFactoryProvider.get());
    injectBookmarkAddedSubject(instance, bookmarkAddedSubjectProvider.get());
    injectBookmarkRemovedSubject(instance, bookmarkRemovedSubjectProvider.get());
  }
}
