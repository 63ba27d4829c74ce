/*
 * Turns one EventMessage into a list row whose layout is fixed once in the constructor; the top
 * and bottom line flags come from the caller and are only read back through their getters.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.EventMessage;
import ru.pelrorex.modules.match.legacy.entities.live.LiveMessageType;

public class MatchEventItem extends Item {

    public static final int VIEW_TYPE_EVENT_TEXT = R.layout.item_match_event_text;
    public static final int VIEW_TYPE_EVENT_ACTION_HOME = R.layout.item_match_event_action_home;
    public static final int VIEW_TYPE_EVENT_ACTION_GUEST = R.layout.item_match_event_action_guest;

    private EventMessage message;
    private boolean drawTopLine;
    private boolean drawBottomLine;
    private int viewType;

    public MatchEventItem(EventMessage message, boolean drawTopLine, boolean drawBottomLine) {
        this.message = message;
        this.drawTopLine = drawTopLine;
        this.drawBottomLine = drawBottomLine;

        // Cached here, so getViewType() never re-reads the message and later reads of its type
        // cannot change the row's layout.
        viewType = getViewType(message);
    }

    public EventMessage getMessage() {
        return message;
    }

    public boolean drawTopLine() {
        return drawTopLine;
    }

    public boolean drawBottomLine() {
        return drawBottomLine;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    /**
     * NONE and FINISHED give the text layout; any other type gives an action layout, on the guest
     * side when isGuestTeam() is true and on the home side otherwise.
     */
    private static int getViewType(EventMessage message) {
        return message.getType() == LiveMessageType.NONE || message.getType() == LiveMessageType.FINISHED
                ? VIEW_TYPE_EVENT_TEXT
                : message.isGuestTeam() ? VIEW_TYPE_EVENT_ACTION_GUEST : VIEW_TYPE_EVENT_ACTION_HOME;
    }
}
