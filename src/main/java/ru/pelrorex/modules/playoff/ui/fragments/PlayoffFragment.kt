/*
 * Shows a tournament's playoff as swipeable pages, one PlayoffStageFragment per stage. onCreate
 * builds the adapter and reads the tournament and sport ids from the arguments that newInstance
 * stores. Each time the view is created, the pager is set up and load subscribes to the
 * repository. Success fills the adapter. Failure logs the error and shows the zero-data view. The
 * subscription is dropped in onDestroyView, so later emissions do not reach a destroyed view.
 */
package ru.pelrorex.modules.playoff.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_playoff.*
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.ui.fragments.BaseFragment
import ru.pelrorex.modules.playoff.R
import ru.pelrorex.modules.playoff.di.PlayoffComponent
import ru.pelrorex.modules.playoff.model.PlayoffStageItem
import ru.pelrorex.modules.playoff.repositories.PlayoffRepository
import ru.pelrorex.modules.playoff.ui.adapters.PlayoffFragmentAdapter
import ru.pelrorex.modules.playoff.ui.utils.PlayoffPageTransformer
import ru.pelrorex.modules.utils.ResourcesUtils
import rx.Subscription
import timber.log.Timber

class PlayoffFragment : BaseFragment() {

    lateinit var adapter: PlayoffFragmentAdapter

    @Inject
    lateinit var repository: PlayoffRepository

    private var sportId: Long = 0
    private var tournamentId: Long = 0
    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is retained across configuration changes, so this onCreate and the adapter
        // survive while the view is rebuilt. A rebuilt view then calls load again.
        retainInstance = true
        adapter = PlayoffFragmentAdapter(childFragmentManager)
        // Both ids fall back to 0 when there are no arguments. Bundle.getLong also returns 0 for a
        // missing key.
        sportId = arguments?.getLong(KEY_SPORT_ID) ?: 0
        tournamentId = arguments?.getLong(KEY_TOURNAMENT_ID) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_playoff, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager.adapter = adapter
        // Adds 32 dp of padding on the right edge only, converted to pixels for the current
        // display density.
        viewPager.setPadding(0, 0, ResourcesUtils.dpToPx(context!!, 32f), 0)
        // Keeps up to three stage pages on each side of the current one attached, so swiping back
        // does not rebuild nearby stage fragments.
        viewPager.offscreenPageLimit = 3
        viewPager.pageMargin = 0
        viewPager.currentItem = 0
        viewPager.setPageTransformer(false, PlayoffPageTransformer())

        load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribing here stops onLoadSuccess and onLoadFail from running against views that no
        // longer exist. The next onViewCreated starts a fresh load.
        if (subscription != null && !subscription!!.isUnsubscribed) {
            subscription!!.unsubscribe()
        }
    }

    private fun load() {
        progress.visibility = View.VISIBLE
        // No scheduler is set here, so both callbacks run on whatever thread the Observable from
        // getPlayoff emits on. The reference is kept so that onDestroyView can cancel it.
        subscription = repository.getPlayoff(tournamentId)
            .subscribe(
                { stages -> onLoadSuccess(stages) },
                { ex -> onLoadFail(ex) }
            )
    }

    private fun onLoadSuccess(stages: List<PlayoffStageItem>) {
        // The synthetic view lookup can return null once the view is gone, so the progress view is
        // checked before use.
        if (progress != null) {
            progress.visibility = View.GONE
        }

        val fragments = mutableListOf<PlayoffStageFragment>()
        // Creates one page per stage, in the order the list gives. An empty list leaves the pager
        // with no pages and does not show the zero-data view.
        stages.forEach { fragments.add(PlayoffStageFragment.newInstance(it, sportId)) }
        adapter.setItems(fragments)
    }

    private fun onLoadFail(ex: Throwable) {
        Timber.e(ex)
        showZeroData()
    }

    private fun showZeroData() {
        if (progress != null) {
            progress.visibility = View.GONE
        }

        if (zeroData != null) {
            zeroData.visibility = View.VISIBLE
        }
    }

    override fun inject(injector: Injector) {
        injector.component<PlayoffComponent>().inject(this)
    }

    companion object {
        private const val KEY_TOURNAMENT_ID = "key_tourn_id"
        private const val KEY_SPORT_ID = "key_sport_id"

        @JvmStatic
        fun newInstance(tournamentId: Long, sportId: Long): PlayoffFragment {

            val frag = PlayoffFragment()
            val bundle = Bundle()
            bundle.putLong(KEY_TOURNAMENT_ID, tournamentId)
            bundle.putLong(KEY_SPORT_ID, sportId)
            frag.arguments = bundle

            return frag

        }
    }

}
