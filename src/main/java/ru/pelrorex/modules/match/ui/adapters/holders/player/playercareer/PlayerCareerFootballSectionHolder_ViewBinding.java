/*
 * Links the football summary holder to its row: text1 becomes matches, text2 becomes goals and
 * text3 becomes gp. unbind drops the target and all three fields, and throws IllegalStateException
 * if it is called again.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class PlayerCareerFootballSectionHolder_ViewBinding implements Unbinder {
    private PlayerCareerFootballSectionHolder target;

    public PlayerCareerFootballSectionHolder_ViewBinding(PlayerCareerFootballSectionHolder playercareerFootballSectionHolder, View view) {
        this.target = playercareerFootballSectionHolder;
        // findOptionalViewAsType returns null for a missing id, so a layout without text1, text2
        // or text3 leaves the matching field null.
        playercareerFootballSectionHolder.matches = Utils.findOptionalViewAsType(view, R.id.text1, "field 'matches'", TextView.class);
        playercareerFootballSectionHolder.goals = Utils.findOptionalViewAsType(view, R.id.text2, "field 'goals'", TextView.class);
        playercareerFootballSectionHolder.gp = Utils.findOptionalViewAsType(view, R.id.text3, "field 'gp'", TextView.class);
    }

    @Override
    public void unbind() {
        PlayerCareerFootballSectionHolder playercareerFootballSectionHolder = this.target;
        if (playercareerFootballSectionHolder != null) {
            // Nulling target before the fields means a second unbind finds null and falls through
            // to the throw.
            this.target = null;
            playercareerFootballSectionHolder.matches = null;
            playercareerFootballSectionHolder.goals = null;
            playercareerFootballSectionHolder.gp = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
