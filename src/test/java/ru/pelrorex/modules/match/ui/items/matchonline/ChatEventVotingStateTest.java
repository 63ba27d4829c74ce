/*
 * Checks ChatEventItemBuilder.buildState. A vote by the user for the same event decides the state
 * whatever the time. Without such a vote, the event is open while the start is under 30 minutes
 * old, or when no start time is given.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import org.junit.Test;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import ru.pelrorex.modules.match.ui.items.matchonline.builders.ChatEventItemBuilder;
import ru.pelrorex.modules.storage.model.match.ChatEventUserVote;

import static org.junit.Assert.assertEquals;

/**
 * Whether a chat event can still be voted on: the user's own vote wins, then a 30-minute window
 * from the match start.
 */
public class ChatEventVotingStateTest {

    private static ChatEventUserVote vote(long eventId, boolean good) {
        ChatEventUserVote vote = new ChatEventUserVote();
        vote.setEventId(eventId);
        vote.setResult(good);
        return vote;
    }

    /**
     * Returns the start time in epoch seconds, the given number of minutes before now.
     */
    private static long startedMinutesAgo(long minutes) {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - TimeUnit.MINUTES.toSeconds(minutes);
    }

    @Test
    public void theUsersVoteDecidesWhateverTheTime() {
        // A good vote for event 5 gives voted-good even five minutes in, inside the window. A bad
        // vote gives voted-bad even with a null start time.
        assertEquals(ChatEventItem.State.INACTIVE_USER_VOTED_GOOD,
                ChatEventItemBuilder.buildState(Collections.singletonList(vote(5, true)), 5, startedMinutesAgo(5)));
        assertEquals(ChatEventItem.State.INACTIVE_USER_VOTED_BAD,
                ChatEventItemBuilder.buildState(Collections.singletonList(vote(5, false)), 5, null));
    }

    @Test
    public void withoutAVoteTheEventIsOpenForHalfAnHourAfterTheStart() {
        // A vote for event 6 does not count for event 5, and a null start time leaves the event
        // active.
        assertEquals(ChatEventItem.State.ACTIVE,
                ChatEventItemBuilder.buildState(Collections.singletonList(vote(6, true)), 5, null));
        // At 29 minutes the event is still open, and at 31 it is closed without a vote.
        assertEquals(ChatEventItem.State.ACTIVE,
                ChatEventItemBuilder.buildState(Collections.<ChatEventUserVote>emptyList(), 5, startedMinutesAgo(29)));
        assertEquals(ChatEventItem.State.INACTIVE_USER_HAS_NOT_VOTED,
                ChatEventItemBuilder.buildState(Collections.<ChatEventUserVote>emptyList(), 5, startedMinutesAgo(31)));
    }
}
