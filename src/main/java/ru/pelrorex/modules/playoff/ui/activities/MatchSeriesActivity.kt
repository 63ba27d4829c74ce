/*
 * Shows one playoff series, with both teams, the series score and a row per match, built from a
 * SeriesItem and sport id that the companion's start functions put into the intent. onCreate reads
 * both extras into fields first, then fills the team header, score view and match list from that
 * one item. Tapping the teams row or a match row sends a MATCH app link with the sport id as
 * category_id to the inherited link handler. When started with startWithAnimation, a
 * shared-element callback flips the card's drop-down arrow, and tapping the card's parent finishes
 * with the reverse transition where the API allows it.
 */
package ru.pelrorex.modules.playoff.ui.activities

import android.annotation.TargetApi
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import javax.inject.Inject
import ru.pelrorex.modules.core.applinks.AppLink
import ru.pelrorex.modules.core.applinks.AppLinkHost
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.ui.activities.BaseActivity
import ru.pelrorex.modules.core.ui.view.text.RichTextView
import ru.pelrorex.modules.playoff.R
import ru.pelrorex.modules.playoff.di.PlayoffComponent
import ru.pelrorex.modules.playoff.model.SeriesItem
import ru.pelrorex.modules.playoff.ui.utils.ImageLoader
import ru.pelrorex.modules.playoff.ui.views.PlayoffScoreView
import ru.pelrorex.modules.playoff.ui.views.SeriesMatchView

class MatchSeriesActivity : BaseActivity() {
    @Inject
    lateinit var imageLoader: ImageLoader

