/*
 * Shows a hockey team's tournament table as a list under two spinners: one for the season and one
 * for the conference or division view. onCreate reads the team tag and sport id from the
 * arguments, sets up the list delegate and adapter, and requests the seasons. When the seasons
 * arrive, createSelectors fills both spinners and loads the table for the selected season. Picking
 * a season loads the table again, while picking a type only rebuilds the rows from the table
 * already held in tournamentTable. Subscriptions are released in onDestroy, and logo image
 * requests are cleared in onDestroyView.
 */
package ru.pelrorex.modules.match.ui.fragments.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

import javax.inject.Inject

import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.ui.activities.MainActivity
import ru.pelrorex.modules.core.ui.delegates.list.ListDelegate
import ru.pelrorex.modules.core.ui.fragments.BaseFragment
import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.core.ui.view.ZeroDataView
import ru.pelrorex.modules.core.ui.view.assist.Selector
import ru.pelrorex.modules.core.util.rx.RxUtils
import ru.pelrorex.modules.match.R
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable
import ru.pelrorex.modules.match.di.components.MatchComponent
import ru.pelrorex.modules.match.legacy.ads.MoPubBannerLoader
import ru.pelrorex.modules.match.legacy.api.model.BaseSeason
import ru.pelrorex.modules.match.legacy.ui.builders.TournamentSelectorItemBuilder
import ru.pelrorex.modules.match.legacy.ui.items.MoPubBannerItem
import ru.pelrorex.modules.match.sources.TeamTableSource
import ru.pelrorex.modules.match.sources.params.TeamParams
import ru.pelrorex.modules.match.sources.params.TeamTableParams
import ru.pelrorex.modules.match.ui.activities.TeamActivity
import ru.pelrorex.modules.match.ui.adapters.TableAdapter
import ru.pelrorex.modules.match.ui.items.teamtable.TableItem
import ru.pelrorex.modules.match.ui.util.ImageLoader
import ru.pelrorex.modules.utils.CollectionUtils
import ru.pelrorex.modules.utils.callbacks.ACallback
import ru.pelrorex.modules.utils.callbacks.TCallback
import ru.pelrorex.modules.utils.func.Func1
import ru.pelrorex.modules.utils.ui.Views

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

class TeamTableHockeyFragment : BaseFragment() {
    @Inject
    internal lateinit var source: TeamTableSource

    @Inject
    internal lateinit var imageLoader: ImageLoader

    private var adapter: TableAdapter? = null
    private lateinit var delegate: ListDelegate<Item>

    private var bannerLoader: MoPubBannerLoader? = null
    /**
     * Every Glide target returned for a team logo is kept here so onDestroyView can clear it. The
     * list is created on the first logo, and is created again whenever it is found empty.
     */
    private var glideTargets: MutableList<Target<*>>? = null

