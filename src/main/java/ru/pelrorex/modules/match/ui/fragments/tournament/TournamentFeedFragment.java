/*
 * Shows a tournament's news feed in a list, optionally topped by a tournament header and one of
 * today's matches, with a favourite button that lives in the host activity. onCreate reads the
 * arguments and builds the adapter and an EndlessListDelegate. It then fetches the TournamentInfo,
 * and only once that arrives builds TagFeedParams from its tag id and loads the first feed page.
 * Pull-to-refresh repeats that chain with a forced update, and reaching the end of the list pages
 * on by offset and last item. The info, first-page and paging requests all share the single
 * contentSubscription slot, so starting one cancels whatever was pending. isFavorite drives the
 * button's colour, animations and scroll hiding, and is kept across recreation through the saved
 * instance state.
 */
package ru.pelrorex.modules.match.ui.fragments.tournament;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.analytics.AnalyticsEvent;
import ru.pelrorex.modules.core.api.sources.DataSource;
import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ApplicationType;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.delegates.list.EndlessListDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.user.TextSizeFamily;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.cache.TagFeedSource;
import ru.pelrorex.modules.feed.cache.params.TagFeedParams;
import ru.pelrorex.modules.feed.ui.holders.OnCommentsClickCallback;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.analytics.Screen;
import ru.pelrorex.modules.match.api.model.team.tournament.TournamentInfo;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.legacy.ui.builders.SubscribeAnimatorBuilder;
import ru.pelrorex.modules.match.sources.TournamentInfoDataSource;
import ru.pelrorex.modules.match.sources.matchonline.MatchOnlineSource;
import ru.pelrorex.modules.match.sources.params.TournamentParams;
import ru.pelrorex.modules.match.ui.adapters.TournamentFeedAdapter;
import ru.pelrorex.modules.match.ui.adapters.holders.tournament.TournamentFeedMatchHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.tournament.TournamentHeaderViewHolder;
import ru.pelrorex.modules.match.ui.items.tournament.TournamentHeaderItem;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.BundleBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.DrawableUtils;
import ru.pelrorex.modules.utils.ui.Views;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Retained across configuration changes, so the delegate, adapter and subscription outlive each
 * view and are released in onDestroyView and onDestroy.
 */
public class TournamentFeedFragment extends BaseFragment {

    /**
     * A tap does not change isFavorite here; the new state has to come back through changeFab or
     * setFavorite.
     */
    public interface FabCallback {
        void fabClicked();
    }

    /**
     * Must be set before the button can be tapped in a FLAGMAN build, since fabClickListener calls
     * it directly.
     */
    private FabCallback fabCallback;

    public void setFabCallback(FabCallback fabCallback) {
        this.fabCallback = fabCallback;
    }

    /**
     * ARG_TAG_ID carries the tournament id; a missing id or category reads as -1 in onCreate.
     */
    private static final String ARG_TAG_ID = "arg_tag_id";
    private static final String ARG_CATEGORY_ID = "arg_category_id";
    private static final String ARG_CAN_BE_SECTION = "can_be_section";
    private static final String ARG_MAIN_ONLY = "arg_main_only";
    private static final String ARG_IS_TEAM_ACTIVITY = "is_team_activity";
    /**
     * Key under which isFavorite is written in onSaveInstanceState and read back in onViewCreated.
     */
    private static final String KEY_IS_FAVOURITE = "IS_FAVOURITE";
    private static final String ARG_SHOW_MATCHES = "arg_show_matches";

    @Inject ImageLoader imageLoader;
    @Inject DataSourceProvider dataSourceProvider;
    @Inject MainRouter router;
    @Inject UIPreferences uiPrefs;
    @Inject IContentRunnerFactory runnerFactory;
    @Inject ApplicationConfig applicationConfig;

    /**
     * Declared as the base type but assigned only a TournamentInfoDataSource, so each use casts it
     * back.
     */
    private DataSource tournamentDataSource;
    private IDataSource<Item, TagFeedParams> dataSource;
    private TournamentParams tournamentParams;
    /**
     * Null until the first TournamentInfo arrives; loadFeed, loadMoreFeed and handleClick all
     * dereference it.
     */
    private TagFeedParams params;
    private EndlessListDelegate delegate;
    private TournamentFeedAdapter adapter;
    private TournamentInfo tournamentInfo;

