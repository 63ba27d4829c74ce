/*
 * Shows one match: reads the match id and optional start tab from the intent, loads a MatchOnline
 * through a data source, then builds the ViewPager tabs that the loaded match allows. Hosted
 * fragments call back through the implemented callback interfaces. They pull the match, voting
 * availability and MVP players lazily, and those results are pushed to visible voting fragments
 * while the FAB follows the current page. The match survives configuration changes as the retained
 * non-configuration instance, and matchOnlineSubject emits true once data arrives. Menu actions
 * toggle favorites and calendar entries and track analytics events.
 */
package ru.pelrorex.modules.match.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.analytics.AnalyticsEvent;
import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.applinks.AppLink;
import ru.pelrorex.modules.core.calendar.CalendarDelegate;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.ui.activities.BaseActivity;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.core.ui.view.ShadowFrameLayout;
import ru.pelrorex.modules.core.ui.view.ZeroDataView;
import ru.pelrorex.modules.core.util.ActivityUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.analytics.Screen;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;
import ru.pelrorex.modules.match.legacy.api.model.TabsState;
import ru.pelrorex.modules.match.legacy.util.MatchExtensions;
import ru.pelrorex.modules.match.legacy.util.MatchHelper;
import ru.pelrorex.modules.match.sources.matchonline.MatchOnlineSource;
import ru.pelrorex.modules.match.sources.params.MatchParams;
import ru.pelrorex.modules.match.ui.adapters.MatchPagerAdapter;
import ru.pelrorex.modules.match.ui.delegates.matchonline.chat.ChatDelegate;
import ru.pelrorex.modules.match.ui.delegates.matchonline.lineup.MatchFabDelegate;
import ru.pelrorex.modules.match.ui.fragments.matchonline.BaseMatchFragment;
import ru.pelrorex.modules.match.ui.fragments.matchonline.MatchChatFragment;
import ru.pelrorex.modules.match.ui.fragments.matchonline.MatchLineUpFragment;
import ru.pelrorex.modules.match.ui.fragments.matchonline.MatchLineUpHockeyFragment;
import ru.pelrorex.modules.match.ui.fragments.matchonline.MatchOnlineFragment;
import ru.pelrorex.modules.match.ui.fragments.matchonline.MatchTournamentFragment;
import ru.pelrorex.modules.match.ui.views.match.ChatIcon;
import ru.pelrorex.modules.storage.model.match.ShowChatNewMessages;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.IntentUtils;