    private var params: TeamParams? = null
    private var tableParams: TeamTableParams? = null
    private var seasonsSubscription: Subscription? = null
    private var tableSubscription: Subscription? = null
    private var seasonSelector: Selector? = null
    private var typeSelector: Selector? = null
    /**
     * Both start at 0 but are overwritten in onCreate. They become null when the fragment has no
     * arguments, so it must be built through newInstance for the !! in onCreate to hold.
     */
    private var teamTag: Long? = 0
    private var sportId: Long? = 0
    /**
     * The last table shown, kept so buildTable can redraw for a new type without a request.
     */
    private var tournamentTable: TournamentTable? = null
    /**
     * The group around the type spinner. It stays hidden unless the loaded table carries
     * conference names.
     */
    private lateinit var spinnerRight: RelativeLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        teamTag = arguments?.getLong(ARG_TAG_ID, 0)
        sportId = arguments?.getLong(ARG_SPORT_ID, 0)
        params = TeamParams(teamTag!!, sportId!!)
        adapter = TableAdapter(getActivity(), adapterCallback)
        // reloadTable is the delegate's reload action and onTeamClick handles row taps.
        delegate = ListDelegate<Item>(adapter, reloadTable, onTeamClick).setNeedToFixCoordinatorLayoutOverscrollIssue(false)
        delegate.onCreate(compatActivity)
        // The banner loader exists only when ads are on and the 300x250 id is non-empty. Otherwise
        // bannerLoader stays null and bindAd does nothing.
        if (showAd.get() && preferences.format300x250AdId.length > 0) {
            bannerLoader = MoPubBannerLoader()
            bannerLoader?.init(context!!, preferences.format300x250AdId)
        }
        // Seasons are requested before any view exists; the results are handled on the main
        // thread.
        getSeasons(params!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v: View = inflater.inflate(R.layout.fragment_2spiners_and_list, container, false)
        delegate.onCreateView(v)
        params?.categoryId?.let { delegate.refreshProgressIndicator(it) }
        setToolbarElevation()
        spinnerRight = Views.find<RelativeLayout>(v, R.id.spinner1_group)!!
        seasonSelector = Selector(context, seasonCallback, "seasonSelector")
        val seasonSpinner = Views.find<Spinner>(v, R.id.spinner0)
        seasonSelector?.bind(seasonSpinner)
        // Each selector is bound to its spinner before it restores the state written by
        // onSaveInstanceState.
        seasonSelector?.restoreState(savedInstanceState)
        typeSelector = Selector(context, object : Selector.Callbacks {
            override fun onItemSelected(item: Selector.Item) {
                buildTable(item)
            }
        }, "typeSelector")
        val typeSpinner = Views.find<Spinner>(v, R.id.spinner1)
        typeSelector?.bind(typeSpinner)
        typeSelector?.restoreState(savedInstanceState)
        // A subscription that has already completed or been cancelled reads as unsubscribed, so
        // the seasons are requested again to fill the newly created selectors. A null subscription
        // compares false and is skipped.
        if (seasonsSubscription?.isUnsubscribed == true) {
            getSeasons(params!!)
        }

        // Hidden here, then shown or hidden by showTable once a table arrives.
        spinnerRight.visibility = View.INVISIBLE
        return v
    }

    private fun setToolbarElevation() {
        if (activity is MainActivity) {
            toolbarActivity.restrictElevation()
        }
    }

