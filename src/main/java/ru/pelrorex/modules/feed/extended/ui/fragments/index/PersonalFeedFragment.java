/*
 * Shows the personal news feed as an endless list that mixes statuses and feed articles, and
 * routes taps on them to status, blog, profile, image and content screens. onCreate builds the
 * adapter, the endless-list delegate and the rate, repost and friends delegates, then starts the
 * first load; the view callbacks only attach and detach their views. Loading goes through load and
 * loadMore, which share one params object as a paging cursor: onLoadingFinished writes the last
 * object's id, type and timestamp into it, and loadMore sends it back for the next page. Both
 * loads are driven by the favorites-sync subject, so a new emission there re-runs the request. A
 * feed with no subscriptions is handed to the parent's Callback.
 */
package ru.pelrorex.modules.feed.extended.ui.fragments.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import ru.pelrorex.modules.core.api.util.auth.AuthHelper;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.activities.ContainerActivity;
import ru.pelrorex.modules.core.ui.activities.UrlImageActivity;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
import ru.pelrorex.modules.core.ui.delegates.list.EndlessListDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.RateInfoPanel;
import ru.pelrorex.modules.core.user.TextSizeFamily;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.core.util.UrlOpenResolver;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.extended.analytics.Events;
import ru.pelrorex.modules.feed.extended.api.model.personalfeed.PersonalFeedDoc;
import ru.pelrorex.modules.feed.extended.cache.params.PersonalFeedParams;
import ru.pelrorex.modules.feed.extended.cache.personalfeed.PersonalFeedSource;
import ru.pelrorex.modules.feed.extended.di.components.ExtendedFeedComponent;
import ru.pelrorex.modules.feed.extended.entities.personalfeed.PersonalFeedInfo;
import ru.pelrorex.modules.feed.extended.entities.personalfeed.PersonalFeedState;
import ru.pelrorex.modules.feed.extended.ui.adapters.PersonalFeedAdapter;
import ru.pelrorex.modules.feed.extended.ui.holders.personalfeed.PersonalArticleHolder;
import ru.pelrorex.modules.feed.ui.fragments.BlogFragment;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.statuses.cache.StatusFriendsManager;
import ru.pelrorex.modules.statuses.sources.StatusParams;
import ru.pelrorex.modules.statuses.ui.activities.StatusActivity;
import ru.pelrorex.modules.statuses.ui.delegates.StatusFriendsDelegate;
import ru.pelrorex.modules.statuses.ui.delegates.StatusRepostDelegate;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.DevUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Subscription;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Retains its instance, so the delegates, params and the content subscription survive
 * configuration changes and only the views are rebuilt.
 */
public class PersonalFeedFragment extends BaseFragment {

    @Inject PersonalFeedSource dataSource;
    @Inject MainRouter router;
    @Inject UIPreferences uiPrefs;
    @Inject ImageLoader imageLoader;
    @Inject ILocaleHolder localeHolder;
    @Inject UrlOpenResolver urlResolver;
    @Inject IAppLinkHandler appLinkHandler;
    @Inject FavoritesManager favoritesManager;
    @Inject IContentRunnerFactory runnerFactory;
    /**
     * Injected under the "fav_sync_state" name; as a BehaviorSubject it replays its latest value
     * to each new subscriber, so a load subscribed after a sync has emitted gets a value at once
     * and then passes through waitSidebarClose before the request.
     */
    @Inject @Named("fav_sync_state") BehaviorSubject<Boolean> favSyncStateChanged;

    @Inject RateDelegate rateDelegate;
    @Inject StatusRepostDelegate repostDelegate;
    @Inject StatusFriendsManager friendsManager;
    @Inject StatusFriendsDelegate friendsDelegate;

    /**
     * Paging cursor shared by load and loadMore; onLoadingFinished fills it from the last object
     * of each page and load clears its offsets.
     */
    private PersonalFeedParams params;
    /**
     * One instance reused for every status opened here; openStatus overwrites its id and swipe
     * flag before each start.
     */
    private StatusParams statusParams;
    private EndlessListDelegate listDelegate;
    /**
     * At most one feed request is live: each load or loadMore unsubscribes the previous one before
     * replacing it, and onDestroy drops the last.
     */
    private Subscription contentSubscription;

    private Callback callback;

