/*
 * Extends the base match row with the two team-name views. bindData first lets the base class bind
 * the shared parts of the row, then fills the names through the inherited bindTeamNames from the
 * item's match. The shared info and the callback go straight to the base class in the constructor.
 */
package ru.pelrorex.modules.match.legacy.ui.holders;

import android.view.View;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.items.MatchItem;
import ru.pelrorex.modules.match.legacy.util.match.MatchItemCallback;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * A match row of the match centre: both team names between the status and the score.
 */
public class MatchViewHolder extends BaseMatchViewHolder {

    private final RichTextView homeTeamText;
    private final RichTextView guestTeamText;

    public MatchViewHolder(View itemView, SharedInfo sharedInfo, MatchItemCallback callback) {
        super(itemView, sharedInfo, callback);
        homeTeamText = Views.find(itemView, R.id.match_team_home);
        guestTeamText = Views.find(itemView, R.id.match_team_guest);
    }

    @Override
    public void bindData(MatchItem item) {
        super.bindData(item);
        // Runs after the base binding; the name views are passed home first, then guest.
        bindTeamNames(item.getMatch(), homeTeamText, guestTeamText);
    }
}
