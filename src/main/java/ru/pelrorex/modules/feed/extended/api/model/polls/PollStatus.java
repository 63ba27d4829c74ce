package ru.pelrorex.modules.feed.extended.api.model.polls;

import lombok.Getter;
import lombok.ToString;

/**
 * The signed-in user's state in one poll: the id of the variant voted for, 0 before voting.
 */
@Getter
@ToString
public class PollStatus {
    /**
     * Compare with zero to know whether the user has voted.
     */
    private long userVariantId;
}
