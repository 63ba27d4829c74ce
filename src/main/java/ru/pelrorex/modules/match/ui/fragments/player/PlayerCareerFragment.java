/*
 * Shows a player's career as a list filtered by a tournament-type spinner. When the view is
 * created, it fetches player info, fills the spinner with the player's tournament types, passes
 * the player's amplua and stat to the career source, and then loads the career for the selected
 * type. Picking another type runs that whole chain again. Both requests share one subscription
 * field, so each new request cancels whatever is still running. Team logos requested by list rows
 * are kept so they can be cleared on destroy, and tapping a row opens that team's screen.
 */
package ru.pelrorex.modules.match.ui.fragments.player;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.delegates.list.ListDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.assist.Selector;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.analytics.Screen;
import ru.pelrorex.modules.match.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.legacy.entities.TournamentTypes;
import ru.pelrorex.modules.match.sources.PlayerDataSource;
import ru.pelrorex.modules.match.sources.PlayerStatsAndCareerDataSource;
import ru.pelrorex.modules.match.sources.params.PlayerCareerParams;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;
import ru.pelrorex.modules.match.ui.adapters.PlayerCareerRecyclerAdapter;
import ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer.PlayerCareerHolder;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerItem;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.BundleBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayerCareerFragment extends BaseFragment {

    // bound in PlayerCareerFragment_ViewBinding
    Spinner spinner;

    /**
     * The three injected fields are written by PlayerCareerFragment_MembersInjector; onCreate
     * reads dataSourceProvider and teamConfig, so injection has to have happened before it.
     */
    @Inject
    DataSourceProvider dataSourceProvider;
    @Inject
    ImageLoader imageLoader;
    @Inject
    TeamEtalonConfig teamConfig;

    private ListDelegate<Item> delegate;
    private PlayerStatsAndCareerDataSource dataSource;
    private PlayerDataSource dataSourcePlayerInfo;
    /**
     * One slot shared by the player-info and career requests; whichever request starts last
     * unsubscribes the one held here.
     */
    private Subscription subscription;
    private Unbinder unbinder;
    private PlayerCareerRecyclerAdapter adapter;
    /**
     * Read from the arguments, falling back to -1 when the key is absent.
     */
    private long tagId;
    private long sportId;
    private Selector tournamentTypeSelector;
    private boolean isTeamPlayerActivity;
    /**
     * Created on the first logo load and cleared in onDestroy, so logo requests outlive view
     * recreation.
     */
    private List<Target> glideTargets;

    /**
     * Rows call back here for team logos, so every Glide target ends up in glideTargets.
     */
    private PlayerCareerHolder.Callback callback = this::loadTeamLogo;

    private void loadTeamLogo(String url, ImageView view) {
        // An existing but empty list is also replaced, which loses nothing.
        if (CollectionUtils.emptyOrNull(this.glideTargets)) {
            this.glideTargets = new ArrayList<>();
        }
        Target<GlideDrawable> glideTarget = imageLoader.loadTeamLogo(url, view);
        glideTargets.add(glideTarget);
    }

    /**
     * categoryId is stored under the sport-id key and read back in onCreate as sportId.
     */
    public static PlayerCareerFragment newInstance(long tagId, long categoryId, boolean canBeSection, boolean isTeamPlayerActivity) {
        PlayerCareerFragment fragment = new PlayerCareerFragment();

        BundleBuilder builder = new BundleBuilder()
                .withLong("arg_tag_id", tagId)
                .withLong("ARG_SPORT_ID", categoryId)
                .withBoolean("can_be_section", canBeSection)
                .withBoolean("is_team_activity", isTeamPlayerActivity);
        fragment.setArguments(builder.build());

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, abortDueWrongParams throws and creation stops; with arguments, each
        // missing key falls back to -1 or false.
        if (getArguments() == null) {
            abortDueWrongParams();
        } else {
            tagId = getArguments().getLong("arg_tag_id", -1);
            sportId = getArguments().getLong("ARG_SPORT_ID", -1);
            isTeamPlayerActivity = getArguments().getBoolean("is_team_activity", false);
        }

        // The provider returns a general source by key, so each cast throws ClassCastException if
        // its key maps to another type.
        dataSource = (PlayerStatsAndCareerDataSource) dataSourceProvider.getDataSource("player_stats_source");
        dataSourcePlayerInfo = (PlayerDataSource) dataSourceProvider.getDataSource("player_info_source");
        adapter = new PlayerCareerRecyclerAdapter(getContext(), callback);

        // The adapter, getPlayerInfo and onTeamClick are handed to the delegate, which owns the
        // list from here on.
        delegate = new ListDelegate<>(adapter, this::getPlayerInfo, this::onTeamClick);
        delegate.onCreate(getCompatActivity());
        // Uses the app config's sport id; onCreateView refreshes again with sportId from the
        // arguments.
        delegate.refreshProgressIndicator(teamConfig.getSportId());
    }

    /**
     * Runs only from the player-info result, so the selector already holds the player's types if
     * the player has any.
     */
    private void loadCareer() {
        // A player without tournament types has no career to load; the empty-list message shows.
        if (tournamentTypeSelector.getSelectedItem() == null) {
            delegate.finishLoading(new ArrayList<>());
            return;
        }
        // Drops the subscription that is still held (the finished player-info one or an earlier
        // career request), so a stale result cannot overwrite this one.
        RxUtils.safeUnsubscribe(subscription);
        delegate.prepareToLoading();

        trackScreen();

        // Selector item ids come from TournamentTypes ids and are narrowed back to int for the
        // params.
        int typeId = (int) tournamentTypeSelector.getSelectedItem().id;
        PlayerCareerParams params = new PlayerCareerParams(tagId, typeId);
        // The result reaches finishLoading on the main thread, and a failure reaches handleError.
        subscription = dataSource.getPlayerCareer(params, true, sportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delegate::finishLoading, delegate::handleError);
    }

    /**
     * Called only after loadCareer's null check, so getSelectedItem is non-null here.
     */
    private void trackScreen() {
        String screenName = Screen.PLAYER_CAREER.getGaScreenName();
        // The second name is built from the tag id as text and the selected type's display name;
        // tagId 42 contributes "42".
        String appMetricaScreenName = Screen.PLAYER_CAREER.getAppmetricaScreenName(String.valueOf(tagId), tournamentTypeSelector.getSelectedItem().name);
        analytics.trackScreen(screenName, appMetricaScreenName);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        delegate.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spiner_and_list, container, false);
        // Assigns spinner through PlayerCareerFragment_ViewBinding; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // The selector must exist before getPlayerInfo, because that request's result writes items
        // into it.
        tournamentTypeSelector = new Selector(getContext(), selectorCallbacks, "tournamentTypeSelector");

        // The result is delivered on the main thread later, so the bind and restore below run
        // before setTournamentTypes touches the selector.
        getPlayerInfo();
        tournamentTypeSelector.bind(spinner);
        // Restores the selection written by onSaveInstanceState.
        tournamentTypeSelector.restoreState(savedInstanceState);

        delegate.onCreateView(view);
        delegate.refreshProgressIndicator(sportId);
        return view;
    }

    /**
     * A new type triggers a fresh player-info request rather than just the career, so the selector
     * items are set again before loadCareer runs.
     */
    private Selector.Callbacks selectorCallbacks = new Selector.Callbacks() {
        @Override
        public void onItemSelected(Selector.Item item) {
            getPlayerInfo();
        }
    };

    private void getPlayerInfo() {
        RxUtils.safeUnsubscribe(subscription);

        // Amplua and stat are pushed into the career source before loadCareer, so the career
        // request starts only after they are set.
        subscription = dataSourcePlayerInfo.getPlayerInfo(tagId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(playerInfo -> {
                    setTournamentTypes(playerInfo);
                    dataSource.setAmpluaAndStat(playerInfo.getAmplua(), playerInfo.getStat());
                    loadCareer();
                }, delegate::handleError);
    }

    private void setTournamentTypes(PlayerInfo info) {
        // If no types map, the selector keeps its previous items, and loadCareer sees the earlier
        // selection, or null on a fresh fragment.
        List<TournamentTypes> types = TournamentTypes.getTypes(info.getSportId(), info.getTournamentTypes());
        if (types.size() > 0) {
            tournamentTypeSelector.setInitialItems(buildSelectorItems(resources, types));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        tournamentTypeSelector.saveState(outState);
    }

    /**
     * Keeps list order: two types give a two-element array, each item pairing a type's id with its
     * string from resources.
     */
    private static Selector.Item[] buildSelectorItems(Resources resources, List<TournamentTypes> types) {
        int n = types.size();

        Selector.Item[] items = new Selector.Item[n];
        for (int i = 0; i < n; i++) {
            TournamentTypes t = types.get(i);
            items[i] = new Selector.Item(t.id, resources.getString(t.nameResId));
        }

        return items;
    }

    @Override
    protected void inject(Injector injector) {
        ((MatchComponent) injector.component()).inject(this);
    }

    @Override
    public int getTitleRes() {
        return R.string.tab_career;
    }

    private void abortDueWrongParams() {
        throw new IllegalStateException("Not provided team tag id or/and category id.");
    }

    /**
     * The cast expects every clicked item to be a PlayerCareerItem; any other Item type throws
     * ClassCastException, and the team opens with sportId from the arguments.
     */
    public void onTeamClick(Item item) {
        FragmentActivity activity = getActivity();
        PlayerCareerItem careerItem = (PlayerCareerItem) item;
        TeamActivity.start(activity, careerItem.getTeamTagId(), sportId, careerItem.getTeamName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops a late result from reaching the delegate after its views are torn
        // down.
        RxUtils.safeUnsubscribe(subscription);
        delegate.onDestroyView();
        // unbinder stays null if onCreateView never ran; unbind also nulls spinner.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        delegate.onDestroy();
        // Each logo target is passed to Glide.clear only here, at fragment destruction, not when
        // the view is destroyed.
        if (CollectionUtils.notEmpty(glideTargets)) {
            CollectionUtils.perform(glideTargets, Glide::clear);
        }
    }
}
