/*
 * Shows one group's app list on a toolbar screen. start packs the chosen AppGroupItem into the
 * intent as "extra_group". onCreate passes those extras unchanged to a new OurAppsFragment as its
 * arguments.
 */
package ru.pelrorex.modules.core.ui.activities.preferences

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import ru.pelrorex.modules.core.R
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.di.components.CoreComponent
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity
import ru.pelrorex.modules.core.ui.fragments.preferences.OurAppsFragment
import ru.pelrorex.modules.core.ui.items.apps.AppGroupItem

class OurAppsActivity : ToolbarActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setTitle(R.string.prefs_our_apps)
        setContentView(R.layout.activity_toolbar)
        // Only on a fresh launch. After recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second copy in the container.
        if (bundle == null) {
            val fragment = OurAppsFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment, "our_apps_fragment")
                    .commit()
        }
        // Runs on every onCreate, so a recreation such as a rotation reports the screen again.
        analytics.trackScreen("\"apps\"", "\"apps\"")
    }

    override fun inject(injector: Injector) {
        injector.component<CoreComponent>().inject(this)
    }

    companion object {

        fun start(act: Activity, groupItem: AppGroupItem) {
            val intent = Intent(act, OurAppsActivity::class.java)
            intent.putExtra("extra_group", groupItem)
            act.startActivity(intent)
        }
    }
}
