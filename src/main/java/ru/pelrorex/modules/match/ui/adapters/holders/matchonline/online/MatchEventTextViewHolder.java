/*
 * Shows a plain match event by treating the whole row view as a MatchEventMessageTextView. It
 * passes that view the message together with flags for drawing connecting lines above and below.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchEventItem;
import ru.pelrorex.modules.match.ui.views.match.MatchEventMessageTextView;

public class MatchEventTextViewHolder extends BaseItemHolder<MatchEventItem> {

    private MatchEventMessageTextView eventTextView;

    public MatchEventTextViewHolder(View itemView) {
        super(itemView);
        // The cast requires the row layout's root to be a MatchEventMessageTextView; any other
        // root throws ClassCastException when the holder is built.
        eventTextView = (MatchEventMessageTextView) itemView;
    }

    @Override
    public void bindData(MatchEventItem item) {
        eventTextView.bind(item.getMessage(), item.drawTopLine(), item.drawBottomLine());
    }

}
