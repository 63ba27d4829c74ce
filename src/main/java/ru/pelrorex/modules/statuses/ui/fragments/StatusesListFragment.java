/*
 * Shows a paged feed of statuses, either a general feed chosen by an integer type or the feed of
 * one tag, and opens a tapped status in StatusActivity. onCreate reads the type, tag id and screen
 * name from the arguments, builds one StatusParams object, wires the adapter and the rate, repost
 * and friends delegates, and starts the first load. load, reload and loadMore all reuse that
 * params object, resetting or setting its offset, and share contentSubscription so each new
 * request replaces the previous one. Posting a status, logging in or out, friend changes and
 * text-size changes make the list reload or redraw.
 */
package ru.pelrorex.modules.statuses.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.analytics.AnalyticsEvent;
import ru.pelrorex.modules.core.api.util.auth.AuthHelper;
import ru.pelrorex.modules.core.di.Injector;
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
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.analytics.Screen;
import ru.pelrorex.modules.statuses.cache.StatusFriendsManager;
import ru.pelrorex.modules.statuses.di.components.StatusesComponent;
import ru.pelrorex.modules.statuses.sources.StatusParams;
import ru.pelrorex.modules.statuses.sources.StatusesSource;
import ru.pelrorex.modules.statuses.ui.activities.NewStatusActivity;
import ru.pelrorex.modules.statuses.ui.activities.StatusActivity;
import ru.pelrorex.modules.statuses.ui.adapters.lists.StatusesListAdapter;
import ru.pelrorex.modules.statuses.ui.delegates.StatusFriendsDelegate;
import ru.pelrorex.modules.statuses.ui.delegates.StatusRepostDelegate;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;
import ru.pelrorex.modules.utils.exceptions.NoPersonalStatusesException;

import rx.Subscription;
import rx.subjects.PublishSubject;

public class StatusesListFragment extends BaseFragment {

    /**
     * Bundle keys: the factories write the screen name, type and tag id under them, and onCreate
     * reads them back.
     */
    private static final String ARG_SCREEN_NAME = "arg_screen_name";
    private static final String ARG_TYPE = "arg_type";
    private static final String ARG_TAG_ID = "arg_tag_id";
    private static final String ARG_STATUSES_LIST_TYPE = "arg_statuses_list_type";

    @Inject StatusesSource source;
    @Inject PublishSubject<StatusItem> postedStatusSubject;
    @Inject UrlOpenResolver urlResolver;
    @Inject RateDelegate rateDelegate;
    @Inject StatusRepostDelegate repostDelegate;
    @Inject StatusFriendsManager friendsManager;
    @Inject StatusFriendsDelegate friendsDelegate;
    @Inject UIPreferences uiPrefs;

    private EndlessListDelegate listDelegate;
    private Subscription contentSubscription;

    /**
     * The single params object for this list. Paging, rating and opening a status change it in
     * place, so its id and offset hold the values from the last such call.
     */
    private StatusParams params;

    StatusRepostDelegate.RepostResultCallback onRepostResult = (statusId, status) -> { };

    /**
     * The rated item's id is written into the shared params before the source updates its cached
     * copy.
     */
    RateDelegate.RateResultCallback onRateResult = (item, type, value) -> source.update(item, params.setId(item.getId()));

    private String screenName;
    private String gaScreen;
    private String amScreen;

