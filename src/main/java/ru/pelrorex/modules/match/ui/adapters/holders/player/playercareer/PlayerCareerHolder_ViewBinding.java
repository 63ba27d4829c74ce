/*
 * Links the career row holder to its views and releases them on unbind. Logo, team name,
 * tournament and year views are required, while the three stat views are optional and may be left
 * null.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class PlayerCareerHolder_ViewBinding implements Unbinder {
    private PlayerCareerHolder target;

    public PlayerCareerHolder_ViewBinding(PlayerCareerHolder playercareerHolder, View view) {
        this.target = playercareerHolder;
        // A required lookup throws IllegalStateException when the id is missing or the view has
        // the wrong type, so a faulty layout fails at bind time.
        playercareerHolder.teamLogo = Utils.findRequiredViewAsType(view, R.id.team_logo_career, "field 'teamLogo'", ImageView.class);
        playercareerHolder.teamName = Utils.findRequiredViewAsType(view, R.id.team_name_career, "field 'teamName'", TextView.class);
        playercareerHolder.countryName = Utils.findRequiredViewAsType(view, R.id.country_name_career, "field 'countryName'", TextView.class);
        playercareerHolder.year = Utils.findRequiredViewAsType(view, R.id.year_name_career, "field 'year'", TextView.class);
        // text1, text2 and text3 are the same ids the sport summary holders use, so one set of
        // stat ids serves both kinds of row.
        playercareerHolder.textView1 = Utils.findOptionalViewAsType(view, R.id.text1, "field 'textView1'", TextView.class);
        playercareerHolder.textView2 = Utils.findOptionalViewAsType(view, R.id.text2, "field 'textView2'", TextView.class);
        playercareerHolder.textView3 = Utils.findOptionalViewAsType(view, R.id.text3, "field 'textView3'", TextView.class);
    }

    @Override
    public void unbind() {
        PlayerCareerHolder playercareerHolder = this.target;
        if (playercareerHolder != null) {
            // Clearing target first is what makes a second unbind throw instead of quietly
            // repeating the work.
            this.target = null;
            playercareerHolder.teamLogo = null;
            playercareerHolder.teamName = null;
            playercareerHolder.countryName = null;
            playercareerHolder.year = null;
            playercareerHolder.textView1 = null;
            playercareerHolder.textView2 = null;
            playercareerHolder.textView3 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
