/*
 * A chat list item for a match event message that picks one of three layouts from the message type
 * and also holds a prebuilt time-and-name text and a divider flag. The view type is fixed in the
 * constructor, and equality and hashing extend ChatEventItem's with these three fields.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import android.text.Spannable;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatEventMessage;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatMessageType;
import ru.pelrorex.modules.utils.DevUtils;

public class ChatEventActionItem extends ChatEventItem implements DividerItem {

    public static final int VIEW_TYPE_ACTION = R.layout.item_chat_event_action;
    public static final int VIEW_TYPE_GOAL = R.layout.item_chat_event_goal;
    public static final int VIEW_TYPE_TEXT = R.layout.item_chat_event_text;

    /**
     * Starts as true, unlike in ChatMessageItem, so event rows show a divider until list code
     * turns it off.
     */
    private boolean showDivider = true;
    private Spannable timeAndFirstName;
    private int viewType;

    public ChatEventActionItem(ChatEventMessage chatEventMessage, State state, Spannable timeAndFirstName) {
        super(chatEventMessage, state);
        this.timeAndFirstName = timeAndFirstName;
        // Worked out once from the message type at construction and never recomputed afterwards.
        viewType = createViewType(chatEventMessage.getType());
    }

    public Spannable getTimeAndFirstName() {
        return timeAndFirstName;
    }

    public boolean showDivider() {
        return showDivider;
    }

    @Override
    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    /**
     * NONE maps to the text layout and GOAL to the goal layout; substitutions and both kinds of
     * card share the action layout.
     */
    private static int createViewType(ChatMessageType type) {
        switch (type) {
            case NONE:
                return VIEW_TYPE_TEXT;
            case GOAL:
                return VIEW_TYPE_GOAL;
            case SUBSTITUTION:
            case YELLOW_CARD:
            case RED_CARD:
                return VIEW_TYPE_ACTION;

            // Any other type is reported through DevUtils.errorHere and gives view type 0, which
            // matches none of the layout constants here.
            default:
                DevUtils.errorHere("unexpected MessageType");
                return 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChatEventActionItem)) return false;
        final ChatEventActionItem other = (ChatEventActionItem) o;
        // Asking the other object's canEqual lets a subclass refuse equality, which keeps equals
        // symmetric across the hierarchy.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Spannable this$timeAndFirstName = this.getTimeAndFirstName(), other$timeAndFirstName = other.getTimeAndFirstName();
        if (this$timeAndFirstName == null ? other$timeAndFirstName != null : !this$timeAndFirstName.equals(other$timeAndFirstName)) return false;
        if (this.getViewType() != other.getViewType()) return false;
        return this.showDivider == other.showDivider;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof ChatEventActionItem;
    }

    @Override
    public int hashCode() {
        // A null field adds 43 and a boolean adds 79 or 97, each step multiplied by the prime 59
        // on top of the parent's hash.
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $timeAndFirstName = this.getTimeAndFirstName();
        result = result * PRIME + ($timeAndFirstName == null ? 43 : $timeAndFirstName.hashCode());
        result = result * PRIME + this.getViewType();
        result = result * PRIME + (this.showDivider ? 79 : 97);
        return result;
    }
}