    private long categoryId;
    private long tournamentId;
    /**
     * Team mode fetches info by tag, shows a header and the activity title, and finishes the first
     * page with finishLoading instead of finishReloading.
     */
    private boolean isTeamActivity = false;

    private FloatingActionButton fab;

    private boolean isFavorite;
    /**
     * White by default and the white50 resource when active; both are set once in onCreate by
     * initFabColors.
     */
    private int defaultStarColor;
    private int activeStarColor;
    /**
     * Targets of logo loads started by the holder callbacks, kept so onDestroyView can clear them.
     */
    private List<Target> glideTargets;
    /**
     * The one pending request; every loader unsubscribes it before replacing it.
     */
    private Subscription contentSubscription;
    private MatchOnlineSource matchOnlineSource;

    /**
     * Filled in onResume and reused by trackCommentsExpand for its event.
     */
    private String amScreen;
    private String gaScreen;

    private Animator subscribeAnimator;
    private Animator unsubscribeAnimator;
    private boolean showMatches = false;

    /**
     * Formats today as year, month and day digits with no separators, the date key passed to
     * getMatches.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * Loads a header logo into the holder's view; the list is created when null or empty, and
     * every returned target is recorded for clearing in onDestroyView.
     */
    private TournamentHeaderViewHolder.Callback callback = (view, logo) -> {
        if (CollectionUtils.emptyOrNull(glideTargets)) {
            glideTargets = new ArrayList<>();
        }

        Target<GlideDrawable> target = imageLoader.loadTeamLogo(logo, view);
        glideTargets.add(target);
    };

    /**
     * Same bookkeeping as callback, for team logos in the matches teaser row.
     */
    private TournamentFeedMatchHolder.Callback matchesTeaserCallback = new TournamentFeedMatchHolder.Callback() {
        @Override
        public void loadTeamLogo(String logo, ImageView image) {
            if (CollectionUtils.emptyOrNull(glideTargets)) {
                glideTargets = new ArrayList<>();
            }

            Target<GlideDrawable> target = imageLoader.loadTeamLogo(logo, image);
            glideTargets.add(target);
        }
    };

    /**
     * Builds the feed without the matches teaser: ARG_SHOW_MATCHES is not put, so showMatches
     * reads false.
     */
    public static TournamentFeedFragment newInstance(long tagId, long categoryId, boolean canBeSection, int mainOnly, boolean isTeamActivity) {
        TournamentFeedFragment fragment = new TournamentFeedFragment();
        fragment.setArguments(
                new BundleBuilder()
                        .withLong(ARG_TAG_ID, tagId)
                        .withLong(ARG_CATEGORY_ID, categoryId)
                        .withBoolean(ARG_CAN_BE_SECTION, canBeSection)
                        .withInt(ARG_MAIN_ONLY, mainOnly)
                        .withBoolean(ARG_IS_TEAM_ACTIVITY, isTeamActivity)
                        .build()
        );
        return fragment;
    }

    /**
     * With showMatches true, the first feed page gets today's first match inserted on top.
     */
    public static TournamentFeedFragment newInstance(long tagId, long categoryId, boolean showMatches, boolean isTeamActivity) {
        TournamentFeedFragment fragment = new TournamentFeedFragment();
        fragment.setArguments(
                new BundleBuilder()
                        .withLong(ARG_TAG_ID, tagId)
                        .withLong(ARG_CATEGORY_ID, categoryId)
                        .withBoolean(ARG_SHOW_MATCHES, showMatches)
                        .withBoolean(ARG_IS_TEAM_ACTIVITY, isTeamActivity)
                        .build()
        );
        return fragment;
    }

    public TournamentFeedFragment() {

    }

