/*
 * Shows the hockey lineup of the current match as a list. onCreate takes the repository from the
 * injected DataSourceProvider and wires the adapter into a ListDelegate, which handles list state,
 * errors, retries and item clicks. When matchOnlineSubject emits true, the fragment stores the
 * match and calls load. load subscribes to the repository and passes either the items or the error
 * to the delegate. Each fragment lifecycle callback forwards to the matching delegate method.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import javax.inject.Inject

import ru.pelrorex.modules.core.api.sources.DataSourceProvider
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.ui.delegates.list.ListDelegate
import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.core.util.rx.RxUtils
import ru.pelrorex.modules.match.R
import ru.pelrorex.modules.match.di.components.MatchComponent
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline
import ru.pelrorex.modules.match.sources.matchonline.MatchLineUpHockeyRepository
import ru.pelrorex.modules.match.ui.activities.PlayerActivity
import ru.pelrorex.modules.match.ui.adapters.MatchLineUpHockeyAdapter
import ru.pelrorex.modules.match.ui.delegates.matchonline.lineup.MatchFabDelegate
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpHockeyItem
import ru.pelrorex.modules.match.ui.views.match.MatchLineupDividerItemDecoration
import ru.pelrorex.modules.utils.callbacks.ACallback
import ru.pelrorex.modules.utils.callbacks.TCallback

import rx.Subscription
import rx.functions.Action1

class MatchLineUpHockeyFragment : BaseMatchFragment() {
    @Inject lateinit var dataSourceProvider: DataSourceProvider
    private lateinit var matchOnline: MatchOnline
    private lateinit var repository: MatchLineUpHockeyRepository
    private lateinit var adapter: MatchLineUpHockeyAdapter
    /**
     * Given to ListDelegate as its reload action, so a retry from the list runs load again.
     */
    private val reload: ACallback = ACallback { load() }
    /**
     * Only player rows open the player screen, and clicks on other item types do nothing.
     * activity!! throws if the fragment is no longer attached.
     */
    private val onItemClick: TCallback<Item> = TCallback<Item> {
        if (it is MatchLineUpHockeyItem) {
            PlayerActivity.start(activity!!, it.tagId, sportId)
        }
    }
    private lateinit var listDelegate: ListDelegate<Item>
    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The string key selects the source. The cast throws if the provider returns a different
        // type.
        repository = dataSourceProvider.getDataSource("match_line_up_hockey_source_key") as MatchLineUpHockeyRepository
        adapter = MatchLineUpHockeyAdapter()
        listDelegate = ListDelegate<Item>(adapter, reload, onItemClick)
        listDelegate.onCreate(compatActivity)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The stream is composed with unsubscribeOnDestroyView. A false emission leaves
        // matchOnline unset and starts no load.
        matchOnlineSubject.compose(unsubscribeOnDestroyView<Boolean>()).subscribe(Action1<Boolean> { hasMatch ->
            if (hasMatch!!) {
                matchOnline = match

                load()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_list, container, false)
        root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.gray_F5))

        // The delegate receives the inflated root here, before onViewCreated sets its divider
        // decoration.
        listDelegate.onCreateView(root)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes null when there is no context or the drawable cannot be loaded.
        listDelegate.setDividerItemDecorator(context?.let { context ->
            ContextCompat.getDrawable(context, R.drawable.list_divider)?.let {
                MatchLineupDividerItemDecoration(it)
            }
        })
    }

    override fun onDestroyView() {
        listDelegate.onDestroyView()
        super.onDestroyView()
    }

    override fun getFabState() = MatchFabDelegate.FabState.HIDDEN

    override fun inject(injector: Injector) = (injector.component() as MatchComponent).inject(this)

    override fun getScreenName() = "lineup"

    protected override fun load() {
        // Each call replaces the stored subscription, and only the most recent one is released in
        // onDestroy. Results and errors both go to the delegate, which finishes the loading state.
        subscription = repository.getLineUPHockey(matchId).subscribe(Action1<List<out Item>> { listDelegate.finishLoading(it) }, Action1<Throwable> { listDelegate.handleError(it) })
    }

    override fun onDestroy() {
        // The load subscription is released here rather than in onDestroyView. It therefore lives
        // across view recreation until the fragment itself is destroyed.
        RxUtils.safeUnsubscribe(subscription)
        listDelegate.onDestroy()
        super.onDestroy()
    }
}
