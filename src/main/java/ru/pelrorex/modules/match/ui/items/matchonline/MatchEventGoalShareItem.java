/*
 * Carries one EventMessage to a list row with a single fixed view type, the goal-share layout
 * resource id, which is what getViewType() reports for every instance.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.EventMessage;

public class MatchEventGoalShareItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_match_event_goal_share;

    private EventMessage eventMessage;

    public MatchEventGoalShareItem(EventMessage eventMessage) {
        this.eventMessage = eventMessage;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public EventMessage getEventMessage() {
        return eventMessage;
    }
}