    /**
     * Attached to the button only in FLAGMAN builds, by initFAB.
     */
    private View.OnClickListener fabClickListener = v -> {
        fabCallback.fabClicked();
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

        // abortDueWrongParams always throws, so missing arguments fail at once and the return is
        // never reached.
        if (getArguments() == null) {
            abortDueWrongParams();
            return;
        }

        // The -1 defaults are passed on unchecked into TournamentParams.
        categoryId = getArguments().getLong(ARG_CATEGORY_ID, -1);
        tournamentId = getArguments().getLong(ARG_TAG_ID, -1);
        isTeamActivity = getArguments().getBoolean(ARG_IS_TEAM_ACTIVITY);
        showMatches = getArguments().getBoolean(ARG_SHOW_MATCHES);
        // Sources are looked up by string key and cast; a key bound to another type fails here
        // with ClassCastException.
        tournamentDataSource = (TournamentInfoDataSource) dataSourceProvider.getDataSource("tournament_feed_source2");
        dataSource = (TagFeedSource) dataSourceProvider.getDataSource("tag_feed_source_key");
        matchOnlineSource = (MatchOnlineSource) dataSourceProvider.getDataSource("match_online_source_key");

        adapter = new TournamentFeedAdapter(uiPrefs, callback)
                .setMatchesTeaserCallback(matchesTeaserCallback);

        // Expanding comments under a post is reported to analytics with the post id.
        adapter.setOnCommentsClickCallback(new OnCommentsClickCallback() {
            @Override
            public void onCommentsExpandEventSend(FeedItem feedItem) {
                trackCommentsExpand(feedItem.getId());
            }
        });

        tournamentParams = new TournamentParams(tournamentId, categoryId);

        // The refresh callback re-fetches info with forceUpdate true, which then reloads the feed
        // from its first page; the other callbacks page on, open items and drive FAB hiding.
        delegate = new EndlessListDelegate<>(adapter,
                    () -> {
                        if (isTeamActivity) {
                            getTournamentInfoByTag(tournamentParams, true);
                        } else {
                            getTournamentInfo(tournamentParams, true);
                        }
                    },
                    this::loadMoreFeed,
                    this::handleClick,
                    this::handleScroll
                )
                .setShowAd(showAd)
                .setAdUnitId(preferences.getNativeAdsBigId())
                .setStaticAdLayout(R.layout.item_mopub_big_card_view)
                .setFbAdLayout(R.layout.item_mopub_big_card_view_fb)
                .setVideoAdLayout(R.layout.item_mopub_video_card_view)
                .setNeedToFixCoordinatorLayoutOverscrollIssue(true);

        delegate.onCreate(getCompatActivity());
        // delegate.onTextSizeChanged runs each time the title text size preference emits.
        uiPrefs.textSize.get(TextSizeFamily.TITLE)
                .compose(unsubscribeOnDestroy())
                .subscribe(integer -> delegate.onTextSizeChanged());

        // The initial load passes forceUpdate false, unlike pull-to-refresh.
        loadTournamentInfo();
        // Needs the activity for the colour resource; it is attached while onCreate runs.
        initFabColors();
    }

    /**
     * For id 42 the label is "42" and the parameters are {"comment": {"expand": "42"}}; screen
     * names come from the last onResume.
     */
    private void trackCommentsExpand(long id) {
        final String label = String.format(Locale.US, "%1d", id);
        final String commentExpand = String.format(Locale.US, "{\"comment\": {\"expand\": \"%1$d\"}}", id);

        final AnalyticsEvent event = new AnalyticsEvent()
                .setAppmetricaScreenName(amScreen)
                .setGaScreenName(gaScreen)
                .setEventCategory("comment_expand")
                .setEventName(label)
                .setEventParameters(commentExpand);
        analytics.track(event);
    }

    private void loadTournamentInfo() {
        if (isTeamActivity) {
            getTournamentInfoByTag(tournamentParams, false);
        } else {
            getTournamentInfo(tournamentParams, false);
        }
    }

    /**
     * Team path: looks the info up by the tournament id alone, since getInfoByTag takes no force
     * flag, so forceUpdate only reaches loadFeed. Only team mode calls this, so the isTeamActivity
     * check inside always passes.
     */
    private void getTournamentInfoByTag(TournamentParams params, boolean forceUpdate) {
        RxUtils.safeUnsubscribe(contentSubscription);
        contentSubscription = ((TournamentInfoDataSource) tournamentDataSource)
                .getInfoByTag(params.getTournamentId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tournamentInfo -> {
                    this.tournamentInfo = tournamentInfo;
                    if (isTeamActivity) {
                        showHeader(this.tournamentInfo);
                        getActivity().setTitle(tournamentInfo.getName());
                    }
                    // Replaces params, so paging restarts from the first page of the tag just
                    // received.
                    this.params = new TagFeedParams(tournamentInfo.getTagId());
                    loadFeed(forceUpdate);
                }, delegate::handleError);
    }

