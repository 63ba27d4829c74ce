/*
 * Shows a tournament's standings table in the sidebar, either as tabbed stage pages or as a single
 * embedded table. newInstance stores the tournament, tag and sport ids as arguments, and onCreate
 * reads them back and obtains a TournamentInfoDataSource from the injected provider. onCreateView
 * finds the views, starts the info request and styles the tab strip. The loaded info decides the
 * layout: if playoff display is on, a ViewPager with tabs of stages is shown; otherwise a
 * TournamentTableFragment is placed in the fragment container. A failed load shows the zero-data
 * view, and the pending request is dropped in onDestroyView.
 */
package ru.pelrorex.modules.match.ui.fragments.tournament;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.core.ui.view.ZeroDataView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.team.tournament.TournamentInfo;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.sources.TournamentInfoDataSource;
import ru.pelrorex.modules.match.ui.adapters.TournamentStagesPagerAdapter;
import ru.pelrorex.modules.utils.ui.Views;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class SidebarTournamentTableFragment extends BaseFragment {

    /**
     * Argument keys used by both newInstance and onCreate, so the two sides must keep using the
     * same constants.
     */
    private static final String ARG_TOURNAMENT_ID = "arg_tournament_id";
    private static final String ARG_TOURNAMENT_TAG_ID = "arg_tournament_tag_id";
    private static final String ARG_SPORT_ID = "arg_sport_id";
    /**
     * Key handed to DataSourceProvider; the result is cast to TournamentInfoDataSource, so this
     * key must map to that type or onCreate throws ClassCastException.
     */
    private static final String TOURNAMENT_FEED_SOURCE_2 = "tournament_feed_source2";

    /**
     * Ids and data source are set once in onCreate and reused by every later load and by the pager
     * adapter.
     */
    private TournamentInfoDataSource dataSource;
    private long tournamentId;
    private long tournamentTagId;
    private long sportId;

    private ProgressView progress;
    private ZeroDataView zeroData;
    private ViewPager pager;
    private TabLayout tabs;

    private Subscription subscription;

    /**
     * Packs the three ids into the arguments bundle, which Android keeps when it recreates the
     * fragment, so onCreate can always read them back.
     */
    public static SidebarTournamentTableFragment newInstance(long id, long tagId, long sportId) {
        SidebarTournamentTableFragment fragment = new SidebarTournamentTableFragment();

        Bundle args = new Bundle();
        args.putLong(ARG_TOURNAMENT_ID, id);
        args.putLong(ARG_TOURNAMENT_TAG_ID, tagId);
        args.putLong(ARG_SPORT_ID, sportId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Set by SidebarTournamentTableFragment_MembersInjector; it must be set before onCreate, which
     * reads it.
     */
    @Inject
    DataSourceProvider dataSourceProvider;

    /**
     * The injector's component is cast to MatchComponent; any other component type throws
     * ClassCastException here.
     */
    @Override
    protected void inject(Injector injector) {
        ((MatchComponent) injector.component()).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.sidebar_team_table);

        // getArguments() must be non-null, so the fragment should be built through newInstance; a
        // missing key reads as 0 from getLong.
        dataSource = (TournamentInfoDataSource) dataSourceProvider.getDataSource(TOURNAMENT_FEED_SOURCE_2);
        tournamentId = getArguments().getLong(ARG_TOURNAMENT_ID);
        tournamentTagId = getArguments().getLong(ARG_TOURNAMENT_TAG_ID);
        sportId = getArguments().getLong(ARG_SPORT_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tournament_table, container, false);

        progress = Views.find(view, R.id.progress);
        zeroData = Views.find(view, R.id.zero_data);
        pager = Views.find(view, R.id.pager);
        tabs = view.findViewById(R.id.tabs);

        // The request starts each time the view is created, so returning to this fragment after
        // its view was destroyed issues a fresh load.
        loadTournamentInfo();
        addDividerToTabs();

        return view;
    }

    /**
     * Treats the TabLayout's first child as the LinearLayout that holds the tabs and makes it draw
     * a 1x1 pixel gray divider between tabs, with 10 pixels of divider and vertical padding.
     */
    private void addDividerToTabs() {
        final int padding = 10;
        int size = 1;

        LinearLayout slidingTabStrip = (LinearLayout) tabs.getChildAt(0);
        slidingTabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable dividerDrawable = new GradientDrawable();
        dividerDrawable.setColor(getResources().getColor(R.color.gray_E0));
        dividerDrawable.setSize(size, size);

        slidingTabStrip.setDividerPadding(padding);
        slidingTabStrip.setPadding(0, padding, 0, padding);
        slidingTabStrip.setDividerDrawable(dividerDrawable);
    }

    private void loadTournamentInfo() {
        progress.setVisibility(View.VISIBLE);

        // Results are moved to the main thread because both handlers change view visibility; the
        // subscription is kept so onDestroyView can cancel it.
        subscription = dataSource.getInfoById(tournamentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                (info) -> onLoadSuccess(info),
                (error) -> onLoadFail(error)
            );
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the views go away keeps a late result from touching views of a
        // destroyed hierarchy.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void onLoadSuccess(TournamentInfo info) {
        progress.setVisibility(View.GONE);
        zeroData.setVisibility(View.GONE);

        // The playoff flag picks the layout: true builds a stages pager with tabs, false embeds
        // one plain table.
        if (info.getContent().isShowPlayoff()) {
            pager.setVisibility(View.VISIBLE);
            TournamentStagesPagerAdapter adapter = new TournamentStagesPagerAdapter(getChildFragmentManager(), getActivity(), tournamentId, tournamentTagId, sportId);
            adapter.notifyDataSetChanged();
            pager.setAdapter(adapter);
            tabs.setupWithViewPager(pager);
            progress.setVisibility(View.GONE);
        } else {
            pager.setVisibility(View.GONE);

            // commitAllowingStateLoss lets the replace go through even when the result arrives
            // after the fragment's state was saved.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, TournamentTableFragment.newInstance(tournamentTagId, sportId), "tag")
                    .commitAllowingStateLoss();
            zeroData.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * On failure, progress is hidden and the zero-data view is shown instead of any content.
     */
    private void onLoadFail(Throwable error) {
        progress.setVisibility(View.GONE);
        zeroData.setVisibility(View.VISIBLE);
        Timber.e(error);
    }
}
