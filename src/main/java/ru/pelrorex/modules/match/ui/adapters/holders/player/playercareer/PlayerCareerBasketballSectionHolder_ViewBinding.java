/*
 * Connects the basketball summary holder's three text fields to the views text1, text2 and text3
 * inside the row view, and releases them later. The constructor stores the holder as target.
 * unbind clears target and the fields, so a second unbind fails.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class PlayerCareerBasketballSectionHolder_ViewBinding implements Unbinder {
    private PlayerCareerBasketballSectionHolder target;

    public PlayerCareerBasketballSectionHolder_ViewBinding(PlayerCareerBasketballSectionHolder playercareerBasketballSectionHolder, View view) {
        this.target = playercareerBasketballSectionHolder;
        // The optional lookup leaves the field null when the layout has no view with this id,
        // instead of throwing. On screen the order is matches in text1, scores in text2 and passes
        // in text3.
        playercareerBasketballSectionHolder.matches = Utils.findOptionalViewAsType(view, R.id.text1, "field 'matches'", TextView.class);
        playercareerBasketballSectionHolder.scores = Utils.findOptionalViewAsType(view, R.id.text2, "field 'scores'", TextView.class);
        playercareerBasketballSectionHolder.passes = Utils.findOptionalViewAsType(view, R.id.text3, "field 'passes'", TextView.class);
    }

    @Override
    public void unbind() {
        PlayerCareerBasketballSectionHolder playercareerBasketballSectionHolder = this.target;
        if (playercareerBasketballSectionHolder != null) {
            // Target is nulled before the fields, so a repeated unbind finds null and reaches the
            // IllegalStateException below.
            this.target = null;
            playercareerBasketballSectionHolder.matches = null;
            playercareerBasketballSectionHolder.scores = null;
            playercareerBasketballSectionHolder.passes = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
