/*
 * Links the hockey goalkeeper summary holder's fields to the row's views text1, text2 and text3,
 * and releases them on unbind. The constructor records the holder as target. unbind nulls target
 * and the fields, and refuses a second call.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class PlayerCareerHockeyGkSectionHolder_ViewBinding implements Unbinder {
    private PlayerCareerHockeyGkSectionHolder target;

    public PlayerCareerHockeyGkSectionHolder_ViewBinding(PlayerCareerHockeyGkSectionHolder playercareerHockeyGkSectionHolder, View view) {
        this.target = playercareerHockeyGkSectionHolder;
        // An optional lookup returns null, rather than throwing, when the layout has no view with
        // this id.
        playercareerHockeyGkSectionHolder.matches = Utils.findOptionalViewAsType(view, R.id.text1, "field 'matches'", TextView.class);
        playercareerHockeyGkSectionHolder.goalsPer60Min = Utils.findOptionalViewAsType(view, R.id.text2, "field 'goalsPer60Min'", TextView.class);
        playercareerHockeyGkSectionHolder.sm = Utils.findOptionalViewAsType(view, R.id.text3, "field 'sm'", TextView.class);
    }

    @Override
    public void unbind() {
        PlayerCareerHockeyGkSectionHolder playercareerHockeyGkSectionHolder = this.target;
        if (playercareerHockeyGkSectionHolder != null) {
            // Clearing target first is what makes a repeated unbind reach the
            // IllegalStateException below.
            this.target = null;
            playercareerHockeyGkSectionHolder.matches = null;
            playercareerHockeyGkSectionHolder.goalsPer60Min = null;
            playercareerHockeyGkSectionHolder.sm = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