    /**
     * Creates the fragment with an empty argument bundle; the fragment reads no arguments.
     */
    public static PersonalFeedFragment newInstance() {
        Bundle args = new Bundle();
        PersonalFeedFragment fragment = new PersonalFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment wins over the host activity when both implement Callback; if neither
        // does, DevUtils reports an error and callback stays null.
        Fragment parent = getParentFragment();

        if (parent instanceof Callback) {
            callback = (Callback) parent;
        } else if (context instanceof Callback) {
            callback = (Callback) context;
        } else {
            DevUtils.errorHere("Activity or Fragment must implement " + Callback.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining means onCreate runs once per instance, so everything built below outlives
        // rotation while onCreateView binds the new views.
        setRetainInstance(true);

        params = new PersonalFeedParams();
        statusParams = new StatusParams(3);

        // The adapter forwards row taps back into this fragment or to the delegates; comments taps
        // go through handleClick like whole-row taps, and both read-more and reposted-status taps
        // open the status without swipe navigation.
        PersonalFeedAdapter adapter = new PersonalFeedAdapter(uiPrefs, analytics)
                .setOnUrlTap(this::openUrl)
                .setFriendsManager(friendsManager)
                .setStatusRateCallback(rateDelegate.onRate)
                .setRepostCallback(repostDelegate.onRepost)
                .setOnCommentsTap(this::handleCommentsTap)
                .setOnReadMoreTap(statusId -> openStatus(statusId, false))
                .setOnRepostedStatusTap(statusId -> openStatus(statusId, false))
                .setPersonalArticleCallback(personalArticleCallback)
                .setOnImageTap(src -> UrlImageActivity.start(getActivity(), src))
                .setOnAttachmentTap(attachment -> openUrl(attachment.getLinkUrl()))
                .setSubscribeCallback(friendsDelegate::handleSubscriptionStateChange)
                .setOnUserTap(userId -> AuthHelper.openUserProfile(getActivity(), userId));

        // The refresh callback calls load(true), reaching the end of the list calls loadMore, and
        // row clicks go to handleClick; the ad layouts are this module's personal feed variants.
        listDelegate = new EndlessListDelegate<>(adapter, () -> load(true), this::loadMore, this::handleClick)
                .setShowAd(showAd)
                .setAdUnitId(preferences.getNativeAdsBigId())
                .setVideoAdLayout(R.layout.item_mopub_video)
                .setNeedToFixCoordinatorLayoutOverscrollIssue(true)
                .setStaticAdLayout(R.layout.item_personal_feed_mopub_big)
                .setFbAdLayout(R.layout.item_personal_feed_mopub_big_fb);
        listDelegate.onCreate(getCompatActivity());
        listDelegate.setNeedToFixCoordinatorLayoutOverscrollIssue(true);

        // Each change of the content text size makes the list delegate re-render; the subscription
        // ends with the fragment.
        uiPrefs.textSize.get(TextSizeFamily.CONTENT).compose(unsubscribeOnDestroy()).subscribe(i -> listDelegate.onTextSizeChanged());

        // Each delegate gets onCreate here and onCreateView, onDestroyView and onDestroy below,
        // mirroring the fragment's own lifecycle.
        rateDelegate.onCreate(getCompatActivity());
        rateDelegate.setResultCallback(onRateResult);

        repostDelegate.onCreate(getCompatActivity());
        repostDelegate.setRepostResultCallback(onRepostResult);

        friendsDelegate.onCreate(getCompatActivity());
        // When the friends set changes, the whole adapter is redrawn so every row reflects the new
        // friends state.
        friendsManager.friendsChangedSubject.compose(unsubscribeOnDestroy()).subscribe(r -> {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });

        // Starts the first page with refresh false, before any view exists; the results are handed
        // to the list delegate when they arrive.
        load(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared list layout from the statuses module and hands the same root to
        // every delegate so each finds its own views.
        View view = inflater.inflate(ru.pelrorex.modules.statuses.R.layout.fragment_list, container, false);
        listDelegate.onCreateView(view);
        rateDelegate.onCreateView(view);
        repostDelegate.onCreateView(view);
        friendsDelegate.onCreateView(view);
        return view;
    }

    private void load(boolean refresh) {
        // Replaces any request in flight and starts from the top of the feed.
        RxUtils.safeUnsubscribe(contentSubscription);
        params.resetOffsets();

        // Each emission of the sync subject restarts from the first page, so offsets are cleared
        // again inside flatMap; a sync that arrives after the user has paged down reloads from the
        // top and replaces the list.
        contentSubscription = favSyncStateChanged
                .compose(waitSidebarClose())
                .flatMap(__ -> {
                    params.resetOffsets();
                    return dataSource.loadPersonalFeed(params, refresh);
                })
                .subscribe(r -> onLoadingFinished(r, false), listDelegate::handleError);
    }

    private void loadMore(Item lastItem, @SuppressWarnings("unused") int position) {
        // Keeps params as onLoadingFinished left them, so the request continues after the last
        // object of the previous page; errors are reported in load-more mode.
        RxUtils.safeUnsubscribe(contentSubscription);
        contentSubscription = favSyncStateChanged
                .compose(waitSidebarClose())
                .flatMap(__ -> dataSource.loadPersonalFeed(params, false))
                .subscribe(r -> onLoadingFinished(r, true), e -> listDelegate.handleError(e, true));
    }

    /**
     * Example: status NO_SUBSCRIPTIONS with 3 non-match favorites calls onNotEnoughSubscriptions,
     * while with 5 or more it is shown as a list error; either way the cursor and items are left
     * untouched.
     */
    private void onLoadingFinished(PersonalFeedInfo info, boolean append) {
        PersonalFeedState state = info.getState();
        PersonalFeedState.Status status = info.getState().getStatus();
        if (status == PersonalFeedState.Status.NO_SUBSCRIPTIONS) {
            // With enough favorites the server should not report missing subscriptions
            if (favoritesManager.getFavoritesCountExcludeMatches() >= 5) {
                listDelegate.handleError(new Exception("Unexpected behavior, should never happen"));
            } else {
                callback.onNotEnoughSubscriptions();
            }
            return;
        }
        // Any other non-OK status still delivers the items below but switches the list into
        // restricted load mode.
        if (status != PersonalFeedState.Status.OK) {
            listDelegate.setRestrictLoadMode(true);
        }
        // Advances the cursor to the last object of this page; with no last object the cursor
        // keeps its previous values, so the next loadMore asks from the same position.
        if (state.getLastObjectInfo() != null) {
            PersonalFeedDoc doc = info.getState().getLastObjectInfo().getDoc();
            params.setFromObjectId(doc.getId());
            params.setFromObjectType(doc.getType());
            params.setFromObjectTimestamp(info.getState().getLastObjectInfo().getTime());
        }
        List<Item> items = info.getItems();
        // An empty or null page leaves the list untouched.
        if (CollectionUtils.notEmpty(items)) {
            if (append) {
                listDelegate.finishLoadingMore(items);
            } else {
                listDelegate.finishLoading(items);
            }
        }
    }

    /**
     * Statuses open in the status screen, feed items open through a content runner, and any other
     * item type is only tracked.
     */
    private void handleClick(Item item) {
        if (item instanceof StatusItem) {
            openStatus(item.getId(), false);
        } else if (item instanceof FeedItem) {
            // Uses a clone so the runner's params, with offsets reset and the tapped item's id,
            // cannot move this feed's own cursor.
            PersonalFeedParams runnerParams = params.createClone().resetOffsets().setId(item.getId());
            IRunner runner = runnerFactory.build(item, "pesonal_feed_source", runnerParams, true);
            if (runner != null) {
                runner.run(router);
            } else {
                Timber.e("can not open content: null runner is built by %s", runnerFactory.getClass().getSimpleName());
            }
        }

        // Tracking happens for every clicked item, even when no runner could be built.
        trackOnItemClicked(item);
    }

    /**
     * Only rate panels that are also list items can be opened; others are ignored.
     */
    private void handleCommentsTap(RateInfoPanel.RateInfoItem item) {
        if (item instanceof Item) {
            handleClick((Item) item);
        }
    }

    private void openStatus(long statusId, boolean enableSwipeNav) {
        StatusActivity.start(getActivity(), statusParams.setId(statusId).setSwipeable(enableSwipeNav));
    }

    private void openUrl(String url) {
        // The dialog stays up until the resolver calls dismissRunningProgressDialog, which is
        // passed to it as the completion callback.
        showProgressDialog(0, ru.pelrorex.modules.statuses.R.string.loading, true);
        urlResolver.openUrl(url, this::dismissRunningProgressDialog);
    }

    private void trackOnItemClicked(Item item) {
        // No event is sent when the analytics value formed for the item is empty.
        String eventValue = Events.formPersonalFeedEventValue(item);

        if (StringUtils.notEmpty(eventValue)) {
            analytics.track(
                    "feed/click",
                    eventValue,
                    "feed"
            );
        }
    }

    /**
     * Handles blog article headers: the header opens the blog in a container activity, and the
     * blog avatar loads as a circle with a default placeholder.
     */
    private final PersonalArticleHolder.Callback personalArticleCallback = new PersonalArticleHolder.Callback() {
        @Override
        public void onHeaderClicked(long blogId, String title) {
            Intent intent = ContainerActivity.createIntent(getActivity(), BlogFragment.newInstance(blogId, title));
            startActivity(intent);
        }

        @Override
        public void loadBlogImage(ImageView imageView, String imageUrl) {
            imageLoader.loadCircleImage(imageView, imageUrl, R.drawable.ic_avatar_default);
        }
    };

    @Override
    public void onDetach() {
        // Cleared on detach so the parent is not held after the fragment leaves it.
        callback = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Views are released here while the retained delegates stay alive for the next
        // onCreateView.
        listDelegate.onDestroyView();
        rateDelegate.onDestroyView();
        repostDelegate.onDestroyView();
        friendsDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops the pending feed request before the delegates are torn down.
        RxUtils.safeUnsubscribe(contentSubscription);
        rateDelegate.onDestroy();
        listDelegate.onDestroy();
        repostDelegate.onDestroy();
        friendsDelegate.onDestroy();
        super.onDestroy();
    }

    /**
     * Each repost result sends a status_share analytics event keyed by the body id.
     */
    StatusRepostDelegate.RepostResultCallback onRepostResult = (bodyId, result) -> {
        analytics.track("status_share", bodyId, "");
    };

    RateDelegate.RateResultCallback onRateResult = (rateableItem, target, rateAfter) -> {
        boolean isStatus = rateableItem instanceof StatusItem;
    };

    /**
     * The injector's component must be an ExtendedFeedComponent, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    protected void inject(Injector injector) {
        ((ExtendedFeedComponent) injector.component()).inject(this);
    }

    /**
     * Implemented by the parent fragment or the activity; called when the feed reports no
     * subscriptions and the user has fewer than five non-match favorites.
     */
    public interface Callback {
        void onNotEnoughSubscriptions();
    }
}
