/*
 * Binds one match row of a player's statistics and turns a tap into opening that match. The
 * constructor styles the stat columns once and registers the holder as the click listener. bind
 * stores the match id with the date and teams texts, and onClick passes the stored id to the
 * callback.
 */
package ru.pelrorex.modules.match.legacy.ui.holders.player;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.holders.RowViewHolder;
import ru.pelrorex.modules.match.legacy.ui.items.player.PlayerStatMatchItem;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * One match of a player's statistics; a tap opens the match.
 */
public class PlayerStatMatchViewHolder extends RowViewHolder implements View.OnClickListener {

    private final Callback callback;
    private final TextView dateText;
    private final TextView teamsText;
    private final RichTextView[] columnViews;
    /**
     * Overwritten on each bind, so a recycled holder reports the match it currently shows.
     */
    private long matchId;

    public PlayerStatMatchViewHolder(View itemView, TextStyle columnsStyle, Callback callback) {
        super(itemView);
        this.callback = callback;
        dateText = Views.find(itemView, R.id.match_date);
        teamsText = Views.find(itemView, R.id.match_teams);
        columnViews = findColumns(itemView);
        applyStyle(columnViews, columnsStyle);
        itemView.setOnClickListener(this);
    }

    public void bind(PlayerStatMatchItem item) {
        matchId = item.getMatchId();
        dateText.setText(item.getDate());
        teamsText.setText(item.getTeams());
        bindWithZeroDisabled(columnViews, item.getValues());
    }

    @Override
    public void onClick(View v) {
        // Only the adapter-position check guards the call; unlike the career row, any match id is
        // passed on, including zero.
        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
            callback.onMatchClick(matchId);
        }
    }

    public interface Callback {
        void onMatchClick(long matchId);
    }
}
