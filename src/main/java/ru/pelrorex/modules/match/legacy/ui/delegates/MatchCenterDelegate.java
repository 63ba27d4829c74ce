/*
 * Builds and runs a match-center list. onViewCreated creates the GamesAdapter, its
 * GamesAdapterController and the RecyclerView setup, and the later load methods hand tournaments,
 * favorite matches and per-tournament matches to the controller. Favorite and tournament matches
 * pass through one shared MatchMerger, which is created lazily and dropped by reset. An ad banner
 * is inserted only after both tournaments and favorite matches have loaded, in either order, and
 * only while ads are enabled. Adapter clicks come back through MatchItemCallback, look up the item
 * by position in the controller, and either change list state here or go to the Callback given to
 * setCallback.
 */
package ru.pelrorex.modules.match.legacy.ui.delegates;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.listeners.OverscrollOnScrollListener;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.core.util.FavoritesTaskManager;
import ru.pelrorex.modules.core.util.ads.ShowAdHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ads.MoPubBannerDelegate;
import ru.pelrorex.modules.match.legacy.ads.VisibilityMoPubListener;
import ru.pelrorex.modules.match.legacy.analytics.LegacyEvents;
import ru.pelrorex.modules.match.legacy.api.model.Match;
import ru.pelrorex.modules.match.legacy.ui.adapters.GamesAdapter;
import ru.pelrorex.modules.match.legacy.ui.adapters.GamesAdapterController;
import ru.pelrorex.modules.match.legacy.ui.adapters.util.ItemAdapterDecoration;
import ru.pelrorex.modules.match.legacy.ui.items.MatchItem;
import ru.pelrorex.modules.match.legacy.ui.items.center.TournamentItem;
import ru.pelrorex.modules.match.legacy.util.MatchExtensions;
import ru.pelrorex.modules.match.legacy.util.MatchMerger;
import ru.pelrorex.modules.match.legacy.util.match.MatchItemCallback;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.ui.Views;

public class MatchCenterDelegate implements MatchItemCallback {

    private final Analytics analytics;
    private final Resources resources;
    private final FavoritesTaskManager favManager;
    private final ImageLoader imageLoader;
    private final ShowAdHolder showAdHolder;

    private GamesAdapter adapter;
    private GamesAdapterController controller;

    private MatchMerger matchMerger;
    /**
     * Together with favoritesMatchesLoaded, this gates insertAd so that banners go in only once
     * both data sets are present; reset clears both flags.
     */
    private boolean tournamentsLoaded = false;
    private boolean favoritesMatchesLoaded = false;
    private Callback callback;
    private RecyclerView recyclerView;
    /**
     * This is created only when ads were enabled at construction and stays null otherwise, so
     * bindBanner and onDestroyView check it for null.
     */
    private MoPubBannerDelegate moPubBannerDelegate;

