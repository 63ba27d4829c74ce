package ru.pelrorex.modules.feed.extended.api.model.polls;

import lombok.Getter;
import lombok.ToString;

/**
 * Answer to a poll vote; a refused vote carries an error with the server's message.
 */
@Getter
@ToString
public class PollVote {
    private Error error;

    /**
     * No error means the vote was accepted; a present error may still hold a null message.
     */
    public boolean isError() {
        return error != null;
    }

    @Getter
    @ToString
    public static class Error {
        private String message;
    }
}
