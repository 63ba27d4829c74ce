/*
 * An abstract base for chat items built from a ChatEventMessage: it passes the message's id and
 * timestamp to TimestampItem and keeps the message, a voting State and a scale-animation flag. All
 * three of these fields take part in equals and hashCode, so changing state or the flag through
 * the setters changes both results.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import ru.pelrorex.modules.match.entities.matchonline.chat.ChatEventMessage;

public abstract class ChatEventItem extends TimestampItem {

    protected ChatEventMessage chatEventMessage;
    /**
     * Can be changed through setState; the State enum below lists the four possible values.
     */
    protected State state;
    /**
     * Stays false until setScaleAnimation is called.
     */
    private boolean scaleAnimation;

    public ChatEventItem(ChatEventMessage chatEventMessage, State state) {
        super(chatEventMessage.getId(), chatEventMessage.getTimestamp());
        this.chatEventMessage = chatEventMessage;
        this.state = state;
    }

    public ChatEventMessage getChatEventMessage() {
        return chatEventMessage;
    }

    public State getState() {
        return state;
    }

    public boolean isScaleAnimation() {
        return scaleAnimation;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setScaleAnimation(boolean scaleAnimation) {
        this.scaleAnimation = scaleAnimation;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChatEventItem)) return false;
        final ChatEventItem other = (ChatEventItem) o;
        // Checking canEqual on the other object keeps equals symmetric when a subclass such as
        // ChatEventActionItem adds fields.
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final ChatEventMessage this$chatEventMessage = this.chatEventMessage, other$chatEventMessage = other.chatEventMessage;
        if (this$chatEventMessage == null ? other$chatEventMessage != null : !this$chatEventMessage.equals(other$chatEventMessage)) return false;
        final State this$state = this.state, other$state = other.state;
        if (this$state == null ? other$state != null : !this$state.equals(other$state)) return false;
        return this.scaleAnimation == other.scaleAnimation;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof ChatEventItem;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $chatEventMessage = this.chatEventMessage;
        result = result * PRIME + ($chatEventMessage == null ? 43 : $chatEventMessage.hashCode());
        final Object $state = this.state;
        result = result * PRIME + ($state == null ? 43 : $state.hashCode());
        // The booleans add 79 or 97 and null references add 43, with each step multiplied by 59.
        result = result * PRIME + (this.scaleAnimation ? 79 : 97);
        return result;
    }

    /**
     * One active state and three inactive ones that record whether the user voted and which way.
     */
    public enum State {
        ACTIVE, INACTIVE_USER_HAS_NOT_VOTED, INACTIVE_USER_VOTED_GOOD, INACTIVE_USER_VOTED_BAD
    }
}
