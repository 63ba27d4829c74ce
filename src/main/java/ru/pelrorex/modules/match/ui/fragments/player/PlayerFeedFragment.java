/*
 * Shows a player profile header above an endless feed of posts for one tag, and survives
 * configuration changes as a retained fragment. onCreate reads the tag id, builds the adapter and
 * EndlessListDelegate, and looks up the feed and player data sources. Each onCreateView asks for
 * player info, and only on success adds the header and requests the first feed page. Paging,
 * refresh, clicks and scrolls then arrive through the delegate callbacks. A floating action button
 * taken from the host activity shows the favorite state, and avatar loads are tracked so they can
 * be cancelled when the view is destroyed.
 */
package ru.pelrorex.modules.match.ui.fragments.player;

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
import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ApplicationType;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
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
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.analytics.Screen;
import ru.pelrorex.modules.match.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.legacy.ui.builders.SubscribeAnimatorBuilder;
import ru.pelrorex.modules.match.sources.PlayerDataSource;
import ru.pelrorex.modules.match.ui.adapters.PlayerFeedAdapter;
import ru.pelrorex.modules.match.ui.adapters.holders.player.HeaderPlayerHolder;
import ru.pelrorex.modules.match.ui.items.player.HeaderPlayerFeedItem;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.BundleBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.DrawableUtils;
import ru.pelrorex.modules.utils.ui.Views;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PlayerFeedFragment extends BaseFragment {

    @Inject
    MainRouter router;
    @Inject
    DataSourceProvider dataSourceProvider;
    @Inject
    UIPreferences uiPrefs;
    @Inject
    IContentRunnerFactory runnerFactory;
    @Inject
    ApplicationConfig applicationConfig;
    @Inject
    ImageLoader imageLoader;
    @Inject
    TeamEtalonConfig teamConfig;
    @Inject
    RateDelegate rateDelegate;

    /**
     * Created lazily by the avatar callback. In onDestroyView its targets are cleared through
     * Glide and removed from the list.
     */
    private List<Target> glideTargets;

    /**
     * Receives button taps; the click listener calls it with no null check, so setFabCallback must
     * run before a visible button can be tapped.
     */
    public interface FabCallback {
        void fabClicked();
    }

    public void setFabCallback(FabCallback fabCallback) {
        this.fabCallback = fabCallback;
    }

    private FabCallback fabCallback;

    private PlayerFeedAdapter adapter;
    private EndlessListDelegate delegate;

    private IDataSource<Item, TagFeedParams> dataSourceFeed;
    private PlayerDataSource dataSourcePlayer;

    private Subscription contentSubscription;

    private Subscription subscription;
    private TagFeedParams params;
    private long tagId;
    private String gaScreen;
    private String amScreen;
    private long playerId;
    private boolean isFavorite;
    private boolean isTeamPlayerActivity;

    private int defaultStarColor;
    private int activeStarColor;
    private FloatingActionButton fab;

    private Animator subscribeAnimator;
    private Animator unsubscribeAnimator;

    /**
     * Passed to the adapter so header holders load avatars here, which lets the fragment keep each
     * Glide target it starts.
     */
    private HeaderPlayerHolder.Callback callback = new HeaderPlayerHolder.Callback() {
        @Override
        public void loadAvatar(String url, ImageView view) {
            // Creates the list on first use, and again after onDestroyView has emptied it.
            if (CollectionUtils.emptyOrNull(glideTargets)) {
                glideTargets = new ArrayList<>();
            }
            Target<GlideDrawable> glideTarget = imageLoader.loadBigPlayerLogo(url, view);
            glideTargets.add(glideTarget);
        }
    };

    private PlayerInfo playerInfo;

    /**
     * playerId is not written to the arguments. tagId is stored under "arg_tag_id" and later read
     * back both as tagId and as playerId.
     */
    public static PlayerFeedFragment newInstance(long tagId, long playerId, boolean canBeSection, boolean isTeamPlayerActivity) {
        PlayerFeedFragment fragment = new PlayerFeedFragment();
        BundleBuilder builder = new BundleBuilder()
                .withLong("arg_tag_id", tagId)
                .withBoolean("can_be_section", canBeSection)
                .withBoolean("is_team_activity", isTeamPlayerActivity);
        fragment.setArguments(builder.build());
        return fragment;
    }

    @Override
    protected void inject(Injector injector) {
        ((MatchComponent) injector.component()).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a retained instance onCreate runs once while onCreateView runs for each new view,
        // so the adapter, delegate, data sources and tag id persist but the header request is
        // repeated for each view.
        setRetainInstance(true);

        // abortDueWrongParams always throws IllegalStateException, so the return below is never
        // reached.
        if (getArguments() == null) {
            abortDueWrongParams();
            return;
        }

        // rateDelegate follows the fragment lifecycle here and in onCreateView, onDestroyView and
        // onDestroy.
        rateDelegate.onCreate(getCompatActivity());
        tagId = getArguments().getLong("arg_tag_id", -1);

        adapter = new PlayerFeedAdapter(
                uiPrefs,
                callback
        )
                .setRateCallback(rateDelegate.onRate)
                .setOnCommentsClickCallback(new OnCommentsClickCallback() {
                    @Override
                    public void onCommentsExpandEventSend(FeedItem item) {
                        trackCommentsExpand(item.getId());
                    }
                })
        ;
        // The delegate owns the list and calls back into reloadFeed, loadMoreFeed, handleClick and
        // handleScroll; showAd and preferences are inherited fields, and three ad layouts are
        // registered.
        delegate = new EndlessListDelegate<>(adapter, this::reloadFeed, this::loadMoreFeed, this::handleClick, this::handleScroll)
                .setShowAd(showAd)
                .setAdUnitId(preferences.getNativeAdsBigId())
                .setStaticAdLayout(R.layout.item_mopub_big)
                .setFbAdLayout(R.layout.item_mopub_big_fb)
                .setVideoAdLayout(R.layout.item_mopub_video);
        delegate.onCreate(getCompatActivity());

        // The text-size stream is subscribed in onCreate, which runs once for a retained instance,
        // so it is bound to the fragment's lifetime rather than the view's.
        uiPrefs.textSize.get(TextSizeFamily.TITLE)
                .compose(this.unsubscribeOnDestroy())
                .subscribe(i -> delegate.onTextSizeChanged());

        // Both casts assume these keys map to these concrete types; any other registered type
        // throws ClassCastException here.
        dataSourceFeed = (TagFeedSource) dataSourceProvider.getDataSource("tag_feed_source_key");
        dataSourcePlayer = (PlayerDataSource) dataSourceProvider.getDataSource("player_info_source");

        // Uses getActivity(), so it depends on the fragment being attached by the time onCreate
        // runs.
        initFabColors();
    }

    /**
     * Cancels any earlier player request, fetches on the io scheduler and delivers on the main
     * thread; on success it stores the info, adds the header and loads the first feed page, and on
     * failure it passes the error to the delegate.
     */
    private void getPlayerInfo(long tagId, boolean force) {
        RxUtils.safeUnsubscribe(subscription);
        subscription = dataSourcePlayer.getPlayerInfo(tagId, force)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(playerInfo -> {
                    this.playerInfo = playerInfo;
                    showHeader(this.playerInfo);
                    loadFeed();
                }, delegate::handleError);
    }

    private void trackCommentsExpand(long commentId) {
        // "%1d" only sets a minimum width of one, so id 42 gives label "42" and JSON {"comment":
        // {"expand": "42"}}; the screen names are the ones set by the latest onResume.
        String label = String.format(Locale.US, "%1d", commentId);
        String json = String.format(Locale.US, "{\"comment\": {\"expand\": \"%1$d\"}}", commentId);

        AnalyticsEvent event = new AnalyticsEvent()
                .setAppmetricaScreenName(amScreen)
                .setGaScreenName(gaScreen)
                .setEventCategory("comment_expand")
                .setEventName(label)
                .setEventParameters(json);
        analytics.track(event);
    }

    /**
     * Adds a header only for a team-player activity and otherwise does nothing; in that case
     * getStat() must be non-null because every stat field is copied from it.
     */
    private void showHeader(PlayerInfo playerInfo) {
        if (isTeamPlayerActivity) {
            HeaderPlayerFeedItem.Stat stat = new HeaderPlayerFeedItem.Stat();
            stat.setAverageConcededGoals(playerInfo.getStat().getAverageConcededGoals())
                    .setAverageGoals(playerInfo.getStat().getAverageGoals())
                    .setConcededGoals(playerInfo.getStat().getConcededGoals())
                    .setGoalAndPass(playerInfo.getStat().getGoalAndPass())
                    .setGoalPasses(playerInfo.getStat().getGoalPasses())
                    .setGoals(playerInfo.getStat().getGoals())
                    .setMatches(playerInfo.getStat().getMatches())
                    .setPlusMinus(playerInfo.getStat().getPlusMinus())
                    .setWhitewashMatch(playerInfo.getStat().getWhitewashMatch())
                    .setYellowCards(playerInfo.getStat().getYellowCards());
            HeaderPlayerFeedItem headerPlayerFeedItem = new HeaderPlayerFeedItem()
                    .setId(playerInfo.getId())
                    .setAmplua(playerInfo.getAmplua())
                    .setBirthDate(playerInfo.getBirthDate())
                    .setDeathDate(playerInfo.getDdate())
                    .setHeight(playerInfo.getHeight())
                    .setStat(stat)
                    .setWeight(playerInfo.getWeight())
                    .setAvatar(playerInfo.getAvatar())
                    .setSportId(playerInfo.getSportId())
                    .setFlagIds(playerInfo.getFlag());
            // The club team takes priority, then the first club entry of getTeams(), then the
            // first national entry. An empty array is treated like a missing one.
            if (null != playerInfo.getClubTeam()) {
                headerPlayerFeedItem.setTeamLogo(playerInfo.getClubTeam().getBigLogo());
                headerPlayerFeedItem.setTeamName(playerInfo.getClubTeam().getName());
            } else if (null != playerInfo.getTeams()) {
                if (null != playerInfo.getTeams().getClub() && playerInfo.getTeams().getClub().length > 0) {
                    headerPlayerFeedItem.setTeamLogo(playerInfo.getTeams().getClub()[0].getBigLogo());
                    headerPlayerFeedItem.setTeamName(playerInfo.getTeams().getClub()[0].getName());
                } else if (null != playerInfo.getTeams().getNational() && playerInfo.getTeams().getNational().length > 0) {
                    headerPlayerFeedItem.setTeamLogo(playerInfo.getTeams().getNational()[0].getBigLogo());
                    headerPlayerFeedItem.setTeamName(playerInfo.getTeams().getNational()[0].getName());
                }
            }
            // The first flag is set only when the flag array has an entry. The second flag is
            // set only when a second entry exists.
            if (playerInfo.getFlag() != null && playerInfo.getFlag().length > 0)
                headerPlayerFeedItem.setFlagFirst(playerInfo.getFlag()[0].getFlagId());
            if (playerInfo.getFlag() != null && playerInfo.getFlag().length > 1)
                headerPlayerFeedItem.setFlagSecond(playerInfo.getFlag()[1].getFlagId());
            // A header is added for each successful player response, and onCreateView requests one
            // for each new view.
            delegate.addHeader(headerPlayerFeedItem);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);

        // The delegate binds to the freshly inflated root, and the progress indicator is refreshed
        // with the team config's sport id.
        delegate.onCreateView(root);
        delegate.refreshProgressIndicator(teamConfig.getSportId());

        // Reads the same "arg_tag_id" key as tagId but defaults to 0 rather than -1; it is used
        // only for the AppMetrica screen name in onResume.
        playerId = getArguments().getLong("arg_tag_id", 0);

        rateDelegate.onCreateView(root);

        // Rebuilding params for each view starts paging from scratch after a configuration change.
        params = new TagFeedParams(tagId);
        // Must be read before getPlayerInfo, because showHeader, handleScroll and initFAB all read
        // this flag.
        isTeamPlayerActivity = getArguments().getBoolean("is_team_activity");

        // force=false lets the player source answer as it does for non-forced requests; the feed
        // load waits for this response.
        getPlayerInfo(tagId, false);

        return root;
    }

    /**
     * Cancels any feed request still pending, resets offsets and asks for the first page without
     * forcing; the results replace the list through finishLoading.
     */
    private void loadFeed() {
        RxUtils.safeUnsubscribe(contentSubscription);
        params.resetOffsets();

        contentSubscription = dataSourceFeed.getList(params, false)
                .subscribe(delegate::finishLoading, delegate::handleError);
    }

    /**
     * The same as loadFeed except force=true, and this is the path the delegate uses for a reload.
     */
    private void reloadFeed() {
        RxUtils.safeUnsubscribe(contentSubscription);
        params.resetOffsets();

        contentSubscription = dataSourceFeed.getList(params, true)
                .subscribe(delegate::finishLoading, delegate::handleError);
    }

    /**
     * Cancelling first means a pending first-page request is dropped if paging starts. The next
     * page is keyed by offset plus the last item's id and timestamp, and errors go to handleError
     * with true.
     */
    private void loadMoreFeed(Item item, int offset) {
        RxUtils.safeUnsubscribe(contentSubscription);

        params.setOffset(offset);
        params.setLastItemId(item.getId());
        params.setLastItemTimestamp(item.getTimestamp());

        contentSubscription = dataSourceFeed.getList(params, false)
                .subscribe(delegate::finishLoadingMore, e -> delegate.handleError(e, true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The names are recomputed on every resume and reused by trackCommentsExpand for comment
        // events.
        gaScreen = Screen.PLAYER.getGaScreenName("profile");
        amScreen = Screen.PLAYER.getAppmetricaScreenName(String.valueOf(playerId), "profile");
        analytics.trackScreen(gaScreen, amScreen);
    }

    /**
     * Sets the color and visibility at once with no animation, and also looks up the button that
     * changeFab and handleScroll later rely on.
     */
    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
        initFAB();
    }

    private void handleScroll(boolean goingDown) {
        // Scrolling changes the button only in FLAGMAN for a favorite team player, which is the
        // case where initFAB has already found fab.
        if (ApplicationType.FLAGMAN == applicationConfig.applicationType && isTeamPlayerActivity && isFavorite) {
            if (goingDown) {
                fab.hide();
            } else {
                fab.show();
            }
        }
    }

    private void initFabColors() {
        // The inactive star is plain white, and the favorite star uses the white50 resource color.
        defaultStarColor = Color.WHITE;
        activeStarColor = ContextCompat.getColor(getActivity(), R.color.white50);
    }

    /**
     * Animates from the current state rather than repainting, and has no visible effect until
     * initFAB has assigned fab.
     */
    public void changeFab(boolean isFavorite) {
        this.isFavorite = isFavorite;
        updateFAB(isFavorite);
    }

    private void updateFAB(boolean isFavorite) {
        if (null != fab) {
            (isFavorite ? getSubscribeAnimator() : getUnsubscribeAnimator()).start();
        }
    }

    private void initFAB() {
        // Looked up in the activity's view hierarchy, not in this fragment's root, so the activity
        // layout must contain R.id.fab.
        fab = Views.find(getActivity(), R.id.fab);
        fab.setRippleColor(ContextCompat.getColor(getActivity(), R.color.white50));
        // ETALON_TEAM always hides the button and FLAGMAN decides by activity type; any other
        // application type gets only the ripple color, with visibility unchanged.
        if (ApplicationType.ETALON_TEAM == applicationConfig.applicationType) {
            fab.setVisibility(View.GONE);
        } else if (ApplicationType.FLAGMAN == applicationConfig.applicationType) {
            fab.setVisibility(View.VISIBLE);
            if (isTeamPlayerActivity && null != fab) {
                if (isFavorite) {
                    // Sets the tint directly, matching the color each animator ends on.
                    DrawableUtils.INSTANCE.setColor(fab, activeStarColor);
                } else {
                    DrawableUtils.INSTANCE.setColor(fab, defaultStarColor);
                }
                fab.setOnClickListener(fabClickListener);
                fab.setVisibility(View.VISIBLE);
            } else if (!isTeamPlayerActivity && null != fab) {
                fab.setVisibility(View.GONE);
            }
        }
    }

    /**
     * fabCallback is read at tap time, so a callback set after initFAB is still used.
     */
    private View.OnClickListener fabClickListener = v -> fabCallback.fabClicked();


    private Animator getSubscribeAnimator() {
        // The field keeps only the latest animator; earlier ones are not cancelled.
        subscribeAnimator = SubscribeAnimatorBuilder.build(fab, defaultStarColor, activeStarColor);
        return subscribeAnimator;

    }

    private Animator getUnsubscribeAnimator() {
        unsubscribeAnimator = SubscribeAnimatorBuilder.build(fab, activeStarColor, defaultStarColor);
        // After fading back to the default color the filter is removed, so the drawable shows its
        // own untinted colors.
        unsubscribeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fab.getDrawable().setColorFilter(null);
            }
        });
        return unsubscribeAnimator;
    }

    @Override
    public void onDestroyView() {
        // View-bound delegates are released before the base class tears down the view.
        delegate.onDestroyView();
        rateDelegate.onDestroyView();
        // Stops pending avatar loads into views that are being destroyed and empties the list,
        // so later loads start a fresh one.
        if (CollectionUtils.notEmpty(glideTargets)) {
            CollectionUtils.perform(glideTargets, Glide::clear);
            glideTargets.clear();
        }
        super.onDestroyView();
    }

    /**
     * Only FeedItem clicks open content. A clone is used so the fragment's own paging params stay
     * unchanged, and the runner is built with the same source key as the feed.
     */
    private void handleClick(Item item) {
        if (item instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) item;
            TagFeedParams params = this.params.createClone()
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
    public void onDestroy() {
        // Cancels any feed request still pending before the delegates are destroyed; this runs
        // once, at the end of the retained instance.
        RxUtils.safeUnsubscribe(contentSubscription);
        delegate.onDestroy();
        rateDelegate.onDestroy();
        super.onDestroy();
    }

    private void abortDueWrongParams() {
        // Thrown from onCreate when the fragment has no arguments bundle.
        throw new IllegalStateException("Not provided team tag id or/and category id.");
    }

    @Override
    public int getTitleRes() {
        return R.string.sidebar_index;
    }
}
