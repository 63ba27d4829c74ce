/*
 * Shows one team's feed in an endless list. Arguments give the team tag and category, which yield
 * team info; that info builds the feed parameters, so a feed load always follows a finished
 * team-info load. A refresh or a team switch reruns that same chain, and scrolling pulls further
 * pages through loadMoreFeed. Match rows toggle favorites and calendar entries, and favorite
 * changes from elsewhere are copied back onto the visible rows. The host sets the floating
 * button's favorite state through setFavorite or changeFab and receives its clicks through
 * FabCallback.
 */
package ru.pelrorex.modules.match.ui.fragments.team;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.analytics.AnalyticsEvent;
import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.calendar.CalendarDelegate;
import ru.pelrorex.modules.core.calendar.CalendarEvent;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.config.app.ApplicationType;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.favorites.FavoritesChangeEvent;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.activities.MainActivity;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
import ru.pelrorex.modules.core.ui.delegates.list.EndlessListDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.fragments.CanBeSection;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.user.TextSizeFamily;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.ui.holders.OnCommentsClickCallback;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.analytics.Screen;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamInfo;
import ru.pelrorex.modules.match.legacy.cache.TeamFeedParams;
import ru.pelrorex.modules.match.legacy.ui.adapters.MatchesTagFeedAdapter;
import ru.pelrorex.modules.match.legacy.ui.builders.SubscribeAnimatorBuilder;
import ru.pelrorex.modules.match.legacy.util.MatchExtensions;
import ru.pelrorex.modules.match.sources.TeamFeedSource;
import ru.pelrorex.modules.match.sources.params.TeamParams;
import ru.pelrorex.modules.match.ui.activities.MatchActivity;
import ru.pelrorex.modules.match.ui.adapters.holders.teamfeed.FeedMatchHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.teamfeed.HeaderTeamFeedHolder;
import ru.pelrorex.modules.match.ui.items.teamfeed.FeedMatchItem;
import ru.pelrorex.modules.match.ui.items.teamfeed.HeaderTeamFeedItem;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.BundleBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.DrawableUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class TeamFeedFragment extends BaseFragment implements CanBeSection {

    /**
     * Argument keys: newInstance writes all six, onCreate reads tag, category, team-activity and
     * main-only, isSection reads can-be-section and onResume reads from-runner.
     */
    private static final String ARG_TAG_ID = "arg_tag_id";
    private static final String ARG_CATEGORY_ID = "arg_category_id";
    private static final String ARG_MAIN_ONLY = "arg_main_only";
    private static final String ARG_IS_TEAM_ACTIVITY = "is_team_activity";
    private static final String ARG_CAN_BE_SECTION = "can_be_section";
    private static final String ARG_FROM_RUNNER = "from_runner";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @Inject
    CalendarDelegate calendarDelegate;
    @Inject
    IContentRunnerFactory runnerFactory;
    @Inject
    RateDelegate rateDelegate;
    @Inject
    TournamentEtalonConfig tournamentConfig;
    @Inject
    TeamEtalonConfig teamEtalonConfig;
    @Inject
    UIPreferences uiPrefs;
    @Inject
    MainRouter router;
    @Inject
    ImageLoader imageLoader;
    @Inject
    DataSourceProvider dataSourceProvider;
    /**
     * Only followed between onResume and onPause, and only under the tournament conditions there;
     * each value it emits replaces the shown team through setTeam.
     */
    @Inject
    BehaviorSubject<Favorite> changeTeamSubject;
    @Inject
    FavoritesManager favoritesManager;

    /**
     * Set only from outside through setFavorite or changeFab; it picks the button colour and gates
     * the hide/show in handleScroll.
     */
    private boolean isFavorite;

    /**
     * Filled once by initFabColors in onCreate; the subscribe animation runs from the default to
     * the active colour, and the unsubscribe animation runs in reverse.
     */
    private int defaultStarColor;
    private int activeStarColor;

    /**
     * Owns the list, its ads and its refresh; its refresh, load-more, click and scroll hooks are
     * wired to this fragment's methods in onCreate.
     */
    private EndlessListDelegate delegate;

    private TeamFeedSource dataSource;
    /**
     * Both ids fall back to -1 when absent from the arguments, and onCreate throws on that value.
     */
    private long categoryId;
    private long teamTagId;

    /**
     * Defaults to 1 when the argument is missing and is copied into params each time team info
     * arrives.
     */
    private int mainOnly;

    private Unbinder unbinder;

    private MatchesTagFeedAdapter adapter;

    /**
     * Holds the current feed page request; each new first-page or next-page request cancels the
     * previous one, so only one feed request is active at a time.
     */
    private Subscription contentSubscription;
    /**
     * Live only while resumed, and only when onResume subscribes it.
     */
    private Subscription teamSubscription;
    /**
     * Replaced on every getTeamInfo call, so a late reply for an older team cannot overwrite a
     * newer one.
     */
    private Subscription teamInfoSubscription;

    /**
     * Null until the first team info arrives; loadFeed, loadMoreFeed and handleClick read it, so
     * they rely on that first load having finished.
     */
    private TeamFeedParams params;

    /**
     * Built from the arguments in onCreate; setTeam later replaces it with the picked favorite's
     * tag and the tournament sport id.
     */
    private TeamParams teamParams;

    private String gaScreen;
    private String appmetricaScreen;
    private TeamInfo teamInfo;

    /**
     * Must be set before initFAB attaches fabClickListener, because the listener calls it
     * directly.
     */
    private FabCallback fabCallback;

    private boolean isTeamActivity;
    private Animator subscribeAnimator;
    private Animator unsubscribeAnimator;

    /**
     * Created lazily by either logo callback; every target added here is cleared in onDestroy so
     * pending logo loads stop.
     */
    private List<Target> glideTargets;

    public void setFabCallback(FabCallback fabCallback) {
        this.fabCallback = fabCallback;
    }

    public TeamFeedFragment() {
    }

    /**
     * Stores every value in the arguments bundle, so the values survive the system recreating the
     * fragment from its arguments.
     */
    public static TeamFeedFragment newInstance(long teamTagId, long categoryId, boolean canBeSection, int mainOnly, boolean isTeamActivity, boolean fromRunner) {

        TeamFeedFragment frg = new TeamFeedFragment();

        frg.setArguments(new BundleBuilder()
                .withLong(ARG_TAG_ID, teamTagId)
                .withLong(ARG_CATEGORY_ID, categoryId)
                .withBoolean(ARG_CAN_BE_SECTION, canBeSection)
                .withInt(ARG_MAIN_ONLY, mainOnly)
                .withBoolean(ARG_IS_TEAM_ACTIVITY, isTeamActivity)
                .withBoolean(ARG_FROM_RUNNER, fromRunner)
                .build());
        return frg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The fragment object outlives configuration changes, so the adapter, delegates and
        // subscriptions made here persist while onCreateView runs again for each new view.
        setRetainInstance(true);

        // A missing bundle throws here, before any later getArguments() call is dereferenced.
        if (getArguments() == null) {
            abortDueWrongParams();
        }

        // The same source key is passed to the runner factory in handleClick, so opened content
        // pages through the same source.
        dataSource = (TeamFeedSource) dataSourceProvider.getDataSource("team_feed_source2");
        categoryId = getArguments().getLong(ARG_CATEGORY_ID, -1);
        teamTagId = getArguments().getLong(ARG_TAG_ID, -1);
        isTeamActivity = getArguments().getBoolean(ARG_IS_TEAM_ACTIVITY);
        mainOnly = getArguments().getInt(ARG_MAIN_ONLY, 1);

        // Either id missing (still -1) throws IllegalStateException and ends creation.
        if (categoryId == -1 || teamTagId == -1) {
            abortDueWrongParams();
        }

        // Must run after isTeamActivity and teamTagId are read, since both choose the names, and
        // before the names go to rateDelegate.
        getScreenNames();

        teamParams = new TeamParams(teamTagId, categoryId);

        rateDelegate.setGaScreen(gaScreen)
                .setAppmetricaScreen(appmetricaScreen);

        // The team tag id is handed to the adapter as its sport name through getSportName.
        adapter = new MatchesTagFeedAdapter(uiPrefs, analytics, getSportName())
                .setRateCallback(rateDelegate.onRate)
                .setMatchCallback(matchCallback)
                .setCallback(pictureLoadingCallback)
                .setOnCommentsClickCallback(new OnCommentsClickCallback() {
                    @Override
                    public void onCommentsExpandEventSend(FeedItem item) {
                        trackCommentsExpand(item.getId());
                    }
                });

        // Refresh reruns the team-info chain with isRefresh set to true, so the list is rebuilt
        // from fresh team info and not just from a fresh feed.
        delegate = new EndlessListDelegate<>(adapter,
                () -> getTeamInfo(teamParams, true),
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

        calendarDelegate.setFrg(this)
                .setOnCalendarEventChangedCallback(this::onCalendarEventChanged);

        // The delegates are configured first and then started against the host activity.
        rateDelegate.onCreate(getCompatActivity());
        delegate.onCreate(getCompatActivity());
        calendarDelegate.onCreate(getCompatActivity());

        // Subscribed in onCreate of a retained fragment, so it lasts until the fragment is
        // destroyed and serves every later view.
        uiPrefs.textSize.get(TextSizeFamily.TITLE)
                .compose(unsubscribeOnDestroy())
                .subscribe(integer -> delegate.onTextSizeChanged());

        // Favorite syncing is subscribed before the first load; getTeamInfo with false starts the
        // cached-allowed first load, which then calls loadFeed.
        subscribeOnFavoritesChange();
        getTeamInfo(this.teamParams, false);
        // Needs an attached activity to resolve the colour resource.
        initFabColors();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_list, container, false);

        // Each delegate gets the new view on every call, since a retained fragment keeps the same
        // delegates across views.
        delegate.onCreateView(layout);
        delegate.refreshProgressIndicator(teamParams.getCategoryId());
        calendarDelegate.onCreateView(layout);
        rateDelegate.onCreateView(layout);

        // recyclerView and fab are valid only from this bind until unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, layout);

        recyclerView.setBackgroundResource(R.color.gray_F5);
        fab.setRippleColor(ContextCompat.getColor(getActivity(), R.color.white50));

        setToolbarElevation();
        return layout;
    }

    @Override
    public void onResume() {

        super.onResume();
        analytics.trackScreen(gaScreen, appmetricaScreen);
        // Only in the tournament app, when opened from a runner and when the subject already holds
        // a team; a BehaviorSubject replays its latest value, so setTeam runs right away with it.
        if (config.applicationType == ApplicationType.ETALON_TOURNAMENT
                && getArguments().getBoolean(ARG_FROM_RUNNER) && changeTeamSubject.hasValue()) {

            teamSubscription = changeTeamSubject.subscribe(this::setTeam, Timber::e);
        }
    }

    @Override
    public void onPause() {
        // Stops following team changes while the screen is not in the foreground; onResume
        // subscribes again.
        RxUtils.safeUnsubscribe(teamSubscription);
        super.onPause();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        delegate.onDestroyView();
        calendarDelegate.onDestroyView();
        rateDelegate.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the feed request made by loadFeed or loadMoreFeed; the team-info request in
        // teamInfoSubscription is only replaced, never ended here.
        RxUtils.safeUnsubscribe(contentSubscription);
        calendarDelegate.onDestroy();
        rateDelegate.onDestroy();
        delegate.onDestroy();

        // Cancels any logo loads still held by the targets collected from both logo callbacks.
        if (CollectionUtils.notEmpty(glideTargets)) {
            CollectionUtils.perform(glideTargets, Glide::clear);
        }
    }

    /**
     * The category switches to the tournament sport id, and the reload is a refresh, which also
     * clears the list through getTeamInfo.
     */
    private void setTeam(Favorite favorite) {
        teamParams = new TeamParams(favorite.getTagId(), tournamentConfig.getSportId());
        getTeamInfo(this.teamParams, true);
    }

    /**
     * The event name is the id in decimal (the width of 1 never pads), so id 42 gives "42", and
     * the parameters become {"comment": {"expand": "42"}}.
     */
    public void trackCommentsExpand(long itemId) {
        String eventName = String.format(Locale.US, "%1d", itemId);
        String eventParameters = String.format(Locale.US, "{\"comment\": {\"expand\": \"%1$d\"}}", itemId);
        AnalyticsEvent analyticsEvent = new AnalyticsEvent()
                .setAppmetricaScreenName(appmetricaScreen)
                .setGaScreenName(gaScreen)
                .setEventCategory("comment_expand")
                .setEventName(eventName)
                .setEventParameters(eventParameters);
        analytics.track(analyticsEvent);
    }

    /**
     * A team screen uses TEAM_FEED with "profile", and the tag id is also passed for AppMetrica;
     * otherwise MAIN_FEED is keyed by the tag id alone.
     */
    private void getScreenNames() {
        if (isTeamActivity) {
            gaScreen = Screen.TEAM_FEED.getGaScreenName("profile");
            appmetricaScreen = Screen.TEAM_FEED.getAppmetricaScreenName(String.valueOf(teamTagId), "profile");
        } else {
            gaScreen = Screen.MAIN_FEED.getGaScreenName(String.valueOf(teamTagId));
            appmetricaScreen = Screen.MAIN_FEED.getAppmetricaScreenName(String.valueOf(teamTagId));
        }
    }

    /**
     * Returns the team tag id as text, so tag 15 yields "15".
     */
    private String getSportName() {
        return String.valueOf(teamTagId);
    }

    /**
     * Callbacks from match rows: logo loading, favorite toggling and calendar toggling.
     */
    FeedMatchHolder.Callback matchCallback = new FeedMatchHolder.Callback() {

        @Override
        public void loadTeamLogo(String url, ImageView logo) {

            // The list is also replaced when it exists but is empty, which loses nothing.
            if (CollectionUtils.emptyOrNull(glideTargets)) {
                glideTargets = new ArrayList<>();
            }
            Target<GlideDrawable> target = imageLoader.loadTeamLogo(url, logo);
            glideTargets.add(target);
        }

        @Override
        public void onSubscribeIconClick(Item item) {
            // Rows of any other view type are ignored.
            if (item.getViewType() == FeedMatchItem.VIEW_TYPE) {
                FeedMatchItem matchItem = (FeedMatchItem) item;
                // The flag flips on the item before the favorites request ends, so the row redraws
                // at once; the request result does not change the flag back.
                matchItem.setAnimateSubscribe(true);
                boolean isFav = matchItem.isFavorite();
                matchItem.setFavorite(!isFav);
                // isFav is the state before the click, so a non-favorite is added and a favorite
                // is removed.
                if (!isFav) {
                    // Runs on a new thread; on success push subscriptions are refreshed on the
                    // main thread, and errors are only logged.
                    favoritesManager.addToFavourites(MatchExtensions.toFavorite(teamParams.getCategoryId(), matchItem, resources))
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(Timber::e)
                            .subscribe(() -> pushManager.updatePushSubscriptions());

                    // Both branches send the event name "subscribe", and only the parameter tells
                    // them apart, for example "subscription": {"match": "subscribe"}.
                    AnalyticsEvent analyticsEvent = new AnalyticsEvent()
                            .setAppmetricaScreenName(appmetricaScreen)
                            .setGaScreenName(gaScreen)
                            .setEventCategory("match/subscription")
                            .setEventName("subscribe")
                            .setEventParameters(
                                    String.format(Locale.US, "\"subscription\": {\"%1$s\": \"%2$s\"}", "match", "subscribe")
                            );
                    analytics.track(analyticsEvent);


                } else {

                    // Mirrors the add branch: removal on a new thread, then a push-subscription
                    // refresh on success.
                    favoritesManager.removeFromFavourites(MatchExtensions.toFavorite(teamParams.getCategoryId(), matchItem, resources))
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(Timber::e)
                            .subscribe(() -> pushManager.updatePushSubscriptions());

                    AnalyticsEvent analyticsEvent = new AnalyticsEvent()
                            .setAppmetricaScreenName(appmetricaScreen)
                            .setGaScreenName(gaScreen)
                            .setEventCategory("match/subscription")
                            .setEventName("subscribe")
                            .setEventParameters(
                                    String.format(Locale.US, "\"subscription\": {\"%1$s\": \"%2$s\"}", "match", "unsubscribe")
                            );
                    analytics.track(analyticsEvent);
                }

                // Redraws the toggled row so the new favorite flag and animation show.
                int position = adapter.getPosition(item);
                adapter.notifyItemChanged(position);
            }
        }

        @Override
        public void onCalendarIconClick(Item item) {

            // The calendar delegate decides whether to add or remove; the row is redrawn at once,
            // and the result also comes back through onCalendarEventChanged.
            FeedMatchItem matchItem = (FeedMatchItem) item;
            calendarDelegate.toggleCalendarEvent(matchItem);

            int position = adapter.getPosition(item);
            adapter.notifyItemChanged(position);
        }
    };

    /**
     * Header logos share glideTargets with the match rows, so one cleanup in onDestroy covers
     * both.
     */
    private HeaderTeamFeedHolder.Callback pictureLoadingCallback = new HeaderTeamFeedHolder.Callback() {
        @Override
        public void loadTeamLogo(String url, ImageView logo) {

            if (CollectionUtils.emptyOrNull(glideTargets)) {
                glideTargets = new ArrayList<>();
            }
            Target<GlideDrawable> target = imageLoader.loadTeamLogo(url, logo);
            glideTargets.add(target);
        }
    };

    /**
     * Only in the flagship app, on a team screen, for a favorite team: scrolling down hides the
     * button and scrolling up shows it again.
     */
    private void handleScroll(boolean goingDown) {
        if (config.applicationType == ApplicationType.FLAGMAN && isTeamActivity && isFavorite) {
            if (goingDown) {
                fab.hide();
            } else {
                fab.show();
            }
        }
    }

    /**
     * Builds a new animator on each call and keeps the latest one in the field.
     */
    private Animator getSubscribeAnimator() {
        subscribeAnimator = SubscribeAnimatorBuilder.build(fab, defaultStarColor, activeStarColor);
        return subscribeAnimator;
    }

    private Animator getUnsubscribeAnimator() {
        unsubscribeAnimator = SubscribeAnimatorBuilder.build(fab, activeStarColor, defaultStarColor);
        // Removing the tint at the end leaves the button drawable untinted instead of held at the
        // default colour.
        unsubscribeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fab.getDrawable().setColorFilter(null);
            }
        });
        return unsubscribeAnimator;
    }

    private View.OnClickListener fabClickListener = view -> {
        fabCallback.fabClicked();
    };

    /**
     * Elevation is allowed only when hosted in MainActivity; other hosts are left as they are.
     */
    private void setToolbarElevation() {
        if (getActivity() instanceof MainActivity) getToolbarActivity().allowElevation();
    }

    /**
     * Cancels any earlier team-info request, loads on the io scheduler and handles the reply on
     * the main thread; errors go to the list delegate.
     */
    private void getTeamInfo(TeamParams teamParams, boolean isRefresh) {
        RxUtils.safeUnsubscribe(teamInfoSubscription);

        teamInfoSubscription = dataSource.getTeamInfo(teamParams, isRefresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(teamInfo -> {
                    this.teamInfo = teamInfo;
                    // params carries the team's matches so that appendMatchesToStart can place
                    // them ahead of the feed items.
                    this.params = new TeamFeedParams(teamParams.getTeamTagId(), teamParams.getCategoryId(), teamInfo.getMatches());
                    this.params.setMainOnly(mainOnly);

                    // The list is cleared before the header is added so the header is the first
                    // row of the rebuilt list.
                    delegate.clearAdapter();
                    showTeamHeader(teamInfo);
                    loadFeed(isRefresh);
                }, delegate::handleError);
    }

    private void showTeamHeader(TeamInfo teamInfo) {

        // The header row appears only on a team screen; the feed still loads either way.
        if (!isTeamActivity) {
            return;
        }

        HeaderTeamFeedItem item = new HeaderTeamFeedItem().setId(teamInfo.getId())
                .setBigLogo(teamInfo.getBigLogo())
                .setFlagCountry(teamInfo.getFlagCountry())
                .setFlagId(teamInfo.getFlagId())
                .setTeamName(teamInfo.getName())
                .setTeamNameLatin(teamInfo.getNameLatin());
        // With a null or empty trainer array the trainer fields stay unset; otherwise only the
        // first trainer is shown.
        if (teamInfo.getTrainers() != null && teamInfo.getTrainers().length > 0) {
            String name = teamInfo.getTrainers()[0].getName();
            String latin = teamInfo.getTrainers()[0].getNameLatin();
            item.setTrainerName(name)
                    .setTrainerNameLatin(latin);
        }

        delegate.addHeader(item);
    }

    /**
     * Starts from the first page: offsets are reset and the team's matches are put at the start of
     * the returned items; no scheduler is applied here, so the thread depends on what getList
     * returns.
     */
    private void loadFeed(boolean isRefresh) {

        RxUtils.safeUnsubscribe(contentSubscription);
        params.resetOffsets();
        contentSubscription = dataSource.getList(params, isRefresh)
                .map(items -> dataSource.appendMatchesToStart(items, params))
                .subscribe(items -> {
                    trackCalendarEvents(items);
                    delegate.finishLoading(items);
                }, delegate::handleError);
    }

    /**
     * Cancels any pending request, including an unfinished first page, then uses the offset and
     * the last loaded item's id and timestamp as the cursor for the next page.
     */
    private void loadMoreFeed(Item loadedItem, int offset) {
        RxUtils.safeUnsubscribe(contentSubscription);

        params.setOffset(offset);
        params.setLastItemId(loadedItem.getId());
        params.setLastItemTimestamp(loadedItem.getTimestamp());

        contentSubscription = dataSource.getList(params, false)
                .subscribe(items -> {
                    trackCalendarEvents(items);
                    delegate.finishLoadingMore(items);
                }, exception -> delegate.handleError(exception, true));
    }

    /**
     * Registers every calendar-capable item with the calendar delegate so their calendar state can
     * be tracked.
     */
    private void trackCalendarEvents(List<Item> items) {
        CollectionUtils.perform(items, item -> {
            if (item instanceof CalendarEvent) {
                calendarDelegate.trackEvent((CalendarEvent) item);
            }
        });
    }

    /**
     * FeedItem is checked first: a copy of params with reset offsets and the item and post ids
     * opens content through a runner, and a null runner is only logged; match rows open
     * MatchActivity, and other items are ignored.
     */
    private void handleClick(Item item) {

        if (item instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) item;

            TeamFeedParams data = params.createClone()
                    .resetOffsets()
                    .setId(item.getId())
                    .setPostId(feedItem.getFeed().getPostId());


            IRunner runner = runnerFactory.build(item, "team_feed_source2", data, true);
            if (runner != null) {
                runner.run(router);
            } else {
                Timber.e("can not open content: null runner is built by %s", runnerFactory.getClass().getSimpleName());
            }
        } else if (item instanceof FeedMatchItem) {
            MatchActivity.start(getContext(), item.getId());
        }
    }

    /**
     * Analytics fire only when the event is now in the calendar; the matching row is then found by
     * calendar event id, and its flag is synced and redrawn.
     */
    private void onCalendarEventChanged(CalendarEvent calendarEvent) {

        if (calendarEvent.isInCalendar()) {
            AnalyticsEvent analyticsEvent = new AnalyticsEvent()
                    .setAppmetricaScreenName(appmetricaScreen)
                    .setGaScreenName(gaScreen)
                    .setEventCategory("match/calendar")
                    .setEventName("match/calendar")
                    .setEventParameters("\"match\": \"calendar\"");
            analytics.track(analyticsEvent);
        }

        Item item = adapter.getItem(calendarEvent.getCalendarEventId());
        if (item instanceof FeedMatchItem) {
            FeedMatchItem matchItem = (FeedMatchItem) item;
            matchItem.setInCalendar(calendarEvent.isInCalendar());
            adapter.notifyItemChanged(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Calendar access permission results are handled by the calendar delegate, which uses only
        // the request code and the grants.
        calendarDelegate.onRequestPermissionResult(requestCode, grantResults);
    }

    /**
     * Copies favorite changes made anywhere onto the visible match rows on the main thread, until
     * the fragment is destroyed; an empty change set or a null list does nothing.
     */
    private void subscribeOnFavoritesChange() {
        favoritesManager.getFavouritesChangeSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(unsubscribeOnDestroy())
                .subscribe(changes -> {
                    if (changes.isEmpty()) {
                        return;
                    }

                    List<Item> items = adapter.getItems();
                    if (items == null) {
                        return;
                    }

                    for (int i = 0; i < items.size(); i++) {
                        Item item = items.get(i);
                        if (item instanceof FeedMatchItem) {
                            FeedMatchItem feedMatchItem = (FeedMatchItem) item;
                            for (FavoritesChangeEvent.FavoriteChange change : changes.getChanges()) {
                                // Each change that matches a row by id sets its flag to whether it
                                // was added and redraws that row with a payload, which lets the
                                // adapter do a partial rebind.
                                if (feedMatchItem.getId() == change.getId()) {
                                    feedMatchItem.setFavorite(change.isAdded());
                                    adapter.notifyItemChanged(i, new Object());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Always throws, so creation stops on missing ids.
     */
    private void abortDueWrongParams() {
        throw new IllegalStateException("Not provided team tag id or/and category id.");
    }

    @Override
    public boolean isSection() {
        // Counts as a section only when the arguments exist and the flag is true; a missing flag
        // means false.
        return getArguments() != null && getArguments().getBoolean(ARG_CAN_BE_SECTION, false);
    }

    @Override
    public int getTitleRes() {
        return R.string.sidebar_index;
    }

    /**
     * The team app always hides the button; the flagship app shows it, tinted by isFavorite and
     * clickable, only on a team screen and hides it elsewhere; other app types leave it as it is.
     */
    private void initFAB() {
        if (config.applicationType == ApplicationType.ETALON_TEAM) {
            fab.hide();
        } else if (config.applicationType == ApplicationType.FLAGMAN) {
            if (isTeamActivity && fab != null) {
                if (isFavorite) {
                    DrawableUtils.INSTANCE.setColor(fab, activeStarColor);
                } else {
                    DrawableUtils.INSTANCE.setColor(fab, defaultStarColor);
                }
                fab.setOnClickListener(fabClickListener);
                fab.show();
            }
            if (!isTeamActivity && fab != null) {
                fab.hide();
            }
        }
    }

    /**
     * Fixed colours: white by default, the 50% white resource when active.
     */
    private void initFabColors() {
        defaultStarColor = Color.WHITE;
        activeStarColor = ContextCompat.getColor(getActivity(), R.color.white50);
    }

    /**
     * Applies the state without animation by rebuilding the button through initFAB, while
     * changeFab animates the change.
     */
    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
        initFAB();
    }

    public void changeFab(boolean isFavorite) {
        this.isFavorite = isFavorite;
        updateFAB(isFavorite);
    }

    /**
     * Does nothing when no view is bound; otherwise it animates toward the new state.
     */
    private void updateFAB(boolean isFavorite) {
        if (fab != null) {
            Animator animator;
            if (isFavorite) {
                animator = getSubscribeAnimator();
            } else {
                animator = getUnsubscribeAnimator();
            }
            animator.start();
        }
    }

    /**
     * Lets the host handle button clicks; the fragment itself only forwards them.
     */
    public interface FabCallback {
        /**
         * Action on click of Fab
         */
        void fabClicked();
    }

    @Override
    protected void inject(Injector injector) {
        ((MatchComponent) injector.component()).inject(this);
    }
}