    @Inject
    public MatchCenterDelegate(Resources resources,
                               FavoritesTaskManager favManager,
                               ImageLoader imageLoader,
                               Analytics analytics,
                               ShowAdHolder showAdHolder,
                               AppPreferences appPreferences) {
        this.analytics = analytics;
        this.resources = resources;
        this.favManager = favManager;
        this.imageLoader = imageLoader;
        this.showAdHolder = showAdHolder;
        // The ad flag is read once here to decide whether a banner delegate exists at all, and
        // insertAd reads it again on each call.
        if (showAdHolder.get()) {
            final String format300x250AdId = appPreferences.getFormat300x250AdId();
            this.moPubBannerDelegate = new MoPubBannerDelegate(format300x250AdId);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * This must run before the load, click and reset methods, because the adapter, controller and
     * recyclerView they use are assigned only here.
     */
    public void onViewCreated(View view) {
        final Context context = view.getContext();
        this.adapter = new GamesAdapter(context, this);
        this.controller = new GamesAdapterController(adapter);

        this.recyclerView = Views.find(view, R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        final OverscrollOnScrollListener onScrollListener =
                new OverscrollOnScrollListener(layoutManager)
                        .setApplyAdditionalEventOnDargging(true);
        recyclerView.addOnScrollListener(onScrollListener);
        recyclerView.setAdapter(adapter);
        // setHasFixedSize tells RecyclerView that item changes never change its own size, so it
        // can skip a full relayout on updates.
        recyclerView.setHasFixedSize(true);
        final Drawable drawableDivider = ContextCompat.getDrawable(context, R.drawable.list_divider);
        recyclerView.addItemDecoration(new ItemAdapterDecoration(drawableDivider, false));
    }

    /**
     * Detaches the adapter so the list drops its reference and releases the banner delegate. The
     * adapter and controller fields are kept.
     */
    public void onDestroyView() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (moPubBannerDelegate != null) {
            moPubBannerDelegate.release();
        }
    }

    public void onTournamentsLoaded(List<TournamentItem> items) {
        tournamentsLoaded = true;
        controller.setTournaments(items);
        // Jumps back to the top after the tournament section is replaced, so the refreshed start
        // of the list is in view.
        recyclerView.scrollToPosition(0);

        // Whichever of the two loads arrives second triggers insertAd. For example, if tournaments
        // arrive first this branch is skipped, and favoriteMatchesLoaded inserts the ad. A
        // repeated load without reset calls insertAd again.
        if (favoritesMatchesLoaded) {
            insertAd();
        }
    }

    public void favoriteMatchesLoaded(List<Match> matches) {
        favoritesMatchesLoaded = true;
        // The merger is shared with onMatchesLoaded, so both sources go through the same instance
        // until reset drops it.
        if (matchMerger == null) {
            matchMerger = new MatchMerger();
        }
        final List<Match> merged = matchMerger.merge(matches);
        controller.setHeadMatches(merged);
        recyclerView.scrollToPosition(0);

        if (tournamentsLoaded) {
            insertAd();
        }
    }

    /**
     * Puts the merged matches under the tournament with this id. Unlike the other two loads, it
     * doesn't scroll or touch the ad flags.
     */
    public void onMatchesLoaded(long tournamentId, List<Match> matches) {
        if (matchMerger == null) {
            matchMerger = new MatchMerger();
        }
        final List<Match> merged = matchMerger.merge(matches);
        controller.setTournamentMatches(tournamentId, merged);
    }

    private void insertAd() {
        if (showAdHolder.get()) {
            controller.insertBanners();
        }
    }

    /**
     * The head section is searched first. Pair.first is the adapter position, and Pair.second is
     * the Match whose calendar flag is changed in place. A head match is also reported to the
     * controller so that its other row is refreshed; otherwise only the regular match row is
     * redrawn.
     */
    public void onCalendarEventChanged(long matchId, boolean inCalendar) {
        final Pair<Integer, Match> headMatchPair = controller.findHeadItem(matchId);
        if (headMatchPair != null) {
            final Match headMatch = headMatchPair.second;
            headMatch.setInCalendar(inCalendar);
            adapter.notifyItemChanged(headMatchPair.first);
            controller.notifyItemChanged(headMatch);
        } else {
            final Pair<Integer, Match> matchPair = controller.findMatchItem(matchId);
            if (matchPair != null) {
                final Match match = matchPair.second;
                match.setInCalendar(inCalendar);
                adapter.notifyItemChanged(matchPair.first);
            }
        }
    }

    /**
     * Clearing the merger and both flags makes the next pair of loads start fresh and insert the
     * ad again.
     */
    public void reset() {
        controller.removeAllItems();
        matchMerger = null;
        tournamentsLoaded = false;
        favoritesMatchesLoaded = false;
    }

    @Override
    public void onCalendarIconClick(int position) {
        // The position comes from the adapter. Rows that aren't MatchItem, such as tournaments,
        // are ignored.
        final Item item = controller.getItem(position);
        if (item instanceof MatchItem) {
            final Match match = ((MatchItem) item).getMatch();
            callback.toggleCalendarEvent(match);
        }
    }

    @Override
    public void onSubscribeButtonClick(int position) {
        Item item = controller.getItem(position);
        if (item instanceof MatchItem) {
            MatchItem matchItem = (MatchItem) item;
            matchItem.setAnimateStar(true);
            Match match = matchItem.getMatch();
            long matchId = match.getId();
            boolean fav = match.isFavorite();
            match.setFavorite(!fav);
            // fav holds the state before the toggle, so true here means the user is unsubscribing.
            if (fav) {
                favManager.remove(MatchExtensions.toFavorite(match, resources));
                if (!match.getTournament().isFavorite() && !hasFavoriteTeam(match))
                    controller.removeHeadItem(matchId);
                else
                    controller.notifyHeadItemChanged(matchId);
            } else {
                analytics.track(LegacyEvents.SUBSCRIBE_TO_MATCH, matchId, "match_center");
                favManager.add(MatchExtensions.toFavorite(match, resources));
                if (!match.getTournament().isFavorite() && !hasFavoriteTeam(match))
                    controller.addHeadMatch(match);
                else
                    controller.notifyHeadItemChanged(matchId);
            }
            // Also redraws the match's row in the tournament section, apart from the head-section
            // update above.
            controller.notifyItemChanged(match);
        }
    }

    @Override
    public void onMatchClick(int position) {
        final Item item = controller.getItem(position);
        if (item instanceof MatchItem) {
            callback.show(((MatchItem) item).getMatch());
        }
    }

    @Override
    public void onTournamentClick(int position) {
        Item item = controller.getItem(position);
        if (item instanceof TournamentItem) {
            // The item's id is passed as the tournament id, together with the tournament's
            // category id and name.
            callback.showTournament(item.getId(), ((TournamentItem) item).getTournament().getCategoryId(), ((TournamentItem) item).getTournament().getName());
        }
    }

    @Override
    public void onExpandButtonClick(int position) {
        Item item = controller.getItem(position);
        if (item instanceof TournamentItem) {
            TournamentItem tournament = (TournamentItem) item;
            // Expanding uses matches that are already loaded. A collapsed tournament with no
            // matches asks the callback to load them, and the list doesn't change here.
            if (tournament.isExpanded()) {
                controller.collapse(tournament, position);
            } else {
                if (tournament.size() > 0) {
                    controller.expand(tournament, position);
                } else {
                    callback.loadMatches(tournament.getId());
                }
            }
        }
    }

    @Override
    public void loadTeamLogo(String src, ImageView target) {
        imageLoader.loadTeamLogo(src, target);
    }

    @Override
    public void bindBanner(View container) {
        // Without a banner delegate, because ads were off at construction, the container is left
        // untouched.
        if (moPubBannerDelegate != null) {
            moPubBannerDelegate.displayAd(container, new VisibilityMoPubListener());
        }
    }

    /**
     * True when either the home team or the guest team is marked favorite.
     */
    private static boolean hasFavoriteTeam(Match match) {
        return match.getHomeTeam().isFavorite() || match.getGuestTeam().isFavorite();
    }

    /**
     * Implemented by the host, which receives navigation, match-loading and calendar requests from
     * list clicks.
     */
    public interface Callback {
        void show(Match match);

        void showTournament(long id, long localSportId, String title);

        void loadMatches(long id);

        void toggleCalendarEvent(Match match);
    }

}
