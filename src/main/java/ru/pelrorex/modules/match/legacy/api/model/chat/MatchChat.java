/*
 * Chat history of a match as loaded from the server; its Message has the same fields as
 * ChatPacket.Message, except that the time is named postedTime, also in seconds.
 */
package ru.pelrorex.modules.match.legacy.api.model.chat;

/**
 * The stored messages of a match chat.
 */
public class MatchChat {

    /**
     * Null if the JSON has no messages, since only deserialization sets it.
     */
    private Message[] messages;

    public Message[] getMessages() {
        return messages;
    }

    public static class Message {
        private long id;
        private long userId;
        private String userName;
        private String content;
        /** Seconds. */
        private long postedTime;
        private long teamTagId;

        public long getId() {
            return id;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public long getPostedTime() {
            return postedTime;
        }

        public long getTeamTagId() {
            return teamTagId;
        }
    }
}
