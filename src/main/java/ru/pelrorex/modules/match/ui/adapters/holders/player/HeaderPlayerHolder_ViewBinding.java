/*
 * Binds the ten view fields of the player header holder to views found by id in the source view,
 * and clears them all in unbind.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class HeaderPlayerHolder_ViewBinding implements Unbinder {
    private HeaderPlayerHolder target;

    /**
     * Each required lookup throws if its id is absent or the view is not the expected type, so a
     * mismatched layout fails while the holder is built.
     */
    public HeaderPlayerHolder_ViewBinding(HeaderPlayerHolder target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.ava_header, "field 'avatar'", ImageView.class);
        target.clubAndAmplua = Utils.findRequiredViewAsType(source, R.id.club_header, "field 'clubAndAmplua'", TextView.class);
        target.values = Utils.findRequiredViewAsType(source, R.id.values_header, "field 'values'", TextView.class);
        target.countryNationalityTextView = Utils.findRequiredViewAsType(source, R.id.country_nationality, "field 'countryNationalityTextView'", TextView.class);
        target.textGames = Utils.findRequiredViewAsType(source, R.id.games_player, "field 'textGames'", TextView.class);
        target.valueGames = Utils.findRequiredViewAsType(source, R.id.value_games_player, "field 'valueGames'", TextView.class);
        target.textGoals = Utils.findRequiredViewAsType(source, R.id.goals_player, "field 'textGoals'", TextView.class);
        target.valueGoals = Utils.findRequiredViewAsType(source, R.id.goals_value_player, "field 'valueGoals'", TextView.class);
        target.textGp = Utils.findRequiredViewAsType(source, R.id.gp_player, "field 'textGp'", TextView.class);
        target.valueGp = Utils.findRequiredViewAsType(source, R.id.value_gp_player, "field 'valueGp'", TextView.class);
    }

    @Override
    public void unbind() {
        HeaderPlayerHolder target = this.target;
        // unbind is a one-shot: it nulls target before clearing the fields, so a second call
        // throws.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            // Every field the constructor set is nulled here, so the holder no longer holds
            // references to the views.
            this.target = null;
            target.avatar = null;
            target.clubAndAmplua = null;
            target.values = null;
            target.countryNationalityTextView = null;
            target.textGames = null;
            target.valueGames = null;
            target.textGoals = null;
            target.valueGoals = null;
            target.textGp = null;
            target.valueGp = null;
        }
    }
}
