/*
 * Shows a team heading in a line-up list: bind writes the item's team name into the name view and
 * hands the logo view, with whether the team is home, to the callback, which loads the picture.
 * The holder keeps no item state, so each bind fully replaces what it shows.
 */
package ru.pelrorex.modules.match.legacy.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpTeamItem;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * Name and logo of the team whose line-up follows.
 */
public class MatchSetUpTeamViewHolder extends RecyclerView.ViewHolder {

    private final Callback callback;
    private final TextView nameText;
    private final ImageView logoImage;

    public MatchSetUpTeamViewHolder(View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;
        nameText = Views.find(itemView, R.id.team_name);
        logoImage = Views.find(itemView, R.id.team_logo);
    }

    public void bind(MatchLineUpTeamItem item) {
        nameText.setText(item.teamName);
        // The holder passes only the home flag, not a logo address, so the callback must be able
        // to tell the two teams' logos apart by that flag alone.
        callback.loadTeamLogo(item.isHome, logoImage);
    }

    public interface Callback {
        void loadTeamLogo(boolean homeTeam, ImageView logo);
    }
}
