/*
 * Links the goalkeeper summary holder's fields to the row's views text1, text2 and text3, and
 * releases them on unbind. The layout order is matches, sm, goals, which differs from the order in
 * which bindData assigns them.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class PlayerCareerFootballGkSectionHolder_ViewBinding implements Unbinder {
    private PlayerCareerFootballGkSectionHolder target;

    public PlayerCareerFootballGkSectionHolder_ViewBinding(PlayerCareerFootballGkSectionHolder playercareerFootballGkSectionHolder, View view) {
        this.target = playercareerFootballGkSectionHolder;
        // An optional lookup leaves the field null when the id is missing from the layout, rather
        // than raising an error.
        playercareerFootballGkSectionHolder.matches = Utils.findOptionalViewAsType(view, R.id.text1, "field 'matches'", TextView.class);
        playercareerFootballGkSectionHolder.sm = Utils.findOptionalViewAsType(view, R.id.text2, "field 'sm'", TextView.class);
        playercareerFootballGkSectionHolder.goals = Utils.findOptionalViewAsType(view, R.id.text3, "field 'goals'", TextView.class);
    }

    @Override
    public void unbind() {
        PlayerCareerFootballGkSectionHolder playercareerFootballGkSectionHolder = this.target;
        if (playercareerFootballGkSectionHolder != null) {
            // Clearing target first means a second unbind finds null and falls through to the
            // exception below.
            this.target = null;
            playercareerFootballGkSectionHolder.matches = null;
            playercareerFootballGkSectionHolder.sm = null;
            playercareerFootballGkSectionHolder.goals = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
