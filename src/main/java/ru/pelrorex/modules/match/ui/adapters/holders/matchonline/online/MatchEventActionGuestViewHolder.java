package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchEventItem;
import ru.pelrorex.modules.match.ui.views.match.MatchEventGuestActionView;

/**
 * Expects the whole item view to be a MatchEventGuestActionView, the event on the guest team's side
 * of the timeline; any other root fails the cast in the constructor.
 */
public class MatchEventActionGuestViewHolder extends BaseItemHolder<MatchEventItem> {

    private MatchEventGuestActionView actionView;

    public MatchEventActionGuestViewHolder(View itemView) {
        super(itemView);
        actionView = (MatchEventGuestActionView) itemView;
    }

    @Override
    public void bindData(MatchEventItem item) {
        // All drawing is left to the view; the item only supplies the message and whether to draw
        // the top and bottom lines.
        actionView.bind(item.getMessage(), item.drawTopLine(), item.drawBottomLine());
    }
}