import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class MatchActivity extends ToolbarActivity
        implements BaseMatchFragment.MatchActivityCallback, ChatDelegate.Callback, MatchFabDelegate.Callback {

    /**
     * Bundle keys used by onSaveInstanceState; the selected tab and the new-messages flag are read
     * back in onCreate.
     */
    private static final String KEY_SELECTED_TAB = "selected_tab";
    private static final String CHAT_NEW_MESSAGES_KEY = "chat_new_messages";
    private static final String KEY_FAB_STATE = "fab_state";

    /**
     * Tab id 0 means no tab was requested. It equals the first pager position, so an explicit
     * request for tab 0 behaves the same as no request and falls back to the restored position.
     */
    private static final int UNDEFINED_TAB = 0;

    private long matchId;
    /**
     * Requested pager position from the intent, applied after each successful load in updateData.
     */
    private int onStartTabId;
    /**
     * Pager position restored from saved state; used only when no start tab was requested.
     */
    private int selectedTabId = 0;

    private String gaScreen;
    private String appmetricaScreen;

    /**
     * Set while an MVP request is in flight so repeated getter calls don't start overlapping
     * requests.
     */
    private boolean isMvpPlayersLoading;
    /**
     * Whether the chat icon shows the unread badge; saved across recreation.
     */
    private boolean chatNewMessages;
    /**
     * True while the chat tab is selected; while set, onNewMessage does not raise the badge.
     */
    private boolean chatSelected;
    private int accentColor;

    @Nullable private ChatIcon chatIcon;

    /**
     * Null until the first voting-availability response arrives, so callers can see null, true or
     * false.
     */
    private Boolean isVotingAvailable;

    /**
     * Null until the first load finishes, unless restored from the retained instance in onCreate.
     */
    private MatchOnline matchOnline;
    @Nullable private MvpPlayer bestPlayer;
    @Nullable private MvpPlayer worstPlayer;

    /**
     * Starts at false and receives true on every successful load; as a BehaviorSubject it replays
     * the latest value to fragments that subscribe later.
     */
    private BehaviorSubject<Boolean> matchOnlineSubject;

    @Inject FavoritesManager favManager;
    @Inject DataSourceProvider sourceProvider;
    @Inject CalendarDelegate calendarDelegate;
    @Inject ChatDelegate chatDelegate;
    @Inject MatchFabDelegate fabDelegate;

    private MatchOnlineSource source;

    @BindView(R.id.view_pager) ViewPager viewPager;
    protected MatchPagerAdapter pagerAdapter;

    @BindView(R.id.shadow_frame) ShadowFrameLayout shadowFrameLayout;

    @BindView(R.id.tool_tabs) TabLayout tabLayout;

    @BindView(R.id.progress) ProgressView progress;
    @BindView(R.id.zero_data) ZeroDataView zeroData;

    private boolean contentAdded = false;

    /**
     * Opens the match without a requested tab.
     */
    public static void start(Context context, long matchId) {
        start(context, matchId, UNDEFINED_TAB);
    }

    /**
     * tabId is used as a pager position once the match has loaded.
     */
    public static void start(Context context, long matchId, int tabId) {
        Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra("match_id", matchId);
        intent.putExtra("tab_id", tabId);

        context.startActivity(intent);
    }

    /**
     * Optional; when present, its sport id selects the progress view style.
     */
    @Inject
    @Nullable
    TeamEtalonConfig teamEtalonConfig;

    /**
     * Builds the intent for an app link. No tab extra is set, so init reads UNDEFINED_TAB; sharing
     * is shown only if the link's show_share parameter is true, and push origin is marked on the
     * intent.
     */
    public static Intent createIntent(Context context, AppLink link) {
        Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra("match_id", link.id);
        intent.putExtra("key_show_sharing", link.getParams().getBoolean("show_share", false));
        if (link.isFromPush()) BaseActivity.setFromPush(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores the match kept across a configuration change so the menu can be built before
        // the reload finishes; null on a fresh start.
        matchOnline = (MatchOnline) getLastCustomNonConfigurationInstance();
        // Created anew in each onCreate, so fragments see false until this instance's own load
        // succeeds.
        matchOnlineSubject = BehaviorSubject.create(false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
        ButterKnife.bind(this);
        // init sets matchId and throws if it is missing, so it must run before
        // chatDelegate.setMatchId and load below.
        init();

        fabDelegate.onCreateView(findViewById(android.R.id.content));
        fabDelegate.setCallback(this);

        if (savedInstanceState != null) {
            chatNewMessages = savedInstanceState.getBoolean(CHAT_NEW_MESSAGES_KEY, false);
            selectedTabId = savedInstanceState.getInt(KEY_SELECTED_TAB, 0);
        }
        // The provider returns a generic source for this key; it is cast to MatchOnlineSource for
        // match-specific calls.
        source = (MatchOnlineSource) sourceProvider.getDataSource("match_online_source_key");

        viewPager.setAdapter(pagerAdapter = new MatchPagerAdapter(getSupportFragmentManager()));
        // At most four tabs are ever built, so with a limit of four every page stays created and
        // getFragments can reach all of them.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
        chatDelegate.setMatchId(matchId);
        chatDelegate.setCallback(this);

        calendarDelegate.onCreate(this);

        if (teamEtalonConfig != null) {
            progress.setStyle(teamEtalonConfig.getSportId());
        }

        // Reloads even when a retained match exists, replacing it with fresh data in updateData.
        load();
    }

    @Override
    protected void onStart() {
        super.onStart();
        chatDelegate.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screen names are recomputed on each resume because they include the current page's
        // screen name.
        gaScreen = Screen.MATCH_ONLINE.getGaScreenName(String.valueOf(matchId), getScreenName());
        appmetricaScreen = Screen.MATCH_ONLINE.getAppmetricaScreenName(String.valueOf(matchId), getScreenName());
        analytics.trackScreen(gaScreen, appmetricaScreen);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only after the match has loaded; updateData invalidates the menu so
        // this runs again.
        if (matchOnline != null) {
            getMenuInflater().inflate(R.menu.menu_match_online, menu);
            initMenu(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void initMenu(Menu menu) {
        MenuItem addToCalendar = menu.findItem(R.id.menu_add_to_calendar);
        MenuItem removeFromCalendar = menu.findItem(R.id.menu_remove_from_calendar);

        removeFromCalendar.getIcon().setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);

        if (matchOnline.isEnded()) {
            addToCalendar.setVisible(false);
            removeFromCalendar.setVisible(false);
        }

        // Calendar items are offered only before the match starts: add when not yet in the
        // calendar, remove otherwise. This block runs after the ended check and sets both items
        // again.
        if (!matchOnline.isStarted()) {
            if (!matchOnline.isInCalendar()) {
                addToCalendar.setVisible(true);
                removeFromCalendar.setVisible(false);
            } else {
                addToCalendar.setVisible(false);
                removeFromCalendar.setVisible(true);
            }
        } else {
            addToCalendar.setVisible(false);
            removeFromCalendar.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_share) {
            share();
            return true;
        } else if (id == R.id.menu_add_to_favorites) {
            addToFavorites();
            return true;
        } else if (id == R.id.menu_remove_from_favorites) {
            removeFromFavorites();
            return true;
        } else if (id == R.id.menu_add_to_calendar) {
            addToCalendar();
            return true;
        } else if (id == R.id.menu_remove_from_calendar) {
            removeFromCalendar();
            return true;
        } else {
            // Unhandled items, such as toolbar navigation, refresh the menu and go to the base
            // class.
            supportInvalidateOptionsMenu();
            return super.onOptionsItemSelected(item);
        }
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0);
        }
        Intent intent = getIntent();
        // The default of -1, and also 0, fail the check below, so the screen never runs without a
        // positive match id.
        matchId = intent.getLongExtra("match_id", -1);
        if (matchId < 1) throw new IllegalStateException("Match id needed to run MatchActivity");

        onStartTabId = intent.getIntExtra("tab_id", UNDEFINED_TAB);

        accentColor = ContextCompat.getColor(this, R.color.accent);
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Each tab change refreshes the FAB with animation for the newly selected page.
            updateFabState(true);

            // The chat tab is recognised by its custom view type rather than its position, since
            // positions shift when tabs are missing.
            if (tab.getCustomView() instanceof ChatIcon) {
                chatSelected = true;
                // Opening chat clears the badge and stores a ShowChatNewMessages record with
                // show=false and the current time.
                if (chatNewMessages) {
                    chatNewMessages = false;
                    chatIcon.setNewMessages(false);
                    ShowChatNewMessages messages = new ShowChatNewMessages();
                    messages.setMatchId(matchId);
                    messages.setShow(false);
                    messages.setTimestamp(System.currentTimeMillis());
                    messages.save();
                }
            } else {
                chatSelected = false;
                // Every non-chat icon built in createFragmentBuilders is an ImageView; the null
                // check covers tabs without a custom view.
                ImageView img = ((ImageView) tab.getCustomView());
                if (img != null) img.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);

                // Leaving the chat tab hides the keyboard.
                ActivityUtils.hideKeyboard(MatchActivity.this);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Clears the accent tint applied on selection; the chat icon is left untouched.
            if (!(tab.getCustomView() instanceof ChatIcon)) {
                ImageView img = ((ImageView) tab.getCustomView());
                if (img != null) img.clearColorFilter();
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the tab position, which onCreate reads back into selectedTabId.
        outState.putInt(KEY_SELECTED_TAB, tabLayout.getSelectedTabPosition());
        outState.putBoolean(CHAT_NEW_MESSAGES_KEY, chatNewMessages);
        outState.putSerializable(KEY_FAB_STATE, fabDelegate.getCurrentState());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void inject(Injector injector) {
        MatchComponent component = injector.component();
        component.inject(this);
    }

    /**
     * Falls back to online when the pager or adapter is not ready, has no pages, or the current
     * fragment is not yet added.
     */
    private String getScreenName() {
        String name = "online";
        if (viewPager != null && pagerAdapter != null && pagerAdapter.getCount() > 0) {
            BaseMatchFragment fragment = (BaseMatchFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
            if (fragment != null && fragment.isAdded()) {
                name = fragment.getScreenName();
            }
        }
        return name;
    }

    private void load() {
        // The progress view is shown on subscribe and hidden on termination, whether the load
        // succeeds or fails. Also called from the retry action and from loadMatch.
        source.getItem(new MatchParams(matchId), false).doOnSubscribe(() -> progress.setVisibility(View.VISIBLE))
                .doOnTerminate(() -> progress.setVisibility(View.GONE))
                .subscribe(this::updateData, this::showError);
    }

    /**
     * The retry action calls load again; updateData hides the zero-data view on the next success.
     */
    private void showError(Throwable error) {
        zeroData.setAction(R.string.action_retry);
        zeroData.setCallback(this::load);
        zeroData.setMessage(R.string.error_load_data);
        zeroData.setVisibility(View.VISIBLE);

        Timber.e(error);
    }

    /**
     * The order matters: the match is stored and the menu invalidated before the tabs are rebuilt,
     * and the subject fires last so listeners read a filled match.
     */
    private void updateData(MatchOnline matchOnline) {
        this.matchOnline = matchOnline;
        contentAdded = true;
        zeroData.setVisibility(View.GONE);

        supportInvalidateOptionsMenu();

        // Builders and tab icons are rebuilt on every load, which also replaces chatIcon.
        List<MatchPagerAdapter.FragmentBuilder> fragmentBuilders = createFragmentBuilders();
        pagerAdapter.setFragmentBuilders(fragmentBuilders);
        buildTabs(fragmentBuilders);

        // onStartTabId is read from the intent on every create, so a non-zero requested tab also
        // wins over the restored position after recreation. Example: started with tab 2 and
        // rotated on page 0, the pager returns to position 2.
        if (onStartTabId == UNDEFINED_TAB) {
            viewPager.setCurrentItem(selectedTabId, false);
        } else {
            viewPager.setCurrentItem(onStartTabId, false);
        }

        matchOnlineSubject.onNext(true);
    }

    private void share() {
        IntentUtils.goTo(this, MatchHelper.buildMatchShareIntent(this, matchOnline));
    }

    /**
     * Optimistic update: the favorite flag and menu change before the request, and the error
     * handler rolls both back. On success push subscriptions are refreshed. The analytics event is
     * sent at once, whatever the outcome.
     */
    private void addToFavorites() {
        matchOnline.setFavorite(true);
        supportInvalidateOptionsMenu();

        favManager.addToFavourites(MatchExtensions.toFavorite(matchOnline, getResources())).subscribe(() -> {
            pushManager.updatePushSubscriptions();
        }, throwable -> {
            matchOnline.setFavorite(false);
            supportInvalidateOptionsMenu();
            Timber.e(throwable);
        });

        AnalyticsEvent event = new AnalyticsEvent()
                .setAppmetricaScreenName(appmetricaScreen)
                .setGaScreenName(gaScreen)
                .setEventCategory("match/subscription")
                .setEventName("subscribe")
                .setEventParameters(String.format(
                        Locale.US, "\"subscription\": {\"%1$s\": \"%2$s\"}", "match", "subscribe"));
        analytics.track(event);
    }

    /**
     * Mirror of addToFavorites: the flag is cleared first and restored if the request fails.
     */
    private void removeFromFavorites() {
        matchOnline.setFavorite(false);
        supportInvalidateOptionsMenu();

        favManager.removeFromFavourites(MatchExtensions.toFavorite(matchOnline, getResources())).subscribe(() -> {
            pushManager.updatePushSubscriptions();
        }, throwable -> {
            matchOnline.setFavorite(true);
            supportInvalidateOptionsMenu();
            Timber.e(throwable);
        });

        AnalyticsEvent event = new AnalyticsEvent()
                .setAppmetricaScreenName(appmetricaScreen)
                .setGaScreenName(gaScreen)
                .setEventCategory("match/subscription")
                .setEventName("unsubscribe")
                .setEventParameters(String.format(Locale.US, "\"subscription\": {\"%1$s\": \"%2$s\"}",
                        "match", "unsubscribe"));
        analytics.track(event);
    }

    /**
     * The same toggle call serves add and remove; verifyEvent then checks the result and the menu
     * is redrawn. Only the add path sends an analytics event.
     */
    private void addToCalendar() {
        calendarDelegate.toggleCalendarEventFromActivity(matchOnline);
        calendarDelegate.verifyEvent(matchOnline);
        supportInvalidateOptionsMenu();

        AnalyticsEvent event = new AnalyticsEvent()
                .setAppmetricaScreenName(appmetricaScreen)
                .setGaScreenName(gaScreen)
                .setEventCategory("match/calendar")
                .setEventName("match/calendar")
                .setEventParameters("\"match\": \"calendar\"");
        analytics.track(event);
    }

    private void removeFromCalendar() {
        calendarDelegate.toggleCalendarEventFromActivity(matchOnline);
        calendarDelegate.verifyEvent(matchOnline);
        supportInvalidateOptionsMenu();
    }

    /**
     * Forwards permission results to the calendar delegate, which may be waiting to finish a
     * calendar change, then redraws the menu.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        calendarDelegate.onRequestPermissionResult(requestCode, grantResults);
        supportInvalidateOptionsMenu();
    }

    /**
     * Tabs are added in the fixed order online, chat, line-up, table, each only when the match
     * allows it. The builder ids 0 to 3 stay fixed while list positions shift: with no chat tab,
     * line-up has id 2 but sits at position 1.
     */
    private List<MatchPagerAdapter.FragmentBuilder> createFragmentBuilders() {
        TabsState tabsState = matchOnline.getTabsState();
        ArrayList<MatchPagerAdapter.FragmentBuilder> builders = new ArrayList<>();

        if (tabsState.isOnlineTabAvailable()) {
            AppCompatImageView tabIcon = new AppCompatImageView(this);

            tabIcon.setImageResource(R.drawable.ic_tab_match_online_normal);
            builders.add(new MatchPagerAdapter.FragmentBuilder(0,
                    MatchOnlineFragment::new, tabIcon));
        }

        if (tabsState.isChatTabAvailable()) {
            // Kept so onNewMessage and the tab listener can set its badge; starts without one.
            chatIcon = new ChatIcon(this);

            chatIcon.setNewMessages(false);
            builders.add(new MatchPagerAdapter.FragmentBuilder(1,
                    MatchChatFragment::new, chatIcon));
        }

        if (tabsState.isArrangementTabAvailable()) {
            ImageView tabIcon = new ImageView(this);

            tabIcon.setImageResource(R.drawable.ic_tab_match_line_up_normal);
            // The line-up fragment depends on the sport: hockey matches get a dedicated fragment.
            if (Categories.isHockey(matchOnline.getCategoryId())) {
                builders.add(new MatchPagerAdapter.FragmentBuilder(2,
                        MatchLineUpHockeyFragment::new, tabIcon));
            } else {
                builders.add(new MatchPagerAdapter.FragmentBuilder(2,
                        MatchLineUpFragment::new, tabIcon));
            }
        }

        if (tabsState.isTableTabAvailable()) {
            ImageView tabIcon = new ImageView(this);

            tabIcon.setImageResource(R.drawable.ic_tab_match_tournament);
            builders.add(new MatchPagerAdapter.FragmentBuilder(3,
                    MatchTournamentFragment::new, tabIcon));
        }

        return builders;
    }

    private void buildTabs(List<MatchPagerAdapter.FragmentBuilder> builders) {
        // setupWithViewPager recreates the tabs from the adapter, so custom icons must be set
        // afterwards, matched by position to the builder order.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < builders.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(builders.get(i).getTabIcon());
            }
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        Timber.d("Saving matchOnline");
        return matchOnline;
    }

    @Override
    public long getMatchId() {
        return matchId;
    }

    /**
     * The category id serves as the sport id; the match must already be loaded.
     */
    @Override
    public long getSportId() {
        return matchOnline.getCategoryId();
    }

    @Override
    public long getMatchTime() {
        // The match's own start time; 0 while no match is loaded yet.
        return matchOnline != null ? matchOnline.getTime() : 0;
    }

    @Override
    public MatchOnline getMatch() {
        return matchOnline;
    }

    @Override
    public ChatDelegate getChatDelegate() {
        return chatDelegate;
    }

    /**
     * Lets fragments trigger a reload of the match.
     */
    @Override
    public void loadMatch() {
        load();
    }

    @Override
    public void shareGoal(String description) {
        IntentUtils.goTo(this, MatchHelper.buildMatchGoalShareIntent(this, getMatch(), description));
    }

    @Override
    public void shareMatchFinished() {
        IntentUtils.goTo(this, MatchHelper.buildMatchEndedShareIntent(this, matchOnline));
    }

    /**
     * The first call returns null and starts an asynchronous request; the answer reaches visible
     * voting fragments through spreadVotingAvailability. Every call made while the value is still
     * null starts another request.
     */
    @Override
    public Boolean isVotingAvailable() {
        if (isVotingAvailable == null) {
            loadVotingAvailability();
        }
        return isVotingAvailable;
    }

    private void loadVotingAvailability() {
        // Uses the match's time and status, so it needs a loaded match.
        source.getVotingAbility(matchId, matchOnline.getTime(), matchOnline.getStatus())
                .subscribe(isVotingAvailable -> {
                    this.isVotingAvailable = isVotingAvailable;
                    spreadVotingAvailability(isVotingAvailable);
                }, throwable -> Timber.e("Failed to load voting availability: %s", throwable));
    }

    /**
     * Only fragments that are visible and implement MvpVotingFragment are updated; others read the
     * value through the getter later.
     */
    private void spreadVotingAvailability(boolean availability) {
        for (Fragment f : pagerAdapter.getFragments(getSupportFragmentManager())) {
            if (f.isVisible() && f instanceof BaseMatchFragment.MvpVotingFragment) {
                ((BaseMatchFragment.MvpVotingFragment) f).setVotingAvailability(availability);
            }
        }
    }

    @Override
    @Nullable
    public MvpPlayer getBestPlayer() {
        loadMvpPlayersIfNeed();
        return bestPlayer;
    }

    @Override
    @Nullable
    public MvpPlayer getWorstPlayer() {
        loadMvpPlayersIfNeed();
        return worstPlayer;
    }

    /**
     * Skips when both players are known or a request is running. If the response lacks either
     * player, nothing is pushed and the next getter call requests again.
     */
    private void loadMvpPlayersIfNeed() {
        if (bestPlayer != null && worstPlayer != null) return;
        if (isMvpPlayersLoading) return;

        isMvpPlayersLoading = true;
        source.getMvpPLayers(matchId).subscribe(m -> {
            isMvpPlayersLoading = false;

            bestPlayer = m.getBestPlayer();
            worstPlayer = m.getWorstPlayer();

            if (bestPlayer != null && worstPlayer != null) {
                spreadMvpPlayers();
                // Once both players are known the FAB is refreshed without animation, since the
                // current page's FAB state may depend on them.
                updateFabState(false);
            }
        }, throwable -> {
            isMvpPlayersLoading = false;
            Timber.e(throwable);
        });
    }

    private void spreadMvpPlayers() {
        for (Fragment f : pagerAdapter.getFragments(getSupportFragmentManager())) {
            if (f.isVisible() && f instanceof BaseMatchFragment.MvpVotingFragment) {
                ((BaseMatchFragment.MvpVotingFragment) f).setServerMvpPlayers(bestPlayer, worstPlayer);
            }
        }
    }

    /**
     * Takes the FAB state from the fragment at the current pager position; the range check skips
     * the update when that position has no fragment, for example before the first load.
     */
    @Override
    public void updateFabState(boolean animate) {
        List<BaseMatchFragment> fragments = pagerAdapter.getFragments(getSupportFragmentManager());
        if (CollectionUtils.isIndexInRange(viewPager.getCurrentItem(), fragments)) {
            fabDelegate.updateState(fragments.get(viewPager.getCurrentItem()).getFabState(), animate);
        }
    }

    @Override
    public void onFabClicked() {
        // Before the match loads, tapping the FAB does nothing.
        if (matchOnline != null) {
            IntentUtils.goTo(this, MatchHelper.buildMatchShareIntent(this, matchOnline));
        }
    }

    @Override
    public BehaviorSubject<Boolean> getMatchOnlineSubject() {
        return matchOnlineSubject;
    }

    /**
     * The badge is raised only when a chat tab exists and is not selected; a ShowChatNewMessages
     * record with show=true and the current time is stored.
     */
    @Override
    public void onNewMessage() {
        if (chatIcon != null && !chatSelected) {
            chatNewMessages = true;
            chatIcon.setNewMessages(true);
            ShowChatNewMessages messages = new ShowChatNewMessages();
            messages.setMatchId(matchId);
            messages.setShow(true);
            messages.setTimestamp(System.currentTimeMillis());
            messages.save();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the chat delegate, pairing with its start in onStart.
        chatDelegate.onStop();
    }

    @Override
    protected void onDestroy() {
        // The delegates are released before the base class tears the activity down.
        calendarDelegate.onDestroy();
        fabDelegate.onDestroyView();
        super.onDestroy();
    }
}