    /**
     * Non-team path: forceUpdate reaches both the info request and the feed request. Only non-team
     * mode calls this, so header and title are never shown from here.
     */
    private void getTournamentInfo(TournamentParams params, boolean forceUpdate) {
        RxUtils.safeUnsubscribe(contentSubscription);
        contentSubscription = ((TournamentInfoDataSource) tournamentDataSource)
                .getTournamentInfo(params, forceUpdate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tournamentInfo -> {
                    this.tournamentInfo = tournamentInfo;
                    if (isTeamActivity) {
                        showHeader(this.tournamentInfo);
                        getActivity().setTitle(tournamentInfo.getName());
                    }
                    this.params = new TagFeedParams(tournamentInfo.getTagId());
                    loadFeed(forceUpdate);
                }, delegate::handleError);
    }

    private void showHeader(TournamentInfo tournamentInfo) {
        TournamentHeaderItem tournamentHeaderItem = new TournamentHeaderItem()
                .setFlag(tournamentInfo.getFlag())
                .setLogo(tournamentInfo.getLogo())
                .setTournamentName(tournamentInfo.getName());
        // Header is built from the info's flag, logo and name and handed to the delegate.
        delegate.addHeader(tournamentHeaderItem);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);

        // Binds the delegate to each new view; the retained fragment keeps its data across these
        // rebuilds.
        delegate.onCreateView(view);
        delegate.refreshProgressIndicator(categoryId);

