/*
 * Fills the injected fields of a StatusFragment from a set of providers. The constructor, or
 * create, stores one Provider per field. injectMembers asks each provider for a value with get()
 * and assigns it through a matching static helper. It does this in a fixed order: status source,
 * comments source, URL resolver, rate delegate, comments delegate, repost delegate, friends
 * manager, friends delegate and status state. The helpers write the fields directly, which works
 * only because StatusFragment declares them package-private and both classes share a package.
 * Injection has to finish before the fragment's onCreate runs, since onCreate uses these fields at
 * once.
 */
package ru.pelrorex.modules.statuses.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.comments.api.sources.CommentsSource;
import ru.pelrorex.modules.comments.ui.delegates.CommentsDelegate;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
import ru.pelrorex.modules.core.util.UrlOpenResolver;
import ru.pelrorex.modules.statuses.api.util.StatusLoadingState;
import ru.pelrorex.modules.statuses.cache.StatusFriendsManager;
import ru.pelrorex.modules.statuses.sources.StatusesSource;
import ru.pelrorex.modules.statuses.ui.delegates.StatusFriendsDelegate;
import ru.pelrorex.modules.statuses.ui.delegates.StatusRepostDelegate;

import rx.subjects.BehaviorSubject;

public final class StatusFragment_MembersInjector implements MembersInjector<StatusFragment> {
  private final Provider<StatusesSource> statusSourceProvider;

  private final Provider<CommentsSource> commentsSourceProvider;

  private final Provider<UrlOpenResolver> urlResolverProvider;

  private final Provider<RateDelegate> rateDelegateProvider;

  private final Provider<CommentsDelegate> commentsDelegateProvider;

  private final Provider<StatusRepostDelegate> repostDelegateProvider;

  private final Provider<StatusFriendsManager> friendsManagerProvider;

  private final Provider<StatusFriendsDelegate> friendsDelegateProvider;

  /**
   * The status-state subject is provided like any other dependency; whether other objects see the
   * same subject depends on what this provider returns.
   */
  private final Provider<BehaviorSubject<StatusLoadingState>> statusStateProvider;

  /**
   * Only stores the providers; no provider is called until injectMembers runs, so building the
   * injector creates no dependencies.
   */
  public StatusFragment_MembersInjector(Provider<StatusesSource> statusSourceProvider,
      Provider<CommentsSource> commentsSourceProvider,
      Provider<UrlOpenResolver> urlResolverProvider,
      Provider<RateDelegate> rateDelegateProvider,
      Provider<CommentsDelegate> commentsDelegateProvider,
      Provider<StatusRepostDelegate> repostDelegateProvider,
      Provider<StatusFriendsManager> friendsManagerProvider,
      Provider<StatusFriendsDelegate> friendsDelegateProvider,
      Provider<BehaviorSubject<StatusLoadingState>> statusStateProvider) {
    this.statusSourceProvider = statusSourceProvider;
    this.commentsSourceProvider = commentsSourceProvider;
    this.urlResolverProvider = urlResolverProvider;
    this.rateDelegateProvider = rateDelegateProvider;
    this.commentsDelegateProvider = commentsDelegateProvider;
    this.repostDelegateProvider = repostDelegateProvider;
    this.friendsManagerProvider = friendsManagerProvider;
    this.friendsDelegateProvider = friendsDelegateProvider;
    this.statusStateProvider = statusStateProvider;
  }

  /**
   * Static factory that takes the same arguments, in the same order, as the constructor and passes
   * them on unchanged.
   */
  public static MembersInjector<StatusFragment> create(Provider<StatusesSource> statusSourceProvider,
      Provider<CommentsSource> commentsSourceProvider,
      Provider<UrlOpenResolver> urlResolverProvider,
      Provider<RateDelegate> rateDelegateProvider,
      Provider<CommentsDelegate> commentsDelegateProvider,
      Provider<StatusRepostDelegate> repostDelegateProvider,
      Provider<StatusFriendsManager> friendsManagerProvider,
      Provider<StatusFriendsDelegate> friendsDelegateProvider,
      Provider<BehaviorSubject<StatusLoadingState>> statusStateProvider) {
    return new StatusFragment_MembersInjector(statusSourceProvider, commentsSourceProvider, urlResolverProvider, rateDelegateProvider, commentsDelegateProvider, repostDelegateProvider, friendsManagerProvider, friendsDelegateProvider, statusStateProvider);
  }

  /**
   * Each get() may return a new or a shared instance, depending on how the binding is scoped;
   * injecting the same fragment twice replaces every field.
   */
  @Override
  public void injectMembers(StatusFragment instance) {
    injectStatusSource(instance, statusSourceProvider.get());
    injectCommentsSource(instance, commentsSourceProvider.get());
    injectUrlResolver(instance, urlResolverProvider.get());
    injectRateDelegate(instance, rateDelegateProvider.get());
    injectCommentsDelegate(instance, commentsDelegateProvider.get());
    injectRepostDelegate(instance, repostDelegateProvider.get());
    injectFriendsManager(instance, friendsManagerProvider.get());
    injectFriendsDelegate(instance, friendsDelegateProvider.get());
    injectStatusState(instance, statusStateProvider.get());
  }


  /**
   * The static helpers let a caller set a single field with a value it already has, bypassing the
   * providers.
   */
  public static void injectStatusSource(StatusFragment instance, StatusesSource statusSource) {
    instance.statusSource = statusSource;
  }

  public static void injectCommentsSource(StatusFragment instance, CommentsSource commentsSource) {
    instance.commentsSource = commentsSource;
  }

  public static void injectUrlResolver(StatusFragment instance, UrlOpenResolver urlResolver) {
    instance.urlResolver = urlResolver;
  }

  public static void injectRateDelegate(StatusFragment instance, RateDelegate rateDelegate) {
    instance.rateDelegate = rateDelegate;
  }

  public static void injectCommentsDelegate(StatusFragment instance,
      CommentsDelegate commentsDelegate) {
    instance.commentsDelegate = commentsDelegate;
  }

  public static void injectRepostDelegate(StatusFragment instance,
      StatusRepostDelegate repostDelegate) {
    instance.repostDelegate = repostDelegate;
  }

  public static void injectFriendsManager(StatusFragment instance,
      StatusFriendsManager friendsManager) {
    instance.friendsManager = friendsManager;
  }

  public static void injectFriendsDelegate(StatusFragment instance,
      StatusFriendsDelegate friendsDelegate) {
    instance.friendsDelegate = friendsDelegate;
  }

  public static void injectStatusState(StatusFragment instance,
      BehaviorSubject<StatusLoadingState> statusState) {
    instance.statusState = statusState;
  }
}
