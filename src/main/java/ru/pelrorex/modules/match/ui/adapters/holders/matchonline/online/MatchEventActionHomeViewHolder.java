package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchEventItem;
import ru.pelrorex.modules.match.ui.views.match.MatchEventHomeActionView;

/**
 * Expects the whole item view to be a MatchEventHomeActionView, the event on the home team's side
 * of the timeline; any other root fails the cast in the constructor.
 */
public class MatchEventActionHomeViewHolder extends BaseItemHolder<MatchEventItem> {

    private MatchEventHomeActionView actionView;

    public MatchEventActionHomeViewHolder(View itemView) {
        super(itemView);
        actionView = (MatchEventHomeActionView) itemView;
    }

    @Override
    public void bindData(MatchEventItem item) {
        // All drawing is left to the view; the item only supplies the message and whether to draw
        // the top and bottom lines.
        actionView.bind(item.getMessage(), item.drawTopLine(), item.drawBottomLine());
    }
}