        return view;
    }

    /**
     * Loads the first page: offsets are reset and the argument is forwarded to getList as its
     * force flag. No scheduler is set here, so results arrive on whatever thread getList's
     * Observable emits on.
     */
    private void loadFeed(boolean isFromPullToRefresh) {
        RxUtils.safeUnsubscribe(contentSubscription);

        params.resetOffsets();
        contentSubscription = dataSource.getList(params, isFromPullToRefresh)
                .flatMap(this::needToShowMatches)
                .subscribe(items -> {
                    // Team mode, which has just added a header, finishes with finishLoading; other
                    // modes use finishReloading.
                    if (isTeamActivity) {
                        delegate.finishLoading(items);
                    } else {
                        delegate.finishReloading(items);
                    }
                }, delegate::handleError);
    }

    /**
     * When showMatches is set, fetches today's matches for the tournament and category and puts
     * only the first at index 0 of the same items list; feed [A, B] with matches [M1, M2] gives
     * [M1, A, B], and a null or empty result leaves items unchanged. A getMatches error reaches
     * loadFeed's error handler, so the page is not shown. When off, items pass straight through.
     */
    private Observable<List<Item>> needToShowMatches(List<Item> items) {
        if (showMatches) {
            final String date = sdf.format(Calendar.getInstance().getTime());

            return (((TournamentInfoDataSource) tournamentDataSource).getMatches(tournamentId, categoryId, date))
                    .map(matches -> {
                        if (matches != null && matches.size() > 0) {
                            items.add(0, matches.get(0));
                        }
                        return items;
                    });
        } else {
            return Observable.just(items);
        }
    }

    /**
     * Pages on with the offset plus the last item's id and timestamp as a cursor and force flag
     * false. The matches teaser is not added here, and errors pass true to handleError, unlike
     * loadFeed's single-argument call.
     */
    private void loadMoreFeed(Item lastItem, int offset) {
        RxUtils.safeUnsubscribe(contentSubscription);

        params.setOffset(offset);
        params.setLastItemId(lastItem.getId());
        params.setLastItemTimestamp(lastItem.getTimestamp());
        contentSubscription = dataSource.getList(params, false)
                .subscribe(
                        items -> delegate.finishLoadingMore(items),
                        error -> delegate.handleError(error, true)
                );
    }

    /**
     * Only FeedItems open. The result of createClone is changed rather than this.params: offsets
     * reset, id set to the clicked item and postId to its post. The source key is the one
     * dataSource was fetched with.
     */
    private void handleClick(Item item) {
        if (item instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) item;
            final TagFeedParams params = this.params.createClone()
                    .resetOffsets()
                    .setId(item.getId())
                    .setPostId(feedItem.getFeed().getPostId());
            IRunner runner = runnerFactory.build(item, "tag_feed_source_key", params, true);
            if (runner != null) {
                runner.run(router);
            } else {
                Timber.e("can not open content: null runner is built by %s", runnerFactory.getClass().getSimpleName());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        delegate.onViewCreated(view, savedInstanceState);

        // Restored only when the view is recreated with saved state; a retained instance already
        // holds the value.
        if (savedInstanceState != null) {
            isFavorite = savedInstanceState.getBoolean(KEY_IS_FAVOURITE);
        }

        // The button belongs to the activity layout, not fragment_list, so it is looked up from
        // the activity.
        fab = Views.find(getActivity(), R.id.fab);
        fab.setRippleColor(ContextCompat.getColor(getActivity(), R.color.white50));
    }

    @Override
    protected void inject(Injector injector) {
        ((MatchComponent) injector.component()).inject(this);
    }

    @Override
    public void onDestroyView() {
        // Cancels logo loads bound to the views being destroyed and empties the list for the next
        // view.
        if (glideTargets != null) {
            for (Target target : glideTargets) {
                Glide.clear(target);
            }
            glideTargets.clear();
        }
        delegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initFAB uses fab, which onViewCreated has found by the time onResume runs.
        initFAB();
        // Screen names are recomputed on every resume before the screen is tracked.
        gaScreen = Screen.TOURNAMENT_SCREEN.getGaScreenName("profile");
        amScreen = Screen.TOURNAMENT_SCREEN.getAppmetricaScreenName(String.valueOf(tournamentId), "profile");
        analytics.trackScreen(gaScreen, amScreen);
    }

    @Override
    public void onDestroy() {
        // Cancels any pending info or feed request before the delegate is torn down.
        RxUtils.safeUnsubscribe(contentSubscription);
        delegate.onDestroy();
        super.onDestroy();
    }

    /**
     * Animated change for the host; setFavorite applies the state without animation.
     */
    public void changeFab(boolean isFav) {
        isFavorite = isFav;
        updateFAB(isFavorite);
    }

    private void updateFAB(boolean isFav) {
        // Before onViewCreated finds the button nothing animates, but isFavorite is still stored
        // for later setColorToFab calls.
        if (fab != null) {
            // A new animator is built on every call rather than reusing the stored one.
            Animator animator = isFav ? getSubscribeAnimator() : getUnsubscribeAnimator();
            animator.start();
        }
    }

    public void setFavorite(boolean isFav) {
        isFavorite = isFav;
        initFAB();
    }

    /**
     * Only FLAGMAN builds with a favourite tournament hide the button on scrolling down and show
     * it on scrolling up; otherwise scrolling leaves it alone.
     */
    private void handleScroll(boolean scrollDown) {
        if ((applicationConfig.applicationType == ApplicationType.FLAGMAN) &&
                isFavorite) {
            if (scrollDown) {
                fab.hide();
            } else {
                fab.show();
            }
        }
    }

    private void initFabColors() {
        defaultStarColor = Color.WHITE;
        activeStarColor = ContextCompat.getColor(getActivity(), R.color.white50);
    }

    /**
     * ETALON_TEAM hides the button; FLAGMAN shows it, colours it by isFavorite and attaches the
     * host click; other application types leave it untouched.
     */
    private void initFAB() {
        if (applicationConfig != null) {
            if (applicationConfig.applicationType == ApplicationType.ETALON_TEAM) {
                fab.setVisibility(View.GONE);
            } else if (applicationConfig.applicationType == ApplicationType.FLAGMAN) {
                fab.setVisibility(View.VISIBLE);
                if (fab != null) {
                    setColorToFab();
                    fab.setOnClickListener(fabClickListener);
                    fab.setVisibility(View.VISIBLE);
                } else if (fab != null) {
                    fab.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setColorToFab() {
        if (isFavorite) {
            DrawableUtils.INSTANCE.setColor(fab, activeStarColor);
        } else {
            DrawableUtils.INSTANCE.setColor(fab, defaultStarColor);
        }
    }

    /**
     * Animates from the default to the active colour, with no end listener, so the active tint
     * stays.
     */
    private Animator getSubscribeAnimator() {
        subscribeAnimator = SubscribeAnimatorBuilder.build(fab, defaultStarColor, activeStarColor);

        return subscribeAnimator;
    }

    /**
     * Animates from the active to the default colour, then removes the drawable's colour filter
     * once the animation ends.
     */
    private Animator getUnsubscribeAnimator() {
        unsubscribeAnimator = SubscribeAnimatorBuilder.build(fab, activeStarColor, defaultStarColor);
        unsubscribeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fab.getDrawable().setColorFilter(null);
            }
        });

        return unsubscribeAnimator;
    }

    /**
     * Always throws, so no caller continues past it.
     */
    private void abortDueWrongParams() {
        throw new IllegalStateException("Not provided team tag id or/and category id.");
    }

    @Override
    public int getTitleRes() {
        return R.string.sidebar_index;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_FAVOURITE, isFavorite);
    }
}
