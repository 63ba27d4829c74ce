/*
 * Links the hockey summary holder to its row: text1 becomes matches, text2 becomes goals and text3
 * becomes plusMinus. unbind releases the target and all three fields, and throws
 * IllegalStateException on a second call.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class PlayerCareerHockeySectionHolder_ViewBinding implements Unbinder {
    private PlayerCareerHockeySectionHolder target;

    public PlayerCareerHockeySectionHolder_ViewBinding(PlayerCareerHockeySectionHolder playercareerHockeySectionHolder, View view) {
        this.target = playercareerHockeySectionHolder;
        // An optional lookup leaves the field null when the id is missing, instead of failing.
        playercareerHockeySectionHolder.matches = Utils.findOptionalViewAsType(view, R.id.text1, "field 'matches'", TextView.class);
        playercareerHockeySectionHolder.goals = Utils.findOptionalViewAsType(view, R.id.text2, "field 'goals'", TextView.class);
        playercareerHockeySectionHolder.plusMinus = Utils.findOptionalViewAsType(view, R.id.text3, "field 'plusMinus'", TextView.class);
    }

    @Override
    public void unbind() {
        PlayerCareerHockeySectionHolder playercareerHockeySectionHolder = this.target;
        if (playercareerHockeySectionHolder != null) {
            // Nulling target before the fields means a repeated unbind finds null and reaches the
            // throw.
            this.target = null;
            playercareerHockeySectionHolder.matches = null;
            playercareerHockeySectionHolder.goals = null;
            playercareerHockeySectionHolder.plusMinus = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
