/*
 * Shows a team's matches for the season and tournament chosen in the header spinners, either as
 * one nested fragment or as a tabbed pager. onCreate reads the arguments, builds TeamParams and
 * registers a spinner callback that starts loadMatches. loadMatches builds TeamStatsParams, asks
 * teamMatchesSource for the list and maps it through decideToShowPager to a Pair, which
 * populateViewPager uses to pick the single or paged layout. The spinner selection,
 * teamStatsParams and type are shared by loading and by the analytics screen names. The pager
 * position is kept in preferences, and a request cancelled while state is saved is started again
 * on resume.
 */
package ru.pelrorex.modules.match.ui.fragments.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.ui.activities.MainActivity
import ru.pelrorex.modules.core.ui.fragments.BaseFragment
import ru.pelrorex.modules.core.ui.view.ProgressView
import ru.pelrorex.modules.core.ui.view.ZeroDataView
import ru.pelrorex.modules.core.util.rx.RxUtils
import ru.pelrorex.modules.match.R
import ru.pelrorex.modules.match.analytics.MatchAnalyticsManager
import ru.pelrorex.modules.match.analytics.Screen
import ru.pelrorex.modules.match.di.components.MatchComponent
import ru.pelrorex.modules.match.entities.HeaderSpinnersData
import ru.pelrorex.modules.match.sources.TeamMatchesSource
import ru.pelrorex.modules.match.sources.TeamSeasonsSpinnersSource
import ru.pelrorex.modules.match.sources.params.TeamParams
import ru.pelrorex.modules.match.sources.params.TeamStatsParams
import ru.pelrorex.modules.match.ui.adapters.pager.TeamMatchesPagerAdapter
import ru.pelrorex.modules.match.ui.delegates.HeaderSpinnersDelegate
import ru.pelrorex.modules.match.ui.util.ImageLoader
import ru.pelrorex.modules.match.ui.views.HeaderSpinnersView
import ru.pelrorex.modules.utils.BundleBuilder
import ru.pelrorex.modules.utils.callbacks.TCallback
import ru.pelrorex.modules.utils.ui.ViewUtils
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

