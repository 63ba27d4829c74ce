/*
 * Adds hockey stat columns to the shared tournament player row. The base class binds the player
 * part and holds the callback, while this holder finds the column views, styles them once in the
 * constructor and fills them on each bind.
 */
package ru.pelrorex.modules.match.legacy.ui.holders.tournament;

import android.view.View;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.legacy.ui.holders.TournamentPlayerViewHolderBase;
import ru.pelrorex.modules.match.legacy.ui.items.tournament.HockeyTournamentStatPlayerItem;

/**
 * A player's row of a hockey tournament table; an empty stat shows a disabled zero.
 */
public class HockeyTournamentPlayerViewHolder extends TournamentPlayerViewHolderBase {

    private final RichTextView[] columnViews;

    public HockeyTournamentPlayerViewHolder(View itemView, Callback callback, TextStyle columnsStyle) {
        super(itemView, callback);
        columnViews = findColumns(itemView);
        applyStyle(columnViews, columnsStyle);
    }

    public void bind(HockeyTournamentStatPlayerItem item) {
        super.bind(item);
        // Runs after super.bind, so the player part of the row is filled before the columns.
        bindWithZeroDisabled(columnViews, item.getValues());
    }
}
