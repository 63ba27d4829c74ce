/*
 * Renders one playoff stage as a vertical column of match views inside matchesHolder. onCreate
 * reads the stage and sport id from the arguments written by newInstance. onViewCreated sets the
 * stage title and adds the match views. A final with two or more series gets a final, a
 * third-place label and a third-place match. Any other stage gets one view per series followed by
 * spacers. The fragment also serves as the match views' callback: logos go through ImageLoader,
 * match taps become a MATCH app link, and "all series" taps open MatchSeriesActivity.
 */
package ru.pelrorex.modules.playoff.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_playoff_stage.*
import ru.pelrorex.modules.core.applinks.AppLink
import ru.pelrorex.modules.core.applinks.AppLinkHost
import ru.pelrorex.modules.core.applinks.IAppLinkHandler
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.ui.fragments.BaseFragment
import ru.pelrorex.modules.core.ui.view.text.RichTextView
import ru.pelrorex.modules.playoff.R
import ru.pelrorex.modules.playoff.di.PlayoffComponent
import ru.pelrorex.modules.playoff.model.PlayoffStageItem
import ru.pelrorex.modules.playoff.model.SeriesItem
import ru.pelrorex.modules.playoff.ui.activities.MatchSeriesActivity
import ru.pelrorex.modules.playoff.ui.utils.FinalType
import ru.pelrorex.modules.playoff.ui.utils.ImageLoader
import ru.pelrorex.modules.playoff.ui.views.PlayoffMatchView
import ru.pelrorex.modules.playoff.ui.views.SpacerView
import ru.pelrorex.modules.utils.ResourcesUtils

class PlayoffStageFragment : BaseFragment(), PlayoffMatchView.Callback {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var appLinkHandler: IAppLinkHandler

    private var sportId: Long = 0
    /**
     * This default is overwritten in onCreate with the stage's own final type.
     */
    private var finalType: FinalType = FinalType.EIGHTS_FINAL
    lateinit var stage: PlayoffStageItem
    private var finalTypeName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        // The arguments are required, and the stage must have been stored as a Parcelable by
        // newInstance, or this throws.
        sportId = arguments!!.getLong(KEY_SPORT_ID)
        stage = arguments!!.getParcelable(KEY_STAGE)
        finalType = stage.finalType
        finalTypeName = stage.finalTypeName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent, so the root element's layout_ attributes are
        // not applied here. The root's tag is set to the stage's final type.
        val view = inflater.inflate(R.layout.fragment_playoff_stage, null)
        view.tag = finalType
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stageName.text = finalTypeName
        addMatchHolders(finalType)
    }

    private fun addMatchHolders(finalType: FinalType) {
        val matches = stage.series
        val count = matches.size

        // Example: a FINAL stage with 2 series shows series[0] as the final and series[1] as the
        // third-place match. Any series after index 1 are not shown. A FINAL with a single series
        // takes the normal loop instead.
        if (finalType == FinalType.FINAL && count > 1) {
            addFinalWithThirdPlace(stage.series)
        } else {
            // When count is 0 the range is empty and no match views are added, but placeSpacers
            // still runs.
            for (i in 0..count - 1) {
                val view = PlayoffMatchView(context!!)
                view.callback = this
                view.populateData(finalType, matches[i])

                // Views at positions 1, 3, 5 and so on call setOdd(false). Views at even positions
                // keep the state PlayoffMatchView gives them on construction.
                if (i % 2 == 1) {
                    view.setOdd(false)
                }

                matchesHolder.addView(view)
            }

            // Spacers are inserted only after every match view has been added, because their
            // indices count positions among those views. The final-with-third-place path adds no
            // spacers.
            placeSpacers()
        }
    }

    /**
     * Reads series[0] and series[1]. The caller enters this path only when there are at least two
     * series.
     */
    private fun addFinalWithThirdPlace(series: List<SeriesItem>) {
        val firstPlaceFinal = PlayoffMatchView(context!!)
        firstPlaceFinal.callback = this
        firstPlaceFinal.populateData(finalType, series[0])
        matchesHolder.addView(firstPlaceFinal)

        val thirdPlace = RichTextView(context)
        thirdPlace.setTextSize(14f)
        thirdPlace.setTextColor(ContextCompat.getColor(context!!, R.color.playoff_stage_name))
        val sidePadding = ResourcesUtils.dpToPx(context!!, 16f)
        val verticalPadding = ResourcesUtils.dpToPx(context!!, 12f)
        thirdPlace.setPadding(sidePadding, verticalPadding, 0, verticalPadding)
        thirdPlace.setText(R.string.playoff_third_place_match_label)
        thirdPlace.setFontFamily("sans-serif-medium")
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = ResourcesUtils.dpToPx(context!!, 68f)
        thirdPlace.layoutParams = params
        matchesHolder.addView(thirdPlace)

        val thirdPlaceFinal = PlayoffMatchView(context!!)
        // Connectors are hidden only on the third-place match view.
        thirdPlaceFinal.hideConnectors()
        thirdPlaceFinal.callback = this
        thirdPlaceFinal.populateData(finalType, series[1])
        matchesHolder.addView(thirdPlaceFinal)
    }

    private fun placeSpacers() {
        finalType.spacersPlaces.forEach { item ->
            val spacer = SpacerView(context!!)
            spacer.setSpacerHeight(8f)
            spacer.collapseToLeft = item.collapseToLeft
            spacer.collapseFromRight = item.collapseFromRight
            // Each spacer is inserted at item.index; later inserts shift the positions of views
            // after it, so the indices in spacersPlaces must follow that order.
            matchesHolder.addView(spacer, item.index)
        }
    }

    override fun loadTeamLogo(img: ImageView, url: String) {
        imageLoader.loadTeamLogo(url, img)
    }

    override fun onMatchClick(view: View, matchId: Long) {
        val params = Bundle()
        // The sport id is passed under the key "category_id" inside the MATCH app link's
        // parameters.
        params.putLong("category_id", sportId)
        appLinkHandler.handleAppLink(AppLink(AppLinkHost.MATCH, matchId, params))
    }

    override fun onAllSeriesClick(view: View, series: SeriesItem) {
        // From Lollipop on, the tapped view is passed along for the animated start. Older versions
        // start the activity without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MatchSeriesActivity.startWithAnimation(context!!, series, view, sportId)
        } else {
            MatchSeriesActivity.start(context!!, series, sportId)
        }
    }

    override fun inject(injector: Injector) {
        injector.component<PlayoffComponent>().inject(this)
    }

    companion object {
        private const val KEY_STAGE = "key_stage"
        private const val KEY_SPORT_ID = "key_sport_id"

        /**
         * PlayoffFragment calls this once per stage. The stage is stored as a Parcelable and the
         * sport id as a long, and onCreate reads both back.
         */
        fun newInstance(stage: PlayoffStageItem, sportId: Long): PlayoffStageFragment {
            val frag = PlayoffStageFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_STAGE, stage)
            bundle.putLong(KEY_SPORT_ID, sportId)
            frag.arguments = bundle

            return frag
        }
    }
}