    /**
     * A general feed carries no tag id, so onCreate falls back to the default of -1.
     */
    public static StatusesListFragment newInstance(int statusesListType, String screenName) {
        Bundle args = createArgs(screenName);
        args.putInt(ARG_TYPE, statusesListType);

        StatusesListFragment fragment = new StatusesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tag feed factory; onCreate still builds a general feed when tagId is not positive or type is
     * 3.
     */
    public static StatusesListFragment newInstance(long tagId, int type, String screenName) {
        Bundle bundle = createArgs(screenName);
        bundle.putLong(ARG_TAG_ID, tagId);
        bundle.putInt(ARG_TYPE, type);

        StatusesListFragment fragment = new StatusesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private static Bundle createArgs(String screenName) {
        Bundle args = new Bundle();
        args.putString(ARG_SCREEN_NAME, screenName);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps params, listDelegate and the loaded rows across configuration
        // changes, so onCreate and its first load run once per instance rather than on each
        // recreation of the activity.
        setRetainInstance(true);

        screenName = getArguments().getString(ARG_SCREEN_NAME);
        // Missing arguments default to -1. A statuses-list-type instance therefore has tag id -1.
        long tagId = getArguments().getLong(ARG_TAG_ID, -1L);
        int type = getArguments().getInt(ARG_TYPE, -1);
        // Both sides are plain comparisons, so the non-short-circuit & gives the same result as
        // &&. For example, tagId 42 with type 2 gives a tag feed, while tagId 42 with type 3, or
        // tagId -1, gives a plain feed of that type.
        boolean isTagFeed = tagId > 0 & type != 3;
        params = isTagFeed ? new StatusParams(type, tagId, true) : new StatusParams(type);

        StatusesListAdapter adapter = new StatusesListAdapter()
                .setOnUrlTap(this::openUrl)
                .setFriendsManager(friendsManager)
                .setStatusRateCallback(rateDelegate.onRate)
                .setRepostCallback(repostDelegate.onRepost)
                .setOnCommentsTap(this::handleCommentsTap)
                .setOnReadMoreTap(statusId -> openStatus(statusId, true))
                .setOnRepostedStatusTap(statusId -> openStatus(statusId, false))
                .setOnImageTap(imgUrl -> UrlImageActivity.start(getActivity(), imgUrl))
                .setOnAttachmentTap(attachment -> openUrl(attachment.getLinkUrl()))
                .setSubscribeCallback(friendsDelegate::handleSubscriptionStateChange)
                .setOnUserTap(userId -> AuthHelper.openUserProfile(getActivity(), userId));

        // The callbacks, in order, are reload for refreshing, loadMore with the last item and the
        // next offset, and an item tap that opens the status as swipeable; the ad settings come
        // from showAd and preferences.
        listDelegate = new EndlessListDelegate<>(adapter,
                this::reload,
                this::loadMore, item -> openStatus(item.getId(), true))
                .setShowAd(showAd)
                .setAdUnitId(preferences.getNativeAdsBigId())
                .setStaticAdLayout(R.layout.item_mopub_big)
                .setFbAdLayout(R.layout.item_mopub_big_fb)
                .setVideoAdLayout(R.layout.item_mopub_video)
                .setNeedToFixCoordinatorLayoutOverscrollIssue(true);

        listDelegate.onCreate(getCompatActivity());
        
        // A change in content text size only tells the delegate to adjust the rows; no data is
        // fetched again.
        uiPrefs.textSize.get(TextSizeFamily.CONTENT).compose(unsubscribeOnDestroy()).subscribe(v -> listDelegate.onTextSizeChanged());

        // A newly posted status forces a reload only for feed types 1 and 3; other feeds ignore
        // it.
        postedStatusSubject.compose(unsubscribeOnDestroy()).subscribe(item -> {
            if (params.getType() == 3 || params.getType() == 1)
                reload();
        });

        // Auth changes only redraw rows, in the same way as friend changes below; the data is not
        // fetched again.
        authManager.onAuthorizationStateChanged().compose(unsubscribeOnDestroy()).subscribe(v -> {
            if (adapter != null) adapter.notifyDataSetChanged();
        });

        rateDelegate.onCreate(getCompatActivity());
        rateDelegate.setResultCallback(onRateResult);

        repostDelegate.onCreate(getCompatActivity());
        repostDelegate.setRepostResultCallback(onRepostResult);

        friendsDelegate.onCreate(getCompatActivity());
        friendsDelegate.setResultCallback((userId, subscribed) -> { });

        friendsManager.friendsChangedSubject.compose(unsubscribeOnDestroy()).subscribe(v -> {
            if (adapter != null) adapter.notifyDataSetChanged();
        });

        // The first load is not forced and goes through sidebarCloseObservable.
        load();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        listDelegate.onCreateView(root);
        rateDelegate.onCreateView(root);
        repostDelegate.onCreateView(root);
        friendsDelegate.onCreateView(root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen names are recomputed on each resume from the current type and sent as a screen
        // view; trackCommentsExpand reads the values set here.
        gaScreen = Screen.STATUSES.getGaScreenName(Screen.getStatusesType(params.getType()));
        amScreen = Screen.STATUSES.getAmScreenName(Screen.getStatusesType(params.getType()));
        analytics.trackScreen(gaScreen, amScreen);
    }

    private void load() {
        RxUtils.safeUnsubscribe(contentSubscription);

        // Always starts from the first page; unlike reload, it lets the source answer from cache
        // and wraps the request in sidebarCloseObservable.
        params.resetOffset();
        contentSubscription = sidebarCloseObservable(source.getList(params, false))
                .subscribe(listDelegate::finishReloading,
                        this::handleStatusesError);
    }

    private void reload() {
        RxUtils.safeUnsubscribe(contentSubscription);
        params.resetOffset();
        contentSubscription = source.getList(params, true)
                .subscribe(listDelegate::finishReloading,
                        this::handleStatusesError);
    }

    /**
     * Pages with both a numeric offset and the id of the last shown item. Errors here go straight
     * to the delegate with the true flag instead of through handleStatusesError, so the zero-data
     * offer appears only after a load or reload.
     */
    private void loadMore(Item lastItem, int offset) {
        RxUtils.safeUnsubscribe(contentSubscription);
        params.setOffset(offset);
        params.setLastStatusId(lastItem.getId());
        contentSubscription = source.getList(params, false)
                .subscribe(listDelegate::finishLoadingMore,
                        throwable -> listDelegate.handleError(throwable, true));
    }

    /**
     * Handles an error that occurred while loading statuses.
     *
     * Shows the zero data view with an offer to write a status
     * when {@link ru.pelrorex.modules.utils.exceptions.NoPersonalStatusesException} occurred.
     */
    private void handleStatusesError(Throwable throwable) {
        if (throwable instanceof NoPersonalStatusesException)
            listDelegate.noPersonalStatusesListZeroData(() -> NewStatusActivity.startForAdd(getActivity(), screenName));
        else
            listDelegate.handleError(throwable);
    }

    private void openStatus(long statusId, boolean swipeable) {
        // Writes the id and the swipeable flag into the shared params itself, not a clone, passes
        // that object to StatusActivity, and then records an expand event.
        StatusActivity.start(getActivity(), params.setId(statusId).setSwipeable(swipeable));
        trackCommentsExpand(statusId);
    }

    private void trackCommentsExpand(long id) {
        // For example, id 42 gives the event name "42" and the parameters {"comment": {"expand":
        // "42"}}; Locale.US keeps the digits ASCII whatever the device locale.
        String expand = String.format(Locale.US, "%1$d", id);
        String eventParams = String.format(Locale.US, "{\"comment\": {\"expand\": \"%1$d\"}}", id);

        AnalyticsEvent event = new AnalyticsEvent()
                .setAppmetricaScreenName(amScreen)
                .setGaScreenName(gaScreen)
                .setEventCategory("comment_expand")
                .setEventName(expand)
                .setEventParameters(eventParams);

        analytics.track(event);
    }

    /**
     * Only status items open on a comments tap; any other RateInfoItem is ignored.
     */
    private void handleCommentsTap(RateInfoPanel.RateInfoItem item) {
        if (item instanceof StatusItem) {
            openStatus(item.getId(), true);
        }
    }

    private void openUrl(String url) {
        // The loading dialog stays up until the resolver calls dismissRunningProgressDialog.
        showProgressDialog(0, R.string.loading, true);
        urlResolver.openUrl(url, this::dismissRunningProgressDialog);
    }

    @Override
    protected void inject(Injector injector) {
        ((StatusesComponent) injector.component()).inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the list delegate save its own state in the same bundle as the fragment's.
        listDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        listDelegate.onDestroyView();
        rateDelegate.onDestroyView();
        repostDelegate.onDestroyView();
        friendsDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The feed request is dropped before the delegates are destroyed, so its result is no
        // longer delivered to them.
        RxUtils.safeUnsubscribe(contentSubscription);
        rateDelegate.onDestroy();
        listDelegate.onDestroy();
        repostDelegate.onDestroy();
        friendsDelegate.onDestroy();
        super.onDestroy();
    }
}