class TeamMatchesFragment: BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tabs) lateinit var tabs: TabLayout
    @BindView(R.id.header_spinners) lateinit var headerSpinnersView: HeaderSpinnersView
    @BindView(R.id.matches_view_pager) lateinit var matchesViewPager: ViewPager
    @BindView(R.id.swipe_refresh) lateinit var swipeRefresh: SwipeRefreshLayout
    @BindView(R.id.fragment_container) lateinit var fragmentContainer: RelativeLayout
    @BindView(R.id.zero_data) lateinit var zeroData: ZeroDataView
    @BindView(R.id.progress) lateinit var progress: ProgressView

    /**
     * Its selection callback is the only path that starts the first load.
     */
    @Inject lateinit var spinnersDelegate: HeaderSpinnersDelegate<TeamParams>
    @Inject lateinit var spinnersSource: TeamSeasonsSpinnersSource
    @Inject lateinit var teamMatchesSource: TeamMatchesSource
    @Inject lateinit var imageLoader: ImageLoader

    private var unbinder: Unbinder? = null
    /**
     * Set once in onCreate; later methods dereference it with !!, so they need onCreate to have
     * run first.
     */
    private var params: TeamParams? = null
    /**
     * Rebuilt on every load and read by the pager adapter, the nested fragment and getScreenNames.
     */
    private var teamStatsParams: TeamStatsParams? = null
    private var teamMatchesSubscription: Subscription? = null
    /**
     * Set only in onSaveInstanceState and cleared in onResume.
     */
    private var reloadOnResume: Boolean = false
    private var pagerAdapter: TeamMatchesPagerAdapter? = null

    /**
     * Stays null until the delegate first reports a selection.
     */
    private var spinnersData: HeaderSpinnersData? = null
    /**
     * Holds the last seen tournament item id rather than a position; it is restored from saved
     * state so that a recreated fragment does not track the sort event again for the same
     * tournament.
     */
    private var secondSpinnerPosition: Long = 0
    /**
     * Holds "old" or "new" from getType in pager mode, or the string returned by decideToShowPager
     * in single mode.
     */
    private var type: String? = null

    private var gaScreen: String = ""
    private var amScreen: String = ""
    private var isTeamActivity: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps these fields across configuration changes.
        retainInstance = true
        savedInstanceState?.apply {
            secondSpinnerPosition = getLong(SECOND_SPINNER_POSITION)
        }

        // Missing arguments, or a missing id (read as -1), end in an IllegalStateException from
        // abortDueWrongParams.
        val args = arguments ?: abortDueWrongParams()
        val categoryId = args.getLong(ARG_CATEGORY, -1)
        val tagId = args.getLong(ARG_TAG_ID, -1)
        isTeamActivity = args.getBoolean(ARG_IS_ACTIVITY, false)
        if (categoryId == -1L || tagId == -1L) abortDueWrongParams()

        params = TeamParams(tagId, categoryId)
        // The params, data source and callback are set on the delegate before its onCreate is
        // called.
        spinnersDelegate
                .setParams(params!!)
                .setSpinnersDataSource(spinnersSource)
                .setOnSpinnersDataChanged(object: TCallback<HeaderSpinnersData> {
                    override fun handle(result: HeaderSpinnersData) {
                        onSpinnersSelectionChanged(result)
                    }
                })
        spinnersDelegate.onCreate(compatActivity)
        // Created once and reused on every switch to pager mode; only its params change.
        pagerAdapter = TeamMatchesPagerAdapter(context, childFragmentManager, isTeamActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_team_matches, container, false)
        unbinder = ButterKnife.bind(this, view)
        toolbarActivity.allowToolbarScroll()
        spinnersDelegate.onCreateView(view)
        matchesViewPager.offscreenPageLimit = 2
        // The progress view is styled by category id.
        progress.setStyle(params!!.categoryId)
        swipeRefresh.setOnRefreshListener(this)
        setToolbarElevation()
        return view
    }

    private fun setToolbarElevation() {
        if (activity is MainActivity) {
            toolbarActivity.restrictElevation()
        }
    }

    private fun onSpinnersSelectionChanged(spinnersData: HeaderSpinnersData) {
        ViewUtils.showHide(progress, matchesViewPager, fragmentContainer)
        // Pull-to-refresh stays off while a load started by a spinner change runs;
        // populateViewPager or handleError sets it again.
        swipeRefresh?.isEnabled = false
        this.spinnersData = spinnersData
        loadMatches(spinnersData)
        // loadMatches has already rebuilt teamStatsParams synchronously, so the screen names use
        // the new selection. The event fires only when the tournament id changes: for example, a
        // stored 0 and a selection of 5 tracks once and then stores 5, while a season-only change
        // tracks nothing.
        if (spinnersData.secondSpinnerSelectedItemId != secondSpinnerPosition) {
            getScreenNames()
            analytics.track(MatchAnalyticsManager.createMatchSortEvent(gaScreen, amScreen, "tournament"))
            secondSpinnerPosition = spinnersData.secondSpinnerSelectedItemId
        }
    }

    private fun loadMatches(spinnersData: HeaderSpinnersData?) {
         // Only stops the refresh indicator when refresh happens before the spinners have delivered any selection.
         spinnersData ?: run { swipeRefresh.isRefreshing = false; return }

        val teamTagId = params!!.teamTagId
        val categoryId = params!!.categoryId
        val tournamentId = spinnersData.secondSpinnerSelectedItemId
        val seasonId = spinnersData.firstSpinnerSelectedItemId
        teamStatsParams = TeamStatsParams(teamTagId, categoryId, tournamentId, seasonId)

        // Cancelling the previous request stops a slower, older response from overwriting a newer
        // selection.
        RxUtils.safeUnsubscribe(teamMatchesSubscription)
        // toSingle turns an empty result or more than one emission into an error, so those cases
        // reach handleError.
        teamMatchesSubscription = teamMatchesSource.getList(teamStatsParams!!, false)
                .compose(unsubscribeOnDestroyView())
                .map { teamMatchesSource.decideToShowPager(it) }
                .toSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    populateViewPager(it)
                }, {
                    handleError(it)
                })
    }

    private fun populateViewPager(pair: Pair<Boolean, String>) {
        ViewUtils.hideShow(zeroData, fragmentContainer, tabs)
        swipeRefresh.isEnabled = true
        swipeRefresh.isRefreshing = false
        // true means one nested fragment shown with the server-given type; false means the paged
        // tabs.
        if (pair.first) {
            type = pair.second
            showSingleFragment()
        } else {
            showMultiPageFragments()
        }
    }

    private fun handleError(e: Throwable?) {
        swipeRefresh?.apply {
            isEnabled = false
            isRefreshing = false
        }
        ViewUtils.showHide(zeroData, fragmentContainer, tabs, progress)
        Timber.e(e, "Error retreiving matches list")
    }

    private fun showSingleFragment() {
        ViewUtils.showHide(fragmentContainer, matchesViewPager)
        val fragment = TeamMatchesNestedFragment.newInstance(teamStatsParams, type, isTeamActivity)
        // The tag lets showMultiPageFragments find and remove this fragment later.
        childFragmentManager.beginTransaction().replace(fragmentContainer.id, fragment, SINGLE_FRAGMENT_TAG).commit()
        ViewUtils.hide(progress)
    }

    private fun showMultiPageFragments() {
        ViewUtils.hide(fragmentContainer)
        ViewUtils.showSlowly(context, matchesViewPager)
        // The params are updated and the adapter notified before it is attached, so the pages
        // rebuild for the new selection.
        pagerAdapter!!.setParams(teamStatsParams)
        pagerAdapter!!.notifyDataSetChanged()
        matchesViewPager.adapter = pagerAdapter
        // The stored page defaults to 0; getType sets type from it so that analytics match the
        // restored page.
        val position = preferences.adapter.get(SELECTED_MATCHES_PAGER_POSITION, 0)
        getType(position)

        // The pager is moved only when it has more than one page and the stored page is not the
        // first.
        if (matchesViewPager.adapter!!.count > 1 && position > 0) {
            matchesViewPager.currentItem = position
        }
        matchesViewPager.run {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // type and the screen names are refreshed before the sort event is tracked with
                // the selected page's type.
                override fun onPageSelected(position: Int) {
                    getType(position)
                    getScreenNames()
                    analytics.track(MatchAnalyticsManager.createMatchSortEvent(gaScreen, amScreen, type!!))
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // Pull-to-refresh is enabled only while the pager is idle, so horizontal
                    // swipes do not start a refresh.
                    enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE)
                }
            })
        }
        tabs.setupWithViewPager(matchesViewPager)
        // A single fragment left from an earlier single-mode result is removed when switching to
        // the pager.
        val singleFragment = childFragmentManager.findFragmentByTag(SINGLE_FRAGMENT_TAG)
        if (singleFragment != null && singleFragment.isAdded) {
            childFragmentManager.beginTransaction().remove(singleFragment).commit()
        }
        ViewUtils.hide(progress)
    }

    private fun getType(position: Int) {
        // Page 0 maps to "old" and every other page to "new".
        type = if (position == 0) "old" else "new"
    }

    private fun enableDisableSwipeRefresh(enabled: Boolean) {
        swipeRefresh?.isEnabled = enabled
    }

    /**
     * Both getters return an empty string until getScreenNames has run.
     */
    fun getGaScreen() = gaScreen

    fun getAmScreen() = amScreen

    fun getScreenNames() {
        // "0" is used for both while no load has built teamStatsParams yet.
        var season = "0"
        var tournament = "0"

        teamStatsParams?.apply {
            season = seasonId.toString()
            // A tournament id of 0 becomes "all": for example, season 12 with tournament 0 gives
            // "12" and "all".
            tournament = if (tournamentId == 0L) "all" else tournamentId.toString()
        }

        // In team activity mode only the team tag id goes into the screen name; the sidebar mode
        // uses type, season and tournament.
        if (isTeamActivity) {
            gaScreen = Screen.TEAM_MATCHES.getGaScreenName()
            amScreen = Screen.TEAM_MATCHES.getAppmetricaScreenName(params!!.teamTagId.toString())
        } else {
            gaScreen = Screen.TEAM_MATCHES_SIDEBAR.getGaScreenName(type)
            amScreen = Screen.TEAM_MATCHES_SIDEBAR.getAppmetricaScreenName(type, season, tournament)
        }
    }

    override fun getTitleRes() = R.string.sidebar_team_matches

    override fun inject(injector: Injector) {
        injector.component<MatchComponent>().inject(this)
    }

    override fun onPause() {
        super.onPause()
        savePagerPosition()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so the cancelled request is repeated only once.
        if (reloadOnResume) {
            reloadOnResume = false
            loadMatches(spinnersData)
        }
    }

    override fun onDestroyView() {
        // Needs onCreateView to have set the unbinder.
        unbinder!!.unbind()
        super.onDestroyView()
    }

    /**
     * The Nothing return type lets it stand on the right side of the elvis operator.
     */
    private fun abortDueWrongParams(): Nothing {
        throw IllegalStateException("Not provided team tag id or/and category id.")
    }

    override fun onRefresh() {
        // Reloads with the current spinner selection; with no selection yet, loadMatches only
        // stops the indicator.
        loadMatches(spinnersData)
        savePagerPosition()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stops the running request when state is saved, since views may be torn down before a
        // result arrives. The request is started again on resume.
        teamMatchesSubscription?.apply {
            if (!isUnsubscribed) {
                unsubscribe()
                reloadOnResume = true
            }
        }
        // Saved after the cancel check, and read back in onCreate.
        outState.putLong(SECOND_SPINNER_POSITION, secondSpinnerPosition)
    }

    private fun savePagerPosition() {
        // Saved only in pager mode, so single mode leaves the stored page as it was.
        if (matchesViewPager.visibility == View.VISIBLE) {
            preferences.adapter.put(SELECTED_MATCHES_PAGER_POSITION, matchesViewPager.currentItem)
        }
    }

    companion object {

        /**
         * Keys for the saved state, the preferences and the fragment arguments.
         */
        private val SECOND_SPINNER_POSITION = "second_spinner_position"
        private val SELECTED_MATCHES_PAGER_POSITION = "selected_matches_pager_position"
        private val ARG_CATEGORY = "arg_category_id"
        private val ARG_TAG_ID = "arg_tag_id"
        private val ARG_IS_ACTIVITY = "is_team_activity"
        private val SINGLE_FRAGMENT_TAG = "single"

        /**
         * Packs the ids and the mode flag that onCreate reads back and checks.
         */
        fun newInstance(tagId: Long, categoryId: Long, isActivity: Boolean): TeamMatchesFragment {
            val tagArgs = BundleBuilder()
                    .withLong(ARG_TAG_ID, tagId)
                    .withBoolean(ARG_IS_ACTIVITY, isActivity)
                    .withLong(ARG_CATEGORY, categoryId)
                    .build()
            return TeamMatchesFragment().apply {
                arguments = tagArgs
            }
        }
    }
}
