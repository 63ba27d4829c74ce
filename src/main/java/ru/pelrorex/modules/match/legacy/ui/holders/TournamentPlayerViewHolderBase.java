/*
 * Player row for tournament statistics that adds a team logo and team name to the base row. The
 * one Callback given to the constructor serves both click reporting, through getCallback, and logo
 * loading, which bind hands to loadPlayerLogo along with the target ImageView.
 */
package ru.pelrorex.modules.match.legacy.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.items.tournament.TournamentStatPlayerItem;
import ru.pelrorex.modules.utils.ui.Views;

public class TournamentPlayerViewHolderBase extends PlayerViewHolderBase {

    private final Callback callback;
    private ImageView logoImage;
    private TextView teamText;

    public TournamentPlayerViewHolderBase(View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;

        logoImage = (ImageView) Views.find(itemView, R.id.player_logo);
        teamText = (TextView) Views.find(itemView, R.id.player_team);
    }

    @Override
    protected PlayerViewHolderBase.Callback getCallback() {
        return callback;
    }

    public void bind(TournamentStatPlayerItem data) {
        // Runs first so number, name, flags and the tag id used by clicks are filled before the
        // tournament-specific views.
        super.bind(data);

        callback.loadPlayerLogo(data.getLogoUrl(), logoImage);
        teamText.setText(data.getTeamName());
    }

    public interface Callback extends PlayerViewHolderBase.Callback {
        void loadPlayerLogo(String url, ImageView logoView);
    }
}