    private val enterSharedElementCallback = object : SharedElementCallback() {
        override fun onSharedElementStart(sharedElementNames: List<String>?, sharedElements: List<View>, sharedElementSnapshots: List<View>?) {
            super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots)
            // flip the drop-down arrow of the shared card
            val v = sharedElements[0].findViewById<View>(R.id.dropDown)
            // Toggles on each call: an arrow at scaleY 1 is turned to -1 over 400 ms, and a later
            // call with it at -1 turns it back to 1.
            if (v.scaleY != -1f) {
                v.animate().apply {
                    duration = 400L
                    scaleY(-1f)
                    start()
                }
            } else {
                v.animate().apply {
                    duration = 400L
                    scaleY(1f)
                    start()
                }
            }
        }

    }

    /**
     * Set only from the intent in onCreate; the click handlers in populateMatches read it when
     * building the link extras.
     */
    var sportId: Long = 0
        private set
    /**
     * Assigned in onCreate before any method below reads it.
     */
    lateinit var item: SeriesItem

    companion object {

        /**
         * Scene transitions need API 21, so callers must check the version before using this
         * instead of start.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        fun startWithAnimation(context: Context, item: SeriesItem, v: View, sportId: Long) {
            val i = Intent(Intent(context, MatchSeriesActivity::class.java)).apply {
                putExtra("extra_series_item", item)
                putExtra("extra_sports_id", sportId)
            }

            // context is cast to Activity, so callers must pass one; the transition name of v is
            // reused as the shared element name.
            val options = ActivityOptions.makeSceneTransitionAnimation(context as Activity, v, ViewCompat.getTransitionName(v))
            context.startActivity(i, options.toBundle())
        }

        fun start(context: Context, item: SeriesItem, sportId: Long) {
            val i = Intent(Intent(context, MatchSeriesActivity::class.java)).apply {
                putExtra("extra_series_item", item)
                putExtra("extra_sports_id", sportId)
            }
            context.startActivity(i)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEnterSharedElementCallback(enterSharedElementCallback)
        setContentView(R.layout.activity_match_series)
        // Both start functions put this extra; if it is absent, assigning null to the non-null
        // field fails here.
        item = intent.getParcelableExtra("extra_series_item")
        // With no extra the sport id defaults to 208, the same value PlayoffActivity passes.
        sportId = intent.getLongExtra("extra_sports_id", 208L)
        populateTeam(item)
        findViewById<PlayoffScoreView>(R.id.score1).setScoreSeries(item.team1.scoreSeries, item.team2.scoreSeries)

        populateMatches(item)
        imageLoader.loadTeamLogo(item.team2.logo, findViewById(R.id.team2Logo))

        (findViewById<CardView>(R.id.card).parent as View).apply {
            this.setOnClickListener {
                // On API 21+ finishAfterTransition plays the shared-element return transition;
                // older versions just close.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition()
                } else {
                    finish()
                }
            }
        }
    }

    private fun populateMatches(item: SeriesItem) {
        findViewById<View>(R.id.mainTeamsView).apply {
            // The teams row always opens the first match, so it relies on matches being non-empty
            // when tapped.
            this.setOnClickListener { v ->
                val extras = Bundle().apply {
                    putLong("category_id", sportId)
                }
                appLinkHandler.handleAppLink(AppLink(AppLinkHost.MATCH, item.matches[0].id, extras))
            }
        }
        // One SeriesMatchView per match, added in index order; with 3 matches, rows for indices 0,
        // 1 and 2 each capture their own i and link to that match's id.
        for (i in 0 until item.matches.size) {
            val smv = SeriesMatchView(this).apply {
                this.populateData(item, i)
                this.setOnClickListener { v ->
                    val extras = Bundle().apply {
                        putLong("category_id", sportId)
                    }
                    appLinkHandler.handleAppLink(AppLink(AppLinkHost.MATCH, item.matches[i].id, extras))
                }
            }
            findViewById<android.widget.LinearLayout>(R.id.matchesContainer).addView(smv)
        }
    }

    private fun populateTeam(item: SeriesItem) {
        // Applied only to the losing team's name; other names keep the layout's color.
        val looserColor = ContextCompat.getColor(this, R.color.gray_9E)
        val team1 = item.team1
        // An empty name shows the placeholder view and placeholder logo instead, leaving the
        // favourite icon as the layout sets it.
        if (team1.name.isNotEmpty()) {
            imageLoader.loadTeamLogo(team1.logo, findViewById(R.id.team1Logo))
            val team1name: TextView = findViewById(R.id.team1Name)
            team1name.text = team1.name
            if (team1.isLooser) {
                findViewById<RichTextView>(R.id.team1Name).setTextColor(looserColor)
            }

            findViewById<ImageView>(R.id.team1favorite)
                    .apply { visibility = if (team1.isfavourite) View.VISIBLE else View.GONE }
        } else {
            findViewById<TextView>(R.id.team1Name).visibility = View.GONE
            findViewById<View>(R.id.team1NamePlaceholder).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.team1Logo)
                    .setImageResource(R.drawable.team_logo_placeholder)
        }

        // Same handling as team1, using the team2 views.
        val team2 = item.team2
        if (team2.name.isNotEmpty()) {
            imageLoader.loadTeamLogo(team2.logo, findViewById(R.id.team2Logo))
            val team2name: TextView = findViewById(R.id.team2Name)
            team2name.text = team2.name
            if (team2.isLooser) {
                findViewById<RichTextView>(R.id.team2Name).setTextColor(looserColor)
            }

            findViewById<ImageView>(R.id.team2favorite)
                    .apply { visibility = if (team2.isfavourite) View.VISIBLE else View.GONE }
        } else {
            findViewById<TextView>(R.id.team2Name).visibility = View.GONE
            findViewById<View>(R.id.team2NamePlaceholder).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.team2Logo)
                    .setImageResource(R.drawable.team_logo_placeholder)
        }
        val date: RichTextView = findViewById(R.id.date)
        date.text = item.date
    }

    /**
     * The injector's component must be a PlayoffComponent, or the cast throws before imageLoader
     * is set.
     */
    override fun inject(injector: Injector) {
        (injector.component() as PlayoffComponent).inject(this)
    }
}
