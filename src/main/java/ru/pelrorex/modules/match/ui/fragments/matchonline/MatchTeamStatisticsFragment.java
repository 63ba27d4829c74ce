/*
 * Lists one match's team statistics in a RecyclerView. newInstance attaches the arguments,
 * onCreate reads the statistics and match info from them, and onCreateView gives both to
 * MatchTeamStatisticsAdapter. The adapter then calls back here to load team logos and to open a
 * team's screen.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.entities.matchonline.MatchStatisticInfo;
import ru.pelrorex.modules.match.entities.matchonline.MatchStatistics;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;
import ru.pelrorex.modules.match.ui.adapters.MatchTeamStatisticsAdapter;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.match.ui.views.match.LastItemSpaceDecoration;
import ru.pelrorex.modules.utils.TypedValueUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class MatchTeamStatisticsFragment
        extends BaseFragment implements MatchTeamStatisticsAdapter.Callback {

    private MatchStatisticInfo matchInfo;
    private MatchStatistics matchStatistics;

    @Inject ImageLoader imageLoader;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keys must match the ones the caller put into the arguments; a missing key leaves the
        // field null.
        matchStatistics = getArguments().getParcelable("match_team_stats");
        matchInfo = getArguments().getParcelable("match_info");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_simple_recycler, container, false);

        RecyclerView list = Views.find(contentView, R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds 64dp of space after the last item, converted to pixels for the current screen
        // density.
        final int bottomFabSpace = (int) TypedValueUtils.dpToPx(64, getContext());
        list.addItemDecoration(new LastItemSpaceDecoration(bottomFabSpace));

        MatchTeamStatisticsAdapter adapter = new MatchTeamStatisticsAdapter(getContext(), this);
        list.setAdapter(adapter);
        // The last argument is true only when the view is rebuilt from saved state.
        adapter.setData(matchStatistics, matchInfo, savedInstanceState != null);

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void loadTeamLogo(final ImageView imageView, final String url) {
        imageLoader.loadTeamLogo(url, imageView);
    }

    @Override
    public void onHomeTeamClicked() {
        // Team tag id and name both come from the match info passed in the arguments.
        long tagId = matchInfo.getHomeTeam().getTagId();
        String name = matchInfo.getHomeTeam().getName();
        TeamActivity.start(getActivity(), tagId, name);
    }

    @Override
    public void onGuestTeamClicked() {
        long tagId = matchInfo.getGuestTeam().getTagId();
        String name = matchInfo.getGuestTeam().getName();
        TeamActivity.start(getActivity(), tagId, name);
    }

    @Override protected void inject(Injector injector) {
        ((MatchComponent) injector.component()).inject(this);
    }

    /**
     * Fragments are rebuilt from their arguments, so the data travels in the Bundle and not in
     * constructor fields.
     */
    public static MatchTeamStatisticsFragment newInstance(Bundle args) {
        MatchTeamStatisticsFragment fragment = new MatchTeamStatisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
