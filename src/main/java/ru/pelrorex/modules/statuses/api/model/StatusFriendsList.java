package ru.pelrorex.modules.statuses.api.model;

import lombok.Getter;
import lombok.ToString;

/**
 * Ids of the users the current user is subscribed to.
 */
@Getter
@ToString
public class StatusFriendsList {
    /**
     * Stays null, not empty, unless deserialization fills it.
     */
    private long[] ids;
}
