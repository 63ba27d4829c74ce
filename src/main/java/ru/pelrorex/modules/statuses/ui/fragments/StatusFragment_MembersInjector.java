package ru.pelrorex.modules.statuses.ui.fragments;

import dagger.MembersInjector;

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

/**
 * Each method assigns one injected dependency straight to the fragment's package-visible field.
 * This is why those fields are not private.
 */
public final class StatusFragment_MembersInjector implements MembersInjector<StatusFragment> {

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

  /**
   * Every instance receives the subject passed in, so emissions from StatusFragment reach whoever
   * else holds that same subject.
   */
  public static void injectStatusState(StatusFragment instance,
      BehaviorSubject<StatusLoadingState> statusState) {
    instance.statusState = statusState;
  }
}
