/*
 * Turns one LiveMessage into a list row whose layout is chosen once, in the constructor, from the
 * content type and, for text, the message type; isNew is only stored for the view to read.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.entities.live.LiveMessage;
import ru.pelrorex.modules.match.legacy.entities.live.LiveMessageType;

public class MatchLiveMessageItem extends Item {

    public static final int VIEW_TYPE_LIVE_TEXT = R.layout.item_match_live_message;
    public static final int VIEW_TYPE_LIVE_GOAL = R.layout.view_match_live_goal;
    public static final int VIEW_TYPE_LIVE_IMAGE = R.layout.item_match_live_image;
    public static final int VIEW_TYPE_LIVE_GIF = R.layout.item_match_live_gif;

    private LiveMessage message;
    private boolean isNew;
    private int viewType;

    public MatchLiveMessageItem(LiveMessage message, boolean isNew) {
        this.message = message;
        this.isNew = isNew;
        // Runs the switch below, so an unsupported content type makes the constructor throw and no
        // item is built.
        viewType = getViewType(message);
    }

    public LiveMessage getMessage() {
        return message;
    }

    public boolean isNew() {
        return isNew;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    private static int getViewType(LiveMessage message) {
        // TEXT content in a GOAL message gets the goal layout and other TEXT gets the plain text
        // layout; IMAGE and GIF each map to their own layout.
        switch (message.getContent().getType()) {
            case TEXT:
                return message.getType() == LiveMessageType.GOAL ? VIEW_TYPE_LIVE_GOAL : VIEW_TYPE_LIVE_TEXT;
            case IMAGE:
                return VIEW_TYPE_LIVE_IMAGE;
            case GIF:
                return VIEW_TYPE_LIVE_GIF;
            default:
                throw new IllegalArgumentException("Unsupported content type:" + message.getContent().getType());
        }
    }
}
