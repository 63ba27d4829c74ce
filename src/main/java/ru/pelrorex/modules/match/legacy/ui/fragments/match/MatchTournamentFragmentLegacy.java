/*
 * Works with LegacyBaseMatchFragment, which supplies the match, the executor, ad display, event
 * handling and the zero-data view. executeRequest needs the match: without it, it calls loadMatch
 * and waits. The matching MatchOnlineTask event runs executeRequest again, which sets the
 * highlighted teams and the header and starts a TournamentTableTask. Only the table event carrying
 * the stored token fills the adapter.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.tasks.MatchOnlineTask;
import ru.pelrorex.modules.match.legacy.tasks.tournament.TournamentTableTask;
import ru.pelrorex.modules.match.legacy.ui.adapters.tournament.TournamentTableAdapter;
import ru.pelrorex.modules.match.legacy.ui.items.match.MatchTournamentItem;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * The table of the match's tournament for the match's season, the two teams of the match
 * highlighted, under the tournament's name.
 */
public class MatchTournamentFragmentLegacy extends LegacyBaseMatchFragment {

    @Inject Provider<TournamentTableTask> tableTasks;
    @Inject ImageLoader imageLoader;

    private TournamentTableAdapter adapter;
    /**
     * Read from resources and passed to the table task with the season id.
     */
    private boolean isWide;
    private int tableToken;

    /**
     * Ads are placed by the base fragment; headers need no extra binding here.
     */
    private final TournamentTableAdapter.Callback adapterCallback = new TournamentTableAdapter.Callback() {
        @Override
        public void bindAd(LinearLayout linearLayout) {
            displayAd(linearLayout);
        }

        @Override
        public void bindHeader(View view, int viewType) {
        }

        @Override
        public void onTeamClick(long tagId) {
            // No activity once the fragment is detached, so a late tap does nothing.
            if (getActivity() != null) {
                TeamActivity.start(getActivity(), tagId, 0);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getCategoryId();
        isWide = getResources().getBoolean(R.bool.wide_screen);
        adapter = new TournamentTableAdapter(adapterCallback, imageLoader);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_tournament_legacy, container, false);
        RecyclerView list = Views.find(view, R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        return view;
    }

    /**
     * Without the match yet, it is loaded first and the table asked for again when it comes.
     */
    @Override
    protected void executeRequest(boolean isForce) {
        MatchOnline match = getMatch();
        if (match == null) {
            loadMatch();
            return;
        }
        MatchOnline.Tournament tournament = match.getTournament();
        // The home and guest team ids, so their rows stand out in the table.
        adapter.setHighlightTeams(match.getHomeTeam().getId(), match.getGuestTeam().getId());
        adapter.setHeaderItems(new MatchTournamentItem(tournament.getId(), tournament.getName(), null));
        // The token lets the event handler drop results of earlier requests.
        tableToken = executor.execute(tableTasks.get().withParams(tournament.getSeasonId(), isWide));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MatchOnlineTask.Event event) {
        // Reacts only to a successful load of this fragment's match while it is added, and then
        // runs the request again without forcing it.
        if (event.matchId == getMatchId() && !event.isError() && isAdded()) {
            executeRequest(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TournamentTableTask.Event event) {
        // Stale results are dropped; when handleEvent returns true it has taken care of the event
        // itself.
        if (tableToken != event.getToken() || handleEvent(event)) {
            return;
        }
        List<Item> items = event.getValue();
        adapter.setItems(items);
        // Told whether there are rows, so the zero-data view shows for an empty table.
        updateZeroView(!items.isEmpty());
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }
}
