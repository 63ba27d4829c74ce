package ru.pelrorex.modules.core.util;

/**
 * A name and a flag, e.g. a push event type and whether it is enabled.
 */
public class StringBooleanPair {
    public final String first;
    public final boolean second;

    /**
     * Both fields are final, so a pair never changes after creation.
     */
    public StringBooleanPair(String first, boolean second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public boolean getSecond() {
        return second;
    }
}
