/*
 * Shows one status with its comments beneath it in an endless list, loading the status first and
 * then the comments, oldest first. onCreate reads the StatusParams argument, builds the adapter
 * and list delegate, wires the rate, repost, friends and comments delegates, and starts the first
 * load. onCreateView hands the inflated root to every delegate, and onDestroyView and onDestroy
 * release them in the same order. load and loadMoreComments share the two Subscription fields and
 * cancel both before starting, so only one request chain is live at a time. Rating results are
 * pushed back into the matching source, and the injected statusState subject reports whether the
 * status loaded.
 */
package ru.pelrorex.modules.statuses.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;

import javax.inject.Inject;

import ru.pelrorex.modules.comments.analytics.AnalyticsManager;
import ru.pelrorex.modules.comments.api.params.CommentsOrder;
import ru.pelrorex.modules.comments.api.sources.CommentsParams;
import ru.pelrorex.modules.comments.api.sources.CommentsSource;
import ru.pelrorex.modules.comments.ui.delegates.CommentsDelegate;
import ru.pelrorex.modules.comments.ui.items.CommentItem;
import ru.pelrorex.modules.core.api.util.auth.AuthHelper;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.activities.UrlImageActivity;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
import ru.pelrorex.modules.core.ui.delegates.list.EndlessListDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.util.UrlOpenResolver;
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.analytics.Screen;
import ru.pelrorex.modules.statuses.analytics.Screens;
import ru.pelrorex.modules.statuses.api.util.StatusLoadingState;
import ru.pelrorex.modules.statuses.cache.StatusFriendsManager;
import ru.pelrorex.modules.statuses.di.components.StatusesComponent;
import ru.pelrorex.modules.statuses.sources.StatusParams;
import ru.pelrorex.modules.statuses.sources.StatusesSource;
import ru.pelrorex.modules.statuses.ui.activities.StatusActivity;
import ru.pelrorex.modules.statuses.ui.adapters.lists.StatusAdapter;
import ru.pelrorex.modules.statuses.ui.delegates.StatusFriendsDelegate;
import ru.pelrorex.modules.statuses.ui.delegates.StatusRepostDelegate;
import ru.pelrorex.modules.statuses.ui.items.StatusContentItem;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class StatusFragment extends BaseFragment {

    @Inject StatusesSource statusSource;
    @Inject UrlOpenResolver urlResolver;
    @Inject RateDelegate rateDelegate;
    @Inject CommentsDelegate commentsDelegate;
    @Inject StatusRepostDelegate repostDelegate;
    @Inject StatusFriendsManager friendsManager;
    @Inject StatusFriendsDelegate friendsDelegate;
    /**
     * Receives a StatusLoadingState for this status id after each status load: true when the item
     * arrives, false when the request fails.
     */
    @Inject BehaviorSubject<StatusLoadingState> statusState;
    @Inject CommentsSource commentsSource;

    private EndlessListDelegate listDelegate;
    /**
     * statusSubscription holds the combined status-then-comments chain from load, and
     * commentsSubscription holds a load-more request; cancelLoadSubscriptions cancels both.
     */
    private Subscription statusSubscription;
    private Subscription commentsSubscription;
    private StatusAdapter adapter;

    private StatusParams params;
    /**
     * Built in onCreate from the status id; its offset is reset for a full load and set for each
     * page of comments.
     */
    private CommentsParams commentsParams;

    /**
     * Ignores both callback arguments and only recomputes screenName from the fragment's own
     * status id.
     */
    StatusRepostDelegate.RepostResultCallback onRepostResult = (statusId, status) -> screenName = Screens.getStatusScreenName(params.getId());

    /**
     * Routes a finished rating back into the source that owns the item, so its cached copy can
     * reflect the new value; items of any other type are ignored.
     */
    RateDelegate.RateResultCallback onRateResult = (item, type, value) -> {
        if (item instanceof StatusItem) {
            statusSource.update(item, params);
        } else if (item instanceof CommentItem) {
            // The rated comment's id is written into commentsParams before update is called with
            // those params.
            commentsParams.withCommentId(item.getId());
            commentsSource.update((CommentItem) item, commentsParams);
        }
    };
    private String screenName;
    private String gaScreenName;
    private String amScreenName;

    /**
     * Stores the params under "extra_params", the same key onCreate reads back.
     */
    public static StatusFragment create(StatusParams params) {
        Bundle args = new Bundle();
        args.putParcelable("extra_params", params);
        StatusFragment fragment = new StatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These params are the only input of the screen; every later step reads its status id.
        params = getArguments().getParcelable("extra_params");
        // When the argument is missing, the fragment is removed and its activity finished, but
        // only if an activity is still attached.
        if (params == null) {
            Timber.e("somehow null params were passed, finishing.");
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
                getActivity().finish();
            }
        }

        // Comments are requested for the "status" target with this status id and are ordered
        // oldest first.
        commentsParams = new CommentsParams("status", params.getId());
        commentsParams.setOrder(CommentsOrder.OLD);

        adapter = new StatusAdapter()
                .setOnUrlTap(this::openUrl)
                .setFriendsManager(friendsManager)
                .setOnRepostedStatusTap(this::openStatus)
                .setStatusRateCallback(rateDelegate.onRate)
                .setRepostCallback(repostDelegate.onRepost)
                .setCommentRateCallback(rateDelegate.onRate)
                .setOnAttachmentTap(attachment -> openUrl(attachment.getLinkUrl()))
                .setSubscribeCallback(friendsDelegate::handleSubscriptionStateChange)
                .setOnUserTap(userId -> AuthHelper.openUserProfile(getActivity(), userId))
                .setOnImageTap(imgUrl -> UrlImageActivity.start(getActivity(), imgUrl))
                .setReplyCallback(item -> {
                    // Opens the reply flow for the tapped comment and records a reply event under
                    // this screen's analytics names.
                    commentsDelegate.replyToStatusComment(item);
                    analytics.track(AnalyticsManager.createCommentReplyEvent(gaScreenName, amScreenName, item.getId()));
                });

        // The first callback is the list's reload, which forces fresh data with load(true); the
        // second receives the offset of the next page and loads only comments.
        listDelegate = new EndlessListDelegate<>(adapter, () -> load(true), (item, offset) -> loadMoreComments(offset))
                .setNeedToFixCoordinatorLayoutOverscrollIssue(true);
        listDelegate.onCreate(getCompatActivity());

        // Each delegate gets the activity here and the view root in onCreateView, and is torn down
        // in onDestroyView and onDestroy.
        rateDelegate.onCreate(getCompatActivity());
        rateDelegate.setResultCallback(onRateResult);

        // Both analytics screen names are derived from the status id and are shared with the rate
        // delegate and the reply event.
        amScreenName = Screen.STATUS.getAmScreenName(String.valueOf(params.getId()));
        gaScreenName = Screen.STATUS.getGaScreenName(String.valueOf(params.getId()));

        rateDelegate.setAppmetricaScreen(amScreenName);
        rateDelegate.setGaScreen(gaScreenName);

        repostDelegate.onCreate(getCompatActivity());
        repostDelegate.setRepostResultCallback(onRepostResult);

        friendsDelegate.onCreate(getCompatActivity());
        friendsDelegate.setResultCallback((userId, subscribed) -> { });

        commentsDelegate.onCreate(getCompatActivity());

        // Login changes and friend-list changes only redraw the existing rows; nothing is fetched
        // again.
        authManager.onAuthorizationStateChanged().compose(unsubscribeOnDestroy()).subscribe(v -> refreshAdapter());
        friendsManager.friendsChangedSubject.compose(unsubscribeOnDestroy()).subscribe(v -> refreshAdapter());

        // The first load is not forced, so the sources may answer from their caches.
        load(false);
    }

    private void openStatus(long id) {
        // Works on a clone so this fragment's params keep its own id; the reposted status opens
        // with swiping turned off.
        StatusActivity.start(getActivity(), params.createClone().setId(id).setSwipeable(false));
    }

    private void openUrl(String url) {
        // The loading dialog stays up until the resolver calls back with
        // dismissRunningProgressDialog.
        showProgressDialog(0, R.string.loading, true);
        urlResolver.openUrl(url, this::dismissRunningProgressDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_status_content, container, false);
        listDelegate.onCreateView(root);
        rateDelegate.onCreateView(root);
        repostDelegate.onCreateView(root);
        friendsDelegate.onCreateView(root);
        commentsDelegate.onCreateView(root);
        return root;
    }

    private void load(boolean reload) {
        // Any earlier status or comments request is dropped before the new chain starts, so late
        // results cannot land on top of the new ones.
        cancelLoadSubscriptions();

        Observable statusObservable = statusSource.getItem(params, reload)
                .doOnNext(statusItem -> {
                    // The status row is set first. Load-more is armed only when the status reports
                    // at least one comment, so a status with zero comments never asks for a
                    // comments page.
                    listDelegate.setItem(new StatusContentItem(statusItem));
                    statusState.onNext(new StatusLoadingState(params.getId(), true));

                    if (statusItem.getCommentsCount() > 0)
                        listDelegate.prepareToLoadingMore();
                }).doOnError(throwable -> {
                    listDelegate.handleError(throwable);
                    statusState.onNext(new StatusLoadingState(params.getId(), false));
                });

        // A full load always starts the comments from the first page.
        commentsParams.resetOffset();
        Observable commentsObservable = commentsSource.getList(commentsParams, reload)
                .doOnNext(listDelegate::finishLoadingMore)
                .doOnError(e -> listDelegate.handleError(e, true));

        // concat subscribes to the comments request only after the status request completes, and
        // an error in the status request ends the chain before any comments are requested. Results
        // and errors are already handled in the doOnNext and doOnError steps, so the subscriber's
        // own callbacks are empty.
        statusSubscription = Observable.concat(statusObservable, commentsObservable).subscribe(v -> { }, e -> { });
    }

    private void loadMoreComments(int offset) {
        cancelLoadSubscriptions();
        // The delegate's offset is lowered by one before it is used as the comments offset; for
        // example, an offset of 21 becomes 20.
        commentsParams.setOffset(offset - 1);
        commentsSubscription = commentsSource.getList(commentsParams, false)
                .subscribe(listDelegate::finishLoadingMore,
                        throwable -> listDelegate.handleError(throwable, true));
        // Set only after the page request has started.
        listDelegate.setRestrictLoadMode(true);
    }

    /**
     * A null comment triggers a forced reload of both the status and its comments; otherwise the
     * comment is appended as a single-item page, and this method makes no request.
     */
    public void onNewCommentAdded(CommentItem newCommentItem) {
        if (newCommentItem == null)
            load(true);
        else
            listDelegate.finishLoadingMore(Collections.singletonList(newCommentItem));
    }

    private void refreshAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private void cancelLoadSubscriptions() {
        if (statusSubscription != null)
            statusSubscription.unsubscribe();

        if (commentsSubscription != null)
            commentsSubscription.unsubscribe();
    }

    @Override
    protected void inject(Injector injector) {
        ((StatusesComponent) injector.component()).inject(this);
    }

    @Override
    public void onDestroyView() {
        listDelegate.onDestroyView();
        rateDelegate.onDestroyView();
        repostDelegate.onDestroyView();
        friendsDelegate.onDestroyView();
        commentsDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled before the delegates are destroyed, so their results are
        // no longer delivered to released delegates.
        cancelLoadSubscriptions();
        listDelegate.onDestroy();
        rateDelegate.onDestroy();
        repostDelegate.onDestroy();
        friendsDelegate.onDestroy();
        commentsDelegate.onDestroy();
        super.onDestroy();
    }
}
