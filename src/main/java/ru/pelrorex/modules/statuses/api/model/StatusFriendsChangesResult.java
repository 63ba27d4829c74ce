package ru.pelrorex.modules.statuses.api.model;

import lombok.Getter;
import lombok.ToString;

/**
 * The server's answer to subscribing to a user or unsubscribing from one.
 */
@Getter
@ToString
public class StatusFriendsChangesResult {
    /**
     * A field missing from the answer reads as false, the boolean default.
     */
    private boolean success;
}
