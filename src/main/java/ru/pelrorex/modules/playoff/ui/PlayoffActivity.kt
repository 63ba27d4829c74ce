/*
 * Hosts one PlayoffFragment in the container layout, passing it the tag id from the launching
 * intent and the fixed sports id 208.
 */
package ru.pelrorex.modules.playoff.ui

import android.os.Bundle
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity
import ru.pelrorex.modules.playoff.R
import ru.pelrorex.modules.playoff.ui.fragments.PlayoffFragment

class PlayoffActivity : ToolbarActivity() {

    companion object {
        private val DEFAULT_SPORTS = 208L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playoff)
        // A missing key_tag_id extra gives 0, which reaches the fragment unchanged.
        val tag = intent.getLongExtra("key_tag_id", 0)
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, PlayoffFragment.newInstance(tag, DEFAULT_SPORTS))
                .commit()
    }
}
