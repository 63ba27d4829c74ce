/*
 * List item for the chat event that marks a finished match. It carries the match data alongside
 * the base chat event fields and reports its own layout as the view type.
 */
package ru.pelrorex.modules.match.ui.items.matchonline.chat;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatEventMessage;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.ui.items.matchonline.ChatEventItem;

public class ChatEventFinishedItem extends ChatEventItem {
    public static final int VIEW_TYPE = R.layout.item_chat_event_finished;

    private MatchOnline matchOnline;

    public ChatEventFinishedItem(ChatEventMessage message, State state, MatchOnline matchOnline) {
        super(message, state);
        this.matchOnline = matchOnline;
    }

    public MatchOnline getMatchOnline() {
        return matchOnline;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    /**
     * Equality requires the other object to be a ChatEventFinishedItem that accepts this one
     * through canEqual. The base class fields must then match, and finally the match objects, with
     * two nulls counting as equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ChatEventFinishedItem)) return false;
        final ChatEventFinishedItem other = (ChatEventFinishedItem) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$matchOnline = this.getMatchOnline();
        final Object other$matchOnline = other.getMatchOnline();
        if (this$matchOnline == null ? other$matchOnline != null : !this$matchOnline.equals(other$matchOnline))
            return false;
        return true;
    }

    /**
     * Lets a subclass refuse equality with this type, which keeps equals symmetric across the
     * hierarchy.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof ChatEventFinishedItem;
    }

    @Override
    public int hashCode() {
        // Combines the base hash with the match's hash using the multiplier 59, and uses 43 in
        // place of a null match, so equal items produce equal hashes.
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $matchOnline = this.getMatchOnline();
        result = result * PRIME + ($matchOnline == null ? 43 : $matchOnline.hashCode());
        return result;
    }
}