    private fun getSeasons(params: TeamParams) {

        seasonsSubscription = source.getSpinnersData(params, 107L).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ seasons -> createSelectors(seasons) }, { thr -> Timber.d(thr.getLocalizedMessage()); delegate.handleError(thr) })
    }

    private fun createSelectors(seasons: List<BaseSeason>) {
        // Conferences has id 0 and true, and divisions has id 1 and false. buildTable and
        // loadTable cast the selected item's data to Boolean and pass it as separate to
        // buildItems.
        val typeItems: Array<Selector.Item> = arrayOf(Selector.Item(0, resources.getString(R.string.tournament_table_type_conferences), true), Selector.Item(1, resources.getString(R.string.tournament_table_type_divisions), false))
        typeSelector?.setInitialItems(typeItems)

        val seasonItems = TournamentSelectorItemBuilder.build(seasons)
        seasonSelector?.setInitialItems(seasonItems)

        // The first table load for the default season uses fromNetwork false; only reloadTable
        // forces true.
        seasonSelector?.selectedItem?.let { loadTable(it, false) }
    }

    private fun buildTable(item: Selector.Item) {
        // Until a table has loaded, changing the type does nothing.
        tournamentTable?.let { table ->
            val type = TableItem.VIEW_TYPE_TOURNAMENT_KHL_NHL
            // The cast throws if data is not a Boolean, so type items must carry Boolean data.
            val separate = item.data as Boolean
            val buildItems = source.buildItems(table, type, separate, true)
            delegate.finishLoading(buildItems)
        }
    }

    private fun shouldShowSecondSpinner(table: TournamentTable): Boolean {
        // Only the first row is checked. For example, a table whose first team has a null
        // conferenceName keeps the type spinner hidden even if later rows have names.
        return !CollectionUtils.emptyOrNull(table.commands) && table.commands[0].conferenceName != null
    }

    private fun loadTable(item: Selector.Item, fromNetwork: Boolean) {
        // tableParams is rebuilt for each season, and onTableItemClick reads its categoryId
        // afterwards.
        tableParams = if (sportId != null && teamTag != null) TeamTableParams(teamTag!!, sportId!!, item.id) else null
        tableSubscription = source.getTable(tableParams, fromNetwork).observeOn(AndroidSchedulers.mainThread()).subscribe({ table ->
            val type = TableItem.VIEW_TYPE_TOURNAMENT_KHL_NHL
            // The rows follow the type currently selected, so a season change keeps the conference
            // or division view.
            val separate = typeSelector?.selectedItem?.data as Boolean
            val buildItems = source.buildItems(table, type, separate, true)
            showTable(buildItems, shouldShowSecondSpinner(table))
            // Stored only after a successful load; on error the previous table remains for
            // buildTable.
            tournamentTable = table
        }) { error -> delegate.handleError(error) }
    }

    private fun showTable(items: MutableList<Item>, showSecondSpinner: Boolean) {
        if (showSecondSpinner)
            spinnerRight.visibility = View.VISIBLE
        else
            spinnerRight.visibility = View.INVISIBLE
        delegate.finishLoading(items)
        // A non-empty list gets a banner item appended at its end and hides the zero-data view. An
        // empty list shows that view instead.
        if (!CollectionUtils.emptyOrNull(items)) {
            items.add(items.size, MoPubBannerItem())
            var zeroDataView: ZeroDataView? = getView()?.findViewById<ZeroDataView>(R.id.zero_data)
            zeroDataView?.visibility = View.GONE
        } else {
            var zeroDataView: ZeroDataView? = getView()?.findViewById<ZeroDataView>(R.id.zero_data)
            zeroDataView?.visibility = View.VISIBLE
        }
    }

    private val seasonCallback = object: Selector.Callbacks {
        public override fun onItemSelected(item: Selector.Item) {
            loadTable(item, false)
        }
    }

    /**
     * A reload from the list keeps the current season but forces a network request; with no
     * season loaded yet it asks for the seasons again.
     */
    private val reloadTable = object : ACallback {
        public override fun handle() {
            seasonSelector?.selectedItem?.let { loadTable(it, true) } ?: getSeasons(params!!)
        }
    }

    private fun onTableItemClick(item: Item) {

        if (getActivity() != null) {
            if (item is TableItem) {
                // A table row opens the team by its tag id, the last season's category and its
                // name, and does nothing before any table load. Other items open by their own id
                // with 0.
                tableParams?.let { TeamActivity.start(getActivity()!!, item.tagId.toLong(), it.categoryId, item.teamName) }
            } else {
                TeamActivity.start(getActivity()!!, item.getId(), 0)
            }
        }
    }

    private val onTeamClick = object : TCallback<Item> {
        public override fun handle(t: Item) {
            onTableItemClick(t)
        }
    }
    private val adapterCallback = object: TableAdapter.TableAdapterCallback {
        // Called by the adapter for each logo it binds. Every returned target is recorded for
        // clearing later.
        public override fun loadTeamLogo(logoUrl: String, imageView: ImageView) {
            if (CollectionUtils.emptyOrNull(glideTargets)) {
                glideTargets = mutableListOf()
            }
            val target = imageLoader.loadTableTeamLogo(logoUrl, imageView)
            glideTargets?.add(target)
        }

        public override fun bindAd(bannerView: LinearLayout) {
            // Has no effect when ads were not set up in onCreate.
            bannerLoader?.displayBanner(bannerView)
        }
    }

    override fun inject(injector: Injector) {
        // If the component is missing, injection is skipped and the lateinit source and
        // imageLoader stay unset.
        val component = injector.component() as MatchComponent?
        component?.inject(this)
    }

    override fun getTitleRes(): Int {
        return R.string.sidebar_team_table
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both selectors write into the same Bundle that onCreateView later passes to
        // restoreState.
        seasonSelector?.saveState(outState)
        typeSelector?.saveState(outState)
    }

    override fun onDestroyView() {
        delegate.onDestroyView()
        // Each recorded logo request is cleared when the view goes, so no load finishes into an
        // image view of the destroyed layout.
        if (CollectionUtils.notEmpty(glideTargets)) {
            CollectionUtils.perform(glideTargets as Collection<Target<*>>, object : Func1<Target<*>?> {
                public override fun call(t: Target<*>?) {
                    Glide.clear(t)
                }
            })
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Subscriptions are released in onDestroy rather than onDestroyView because they can
        // outlive the view.
        RxUtils.safeUnsubscribe(seasonsSubscription, tableSubscription)
        delegate.onDestroy()
        super.onDestroy()
    }

    companion object {
        private const val ARG_TAG_ID = "arg_tag_id"
        private const val ARG_SPORT_ID = "arg_sport_id"
        @JvmStatic
        fun newInstance(tagId: Long, sportId: Long): TeamTableHockeyFragment {
            val args = Bundle()
            args.putLong(ARG_TAG_ID, tagId)
            args.putLong(ARG_SPORT_ID, sportId)
            val fragment = TeamTableHockeyFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
