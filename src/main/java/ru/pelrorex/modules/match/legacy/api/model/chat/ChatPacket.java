/*
 * One chat socket frame carrying a message. Gson fills it, so the private constructor passes a
 * null event and channel to Packet, and the frame's values then replace them field by field.
 */
package ru.pelrorex.modules.match.legacy.api.model.chat;

/**
 * A "chat_message" frame carrying one new chat message.
 */
public class ChatPacket extends Packet {

    private Message message;

    /** Filled by Gson from the frame. */
    private ChatPacket() {
        super(null, null);
    }

    public Message getMessage() {
        return message;
    }

    public static class Message {
        private long id;
        private long userId;
        private String userName;
        private String content;
        /** Seconds. */
        private long timestamp;
        /**
         * The timestamp is in seconds, so multiply by 1000 before comparing it with millisecond
         * times such as TournamentMatch time: e.g. 90 becomes 90000.
         */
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

        public long getTimestamp() {
            return timestamp;
        }

        public long getTeamTagId() {
            return teamTagId;
        }
    }
}
