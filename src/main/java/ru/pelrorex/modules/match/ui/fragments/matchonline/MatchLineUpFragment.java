/*
 * Shows a match's line-up screen: a list of line-up items, optionally headed by a football-ground
 * view that places the players from a match arrangement, plus an MVP voting panel. Loading starts
 * when the parent's match subject reports that an update is required, and again on
 * pull-to-refresh. Each load fetches the arrangement first, then requests the line-up items with a
 * flag saying whether the arrangement is shown, so the two calls always run in that order. The
 * ground view is bound directly on later loads, or through the adapter's bindFootballGround
 * callback once its row exists; at that point stored voting availability and MVP results from the
 * parent are applied. Player, team and MVP actions open other activities.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.MatchLineUpVersionManager;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.legacy.api.model.ArrangementPlayer;
import ru.pelrorex.modules.match.legacy.api.model.MatchArrangement;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;
import ru.pelrorex.modules.match.legacy.ui.view.match.SetUpPlayerView;
import ru.pelrorex.modules.match.legacy.util.MatchHelper;
import ru.pelrorex.modules.match.sources.matchonline.MatchLineUpSource;
import ru.pelrorex.modules.match.ui.activities.MvpActivity;
import ru.pelrorex.modules.match.ui.activities.PickMvpActivity;
import ru.pelrorex.modules.match.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;
import ru.pelrorex.modules.match.ui.adapters.MatchLineUpAdapter;
import ru.pelrorex.modules.match.ui.delegates.matchonline.lineup.MatchFabDelegate;
import ru.pelrorex.modules.match.ui.delegates.matchonline.lineup.MvpVotePanelDelegate;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpFootballGroundItem;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.match.ui.views.match.AfterBeforeItemDecoration;
import ru.pelrorex.modules.match.ui.views.match.FootballGroundLayout;
import ru.pelrorex.modules.match.ui.views.match.PhotoLineUpPlayerView;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class MatchLineUpFragment extends BaseMatchFragment
        implements MvpVotePanelDelegate.Callback, MatchLineUpAdapter.Callback,
        SetUpPlayerView.Callbacks,
        BaseMatchFragment.MvpVotingFragment,
        PhotoLineUpPlayerView.Callback,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * These four fields are filled when inject() runs; they stay package-visible so that
     * MatchLineUpFragment_MembersInjector can assign them directly.
     */
    @Inject DataSourceProvider dataSourceProvider;
    @Inject MvpVotePanelDelegate mvpVotePanelDelegate;
    @Inject ImageLoader imageLoader;
    @Inject MatchLineUpVersionManager lineUpVersionManager;

    private SwipeRefreshLayout swipeRefreshLayout;
    private MatchLineUpAdapter adapter;
    private MatchLineUpSource dataSource;
    /**
     * Set by bindFootballGround and cleared in onDestroyView, so a non-null value means the ground
     * row of the current view is bound and can be re-bound directly.
     */
    protected FootballGroundLayout groundLayout;
    private long sportId;

    /**
     * Last arrangement received; its show flag may have been forced to false when either team has
     * no players.
     */
    protected MatchArrangement arrangement;

    protected long matchId;
    protected MatchOnline matchOnline;

    /**
     * Cached arrangement.shouldBeShown(); it decides whether the line-up request and the ground
     * row include the arrangement.
     */
    private boolean hasArrangement;

    /**
     * Keeps the match subject from being subscribed twice when onActivityCreated runs again on the
     * same fragment instance.
     */
    private boolean matchOnlineSubscribed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The source is looked up by key and cast, so a provider that returns another type under
        // this key throws ClassCastException here.
        dataSource = (MatchLineUpSource) dataSourceProvider.getDataSource("match_line_up_source_key");
        // The adapter is created once per fragment instance, so its items outlive view recreation
        // and load() can see existing data through hasData().
        adapter = new MatchLineUpAdapter(this);
        // The callback set here is cleared again in onDestroy.
        mvpVotePanelDelegate.setCallback(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (matchOnlineSubscribed) {
            return;
        }
        matchOnlineSubscribed = true;
        // Only a true value triggers anything; sport id, match id and match are re-read from the
        // parent before load(), so the requests use the current matchId.
        getMatchOnlineSubject().subscribe(updateRequired -> {
            if (updateRequired) {
                sportId = getSportId();
                matchId = getMatchId();
                matchOnline = getMatch();
                mvpVotePanelDelegate.setMatchInfo(matchId, getMatchTime());
                mvpVotePanelDelegate.refresh();
                load();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_match_line_up, container, false);
        getContext().getTheme().applyStyle(R.style.colorControlHighlight_grey, true);
        swipeRefreshLayout = Views.find(v, R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        RecyclerView recyclerView = Views.find(v, R.id.recycler_view);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
        addFabItemDecoration(recyclerView);

        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.list_divider);
        recyclerView.addItemDecoration(new AfterBeforeItemDecoration(divider, false));

        recyclerView.setAdapter(adapter);

        mvpVotePanelDelegate.onCreateView(v, true);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        mvpVotePanelDelegate.refresh();
    }

    @Override
    public void onDestroyView() {
        // Clearing this before the view goes lets the next view's ground row bind through
        // bindFootballGround, whose null check would otherwise skip it.
        groundLayout = null;
        mvpVotePanelDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mvpVotePanelDelegate.setCallback(null);
    }

    @Override
    protected void load() {
        // The progress view appears only while the list is empty; on a refresh the current list
        // stays visible and only the swipe indicator shows.
        if (!adapter.hasData()) {
            showProgress();
        }
        // Step one of two: the line-up request is made from handleGetMatchArrangmentSuccess, and
        // an error in either step goes to handleGetDataError.
        dataSource.getMatchArrangement(matchId)
                .subscribe(this::handleGetMatchArrangmentSuccess,
                        this::handleGetDataError);
    }

    private void handleGetMatchArrangmentSuccess(MatchArrangement arrangement) {
        // For example, if the home team has 11 players but the guest team's list is null or empty,
        // show is set to false and no half-filled ground is drawn.
        if (!hasPlayers(arrangement.getHomeTeam()) || !hasPlayers(arrangement.getGuestTeam())) {
            arrangement.setShow(false);
        }
        this.arrangement = arrangement;
        hasArrangement = arrangement.shouldBeShown();
        // matchOnline is read here; it is assigned by the subject handler before that handler
        // calls load().
        dataSource.getMatchLineUp(matchId, hasArrangement,
                matchOnline.getHomeTeam().getName(),
                matchOnline.getGuestTeam().getName())
                .subscribe(this::handleGetMatchLineUpSuccess,
                        this::handleGetDataError);
    }

    private void handleGetDataError(Throwable e) {
        // Both indicators are stopped before the error view appears, whichever step failed.
        swipeRefreshLayout.setRefreshing(false);
        hideProgress();
        showErrorView();
    }

    private void handleGetMatchLineUpSuccess(List<Item> items) {
        swipeRefreshLayout.setRefreshing(false);
        hideProgress();
        if (arrangement != null && hasArrangement) {
            // If the ground is already on screen it is re-bound with the new arrangement;
            // otherwise a ground row is added so the adapter can create it and call
            // bindFootballGround.
            if (groundLayout != null) {
                groundLayout.bind(arrangement, lineUpVersionManager.getLineUpVersion(), this);
            } else {
                adapter.addItem(new MatchLineUpFootballGroundItem());
            }
        }
        // The ground row survives this clear, so a row just added stays at the top and the new
        // items follow it.
        adapter.clearAllExceptFootballGroundItem();
        if (CollectionUtils.notEmpty(items)) {
            adapter.addItems(items);
        } else {
            // A null or empty item list shows the zero-data view, while any ground row stays.
            showZeroDataView();
        }
    }

    /**
     * A null team and a null or empty players list both count as having no players.
     */
    private static boolean hasPlayers(MatchArrangement.Team team) {
        return team != null && !CollectionUtils.emptyOrNull(team.getPlayers());
    }

    @Override
    protected void inject(Injector injector) {
        MatchComponent matchComponent = injector.component();
        matchComponent.inject(this);
    }

    @Override
    public void startPickMvpActivity(boolean best) {
        // Both MVP start methods read the match from the parent rather than the cached
        // matchOnline, and do nothing until it is known.
        MatchOnline match = getMatch();
        if (match == null) {
            return;
        }
        Context context = getContext();
        String teamNames = MatchHelper.getTeamNames(context.getResources(),
                match.getHomeTeam().getName(), match.getGuestTeam().getName());
        PickMvpActivity.start(context, teamNames, getMatchId(), best, getSportId());
    }

    @Override
    public void startMvpActivity(long playerId, boolean best) {
        MatchOnline match = getMatch();
        if (match == null) {
            return;
        }
        Context context = getContext();
        String teamNames = MatchHelper.getTeamNames(context.getResources(),
                match.getHomeTeam().getName(), match.getGuestTeam().getName());
        MvpActivity.start(context, teamNames, getMatchId(), playerId, best, getSportId());
    }

    @Override
    public void loadTeamLogo(boolean homeTeam, ImageView image) {
        // Logos are not loaded into a detached fragment, nor before the first match update sets
        // matchOnline.
        if (isDetached() || matchOnline == null) {
            return;
        }

        MatchOnline.Team team = homeTeam ? matchOnline.getHomeTeam() : matchOnline.getGuestTeam();
        imageLoader.loadTeamLogo(team.getLogoUrl(), image);
    }

    @Override
    public void onTeamClicked(boolean homeTeam) {
        // Clicks before the first match update are ignored.
        if (matchOnline == null) return;
        MatchOnline.Team team = homeTeam ? matchOnline.getHomeTeam() : matchOnline.getGuestTeam();
        TeamActivity.start(getActivity(), team.getTagId(), team.getName());
    }

    @Override
    public void openShortInfo(long playerId){
        // An id of 0 means no player, so nothing opens.
        if (playerId != 0) {
            PlayerActivity.start(getActivity(), playerId, sportId);
        }
    }

    @Override
    public void bindFootballGround(View v) {
        // Only the first ground view offered is bound; while groundLayout is set, new data is
        // re-bound in handleGetMatchLineUpSuccess instead.
        if (groundLayout == null) {
            groundLayout = (FootballGroundLayout) v;
            groundLayout.bind(arrangement, lineUpVersionManager.getLineUpVersion(), this);
            // Voting state and MVP results may already be held by the parent, so they are applied
            // as soon as the ground exists.
            loadMvpData();
        }
    }

    private void loadMvpData() {
        // A null result means availability is not yet known, and the panel keeps its current
        // state.
        if (callback.isVotingAvailable() != null) {
            mvpVotePanelDelegate.setEnabled(callback.isVotingAvailable());
        }

        MvpPlayer bestPlayer = callback.getBestPlayer();
        MvpPlayer worstPlayer = callback.getWorstPlayer();
        // Ground marks are applied only when both the best and the worst player are known.
        if (bestPlayer != null && worstPlayer != null) {
            setServerMvpPlayers(bestPlayer, worstPlayer);
        }
    }

    @Override
    public void loadImage(String url, ImageView image) {
        imageLoader.loadSmallPlayerLogo(url, image);
    }

    @Override
    public void onPlayerClick(View playerView, ArrangementPlayer player) {
        long tagId = player.getTagId();
        if (tagId == 0) {
            return;
        }
        PlayerActivity.start(getActivity(), tagId, sportId);
    }

    @Override
    public void onPanelClosed() {

    }

    @Override
    public void setServerMvpPlayers(MvpPlayer bestPlayer, MvpPlayer worstPlayer) {
        if (mvpVotePanelDelegate != null) {
            mvpVotePanelDelegate.setServerPlayers(bestPlayer, worstPlayer);
        }
        // The ground marks are updated along with the panel.
        updateMvpPlayers(bestPlayer, worstPlayer);
    }

    @Override
    public void setVotingAvailability(boolean available) {
        if (mvpVotePanelDelegate != null) {
            mvpVotePanelDelegate.setEnabled(available);
        }
    }

    private void updateMvpPlayers(MvpPlayer bestPlayer, MvpPlayer worstPlayer) {
        // Marks are placed only on a shown and bound ground; otherwise loadMvpData applies them
        // when the ground binds.
        if (arrangement != null && arrangement.shouldBeShown() && groundLayout != null) {
            groundLayout.updateMvp(bestPlayer.getId(), worstPlayer.getId());
        }
    }

    @Override
    public void bindBanner(View v) {
    }

    @Override
    public MatchFabDelegate.FabState getFabState() {
        // The FAB is LIFTED while the vote panel is visible and NORMAL otherwise.
        return mvpVotePanelDelegate.isVisible() ? MatchFabDelegate.FabState.LIFTED : MatchFabDelegate.FabState.NORMAL;
    }

    @Override
    public void onRefresh() {
        // Reruns the full two-step load with the current matchId; one of the handlers stops the
        // swipe indicator.
        load();
    }

    @Override
    public String getScreenName() {
        return "lineup";
    }

}
