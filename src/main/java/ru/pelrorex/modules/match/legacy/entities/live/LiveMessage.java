/*
 * Holds one entry of a match live feed: the minute as a number and as display text, the event
 * kind, and its content. Objects are compared by value: equals and hashCode both use the same five
 * fields, including scorerName, so equal messages always hash alike. canEqual lets a subclass that
 * overrides it refuse equality with a plain LiveMessage while keeping equals symmetric.
 */
package ru.pelrorex.modules.match.legacy.entities.live;

import ru.pelrorex.modules.match.entities.matchonline.livemessage.LiveMessageContent;

public class LiveMessage {

    public final LiveMessageType type;
    public final int minutes;
    public final LiveMessageContent content;
    /**
     * Display form of minutes; LiveMessageBuilder leaves it null when the minute is zero or
     * negative.
     */
    public final String minutesString;

    private String scorerName;

    public LiveMessage(int minutes, String minutesString, LiveMessageType type, LiveMessageContent content) {
        this.type = type;
        this.minutes = minutes;
        this.content = content;
        this.minutesString = minutesString;
    }

    public int getMinutes() {
        return minutes;
    }

    public LiveMessageType getType() {
        return type;
    }

    public String getMinutesString() {
        return minutesString;
    }

    public LiveMessageContent getContent() {
        return content;
    }

    public String getScorerName() {
        return scorerName;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LiveMessage)) {
            return false;
        }
        LiveMessage other = (LiveMessage) o;
        // Asking the other object keeps equals symmetric when one side is a subclass that narrows
        // canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getMinutes() != other.getMinutes()) {
            return false;
        }
        LiveMessageType thisType = getType();
        LiveMessageType otherType = other.getType();
        // Each reference field is compared null-safely: two nulls count as equal, one null against
        // a value does not.
        if (thisType == null ? otherType != null : !thisType.equals(otherType)) {
            return false;
        }
        String thisMinutesString = getMinutesString();
        String otherMinutesString = other.getMinutesString();
        if (thisMinutesString == null ? otherMinutesString != null : !thisMinutesString.equals(otherMinutesString)) {
            return false;
        }
        LiveMessageContent thisContent = getContent();
        LiveMessageContent otherContent = other.getContent();
        if (thisContent == null ? otherContent != null : !thisContent.equals(otherContent)) {
            return false;
        }
        String thisScorerName = getScorerName();
        String otherScorerName = other.getScorerName();
        if (thisScorerName == null ? otherScorerName != null : !thisScorerName.equals(otherScorerName)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object o) {
        return o instanceof LiveMessage;
    }

    @Override
    public int hashCode() {
        // Seeds with minutes plus 59, then multiplies by 59 and adds each field's hash, using 43
        // for null; e.g. minute 0 with a null type gives 59 * 59 + 43 = 3524 after the second
        // step.
        int result = getMinutes() + 59;
        LiveMessageType thisType = getType();
        result = result * 59 + (thisType == null ? 43 : thisType.hashCode());
        String thisMinutesString = getMinutesString();
        result = result * 59 + (thisMinutesString == null ? 43 : thisMinutesString.hashCode());
        LiveMessageContent thisContent = getContent();
        result = result * 59 + (thisContent == null ? 43 : thisContent.hashCode());
        String thisScorerName = getScorerName();
        return result * 59 + (thisScorerName != null ? thisScorerName.hashCode() : 43);
    }

    @Override
    public String toString() {
        return "LiveMessage(minutes=" + getMinutes() + ", type=" + getType() + ", minutesString=" + getMinutesString()
                + ", content=" + getContent() + ", scorerName=" + getScorerName() + ")";
    }
}
