/*
 * Shows a team's league table for the season picked in a header spinner. The spinners delegate
 * loads the seasons and calls onSpinnersDataChanged. That callback resolves the tournament id,
 * builds tableParams, loads the table and turns it into list items with a banner item at the end.
 * The list goes to the ListDelegate, and the screen is then tracked in analytics. Pull-to-refresh
 * calls reload, which lists with the same tableParams. Logo loads are kept as Glide targets and
 * cleared when the view is destroyed.
 */
package ru.pelrorex.modules.match.ui.fragments.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.activities.MainActivity;
import ru.pelrorex.modules.core.ui.delegates.list.ListDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.analytics.Screen;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.entities.HeaderSpinnersData;
import ru.pelrorex.modules.match.legacy.ads.MoPubBannerLoader;
import ru.pelrorex.modules.match.legacy.ui.items.MoPubBannerItem;
import ru.pelrorex.modules.match.sources.TeamSeasonsSpinnersSource;
import ru.pelrorex.modules.match.sources.TeamTableSource;
import ru.pelrorex.modules.match.sources.params.TeamParams;
import ru.pelrorex.modules.match.sources.params.TeamTableParams;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;
import ru.pelrorex.modules.match.ui.adapters.TableAdapter;
import ru.pelrorex.modules.match.ui.delegates.HeaderSpinnersDelegate;
import ru.pelrorex.modules.match.ui.items.HeaderSpinnerItem;
import ru.pelrorex.modules.match.ui.items.teamtable.TableItem;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.BundleBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.TextUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TeamTableFragment extends BaseFragment {
    @Inject TeamSeasonsSpinnersSource spinnersSource;
    @Inject HeaderSpinnersDelegate<TeamParams> spinnersDelegate;
    @Inject ImageLoader imageLoader;
    @Inject TeamTableSource source;

    /**
     * Created lazily by loadTeamLogo; kept so each pending logo load can be cleared in
     * onDestroyView.
     */
    private List<Target> glideTargets;
    private MoPubBannerLoader bannerLoader;

    private ListDelegate<Item> delegate;
    private TableAdapter adapter;
    private Subscription dataSubscription;
    private TableAdapter.TableAdapterCallback adapterCallback = new TableAdapter.TableAdapterCallback() {
        @Override
        public void loadTeamLogo(String imageUrl, ImageView iv) {
            // The list is created on first use, and an empty list is also replaced.
            if (CollectionUtils.emptyOrNull(glideTargets)) {
                glideTargets = new ArrayList<>();
            }
            Target<GlideDrawable> target = imageLoader.loadTableTeamLogo(imageUrl, iv);
            glideTargets.add(target);
        }

        @Override
        public void bindAd(LinearLayout view) {
            // Banners are shown only while ads are enabled and onCreate created a loader, which
            // needs a non-empty ad id.
            if (showAd.get() && bannerLoader != null) {
                bannerLoader.displayBanner(view);
            }
        }
    };

    private TeamParams params;
    private TeamTableParams tableParams;

    /**
     * Stays 0 until findTournamentId resolves a positive id; 0 is also what it reports when no
     * season matches.
     */
    private long tournamentId = 0;

    public static TeamTableFragment newInstance(long teamTagId, long categoryId) {
        TeamTableFragment fragment = new TeamTableFragment();
        fragment.setArguments(new BundleBuilder()
                .withLong("arg_tag_id", teamTagId)
                .withLong("arg_category_id", categoryId)
                .build());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // abortDueWrongParams throws IllegalStateException, so a fragment created without
        // arguments fails here.
        if (getArguments() == null) {
            abortDueWrongParams();
            return;
        }

        // Missing keys give -1 for both ids.
        long teamId = getArguments().getLong("arg_tag_id", -1);
        long categoryId = getArguments().getLong("arg_category_id", -1);
        params = new TeamParams(teamId, categoryId);

        // The delegate is configured before its onCreate; spinner changes arrive through
        // onSpinnersDataChanged.
        spinnersDelegate.setParams(params)
                .setSpinnersDataSource(spinnersSource)
                .setOnSpinnersDataChanged(this::onSpinnersDataChanged);
        spinnersDelegate.onCreate(getCompatActivity());

        adapter = new TableAdapter(getActivity(), adapterCallback);
        delegate = new ListDelegate<Item>(adapter, this::reload, this::onTableItemClick)
                .setNeedToFixCoordinatorLayoutOverscrollIssue(false);
        delegate.onCreate(getCompatActivity());

        // Ads need both the showAd flag and a configured ad id; otherwise bannerLoader stays null
        // and bindAd does nothing.
        if (showAd.get() && (TextUtils.notEmpty(preferences.getFormat300x250AdId()))) {
            bannerLoader = new MoPubBannerLoader();
            bannerLoader.init(getContext(), preferences.getFormat300x250AdId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_table, container, false);

        spinnersDelegate.onCreateView(view);
        // Only the first spinner is used; its selected id serves as the season id.
        spinnersDelegate.hideRightSpinner();

        delegate.onCreateView(view);
        delegate.refreshProgressIndicator(params.getCategoryId());
        setToolbarElevation();

        return view;
    }

    private void setToolbarElevation() {
        // Elevation is restricted only when hosted in MainActivity.
        if (getActivity() instanceof MainActivity) {
            getToolbarActivity().restrictElevation();
        }
    }

    private void reload() {
        RxUtils.safeUnsubscribe(dataSubscription);
        // Uses getList with true, whereas the spinner path uses getTable with false; this result
        // goes straight to the delegate, with no banner item and no screen tracking.
        dataSubscription = source.getList(tableParams, true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(delegate::finishLoading, delegate::handleError);
    }

    private void onTableItemClick(Item item) {
        if (getActivity() == null) return;

        // Table rows open the team with its tag id, name and the table's category; any other item
        // opens by its own id with 0.
        if (item instanceof TableItem) {
            TableItem tableItem = (TableItem) item;
            TeamActivity.start(getActivity(), tableItem.getTagId(), tableParams.getCategoryId(), tableItem.getTeamName());
        } else {
            TeamActivity.start(getActivity(), item.getId(), 0);
        }
    }

    private void onSpinnersDataChanged(HeaderSpinnersData data) {
        // Runs before tableParams is rebuilt so that tournamentId is already set when showTable
        // reports it.
        findTournamentId(data.getSpinnersItemsMap(), data.getFirstSpinnerSelectedItemId());
        tableParams = new TeamTableParams(params.getTeamTagId(), params.getCategoryId(), data.getFirstSpinnerSelectedItemId());
        RxUtils.safeUnsubscribe(dataSubscription);
        dataSubscription = source.getTable(tableParams, false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(table -> showTable(source.buildItems(table, TableItem.VIEW_TYPE_TEAM, false, false)),
                    delegate::handleError);
    }

    private void findTournamentId(LinkedHashMap<HeaderSpinnerItem, List<HeaderSpinnerItem>> map, long seasonId) {
        // Runs synchronously over the map, so tournamentId is assigned before the method returns.
        // Example: {season 10 -> [id 0, id 55]} with seasonId 10 picks entry 10, skips 0 and
        // yields 55. A missing season or no positive id makes first() fail, and onErrorReturn
        // turns that into 0.
        Observable.from(map.entrySet())
                .first(e -> e.getKey().getId() == seasonId)
                .flatMapIterable(Map.Entry::getValue)
                .first(item -> item.getId() > 0)
                .map(HeaderSpinnerItem::getId)
                .first().toSingle()
                .onErrorReturn(t -> 0l)
                .subscribe(id -> tournamentId = id);
    }

    private void showTable(List<Item> list) {
        // Appends the banner row after the last table row.
        list.add(list.size(), new MoPubBannerItem());
        delegate.finishLoading(list);
        // Both screen names are built from the tournament id as text, e.g. 55 becomes "55". The
        // second also carries the season id.
        String screenName = Screen.TEAM_TABLE.getGaScreenName(String.valueOf(tournamentId));
        String appmName = Screen.TEAM_TABLE.getAppmetricaScreenName(String.valueOf(tournamentId), String.valueOf(tableParams.getSeasonId()));
        analytics.trackScreen(screenName, appmName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the pending load before the list views go away, then cancels logo loads still in
        // flight.
        RxUtils.safeUnsubscribe(dataSubscription);
        spinnersDelegate.onDestroyView();
        delegate.onDestroyView();
        if (CollectionUtils.notEmpty(glideTargets)) {
            CollectionUtils.perform(glideTargets, Glide::clear);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        spinnersDelegate.onDestroy();
        delegate.onDestroy();
    }

    @Override
    protected void inject(Injector injector) {
        ((MatchComponent) injector.component()).inject(this);
    }

    @Override
    public int getTitleRes() {
        return R.string.sidebar_team_table;
    }

    /**
     * Always throws; it never returns normally.
     */
    private void abortDueWrongParams() {
        throw new IllegalStateException("Not provided team tag id or/and category id.");
    }
}
