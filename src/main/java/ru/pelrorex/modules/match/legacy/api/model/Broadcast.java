/*
 * Holds a match's text broadcast as a list of messages. Each message has a minute, a type, a
 * description, a team, player and opponent names, assistants, an auto flag, a timestamp and an
 * optional video. The types only expose stored values and have no setters.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import java.util.List;

public class Broadcast {
    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }

    public static class Message {
        private String minute;
        private String desc;
        private String type;
        private long teamId;
        private String playerName;
        private String opponentName;
        private List<String> assist;
        /**
         * Exposed through isAuto.
         */
        private boolean isAuto;
        private Video video;
        private long timestamp;

        public String getMinute() {
            return minute;
        }

        public String getType() {
            return type;
        }

        public boolean isAuto() {
            return isAuto;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getOpponentName() {
            return opponentName;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public long getTeamId() {
            return teamId;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Returns the assist list under a different name. Nothing here sets a default, so it stays
         * null unless filled.
         */
        public List<String> getAssistants() {
            return assist;
        }

        public Video getVideo() {
            return video;
        }
    }

    /**
     * Pairs a video URL with a licensed flag, which callers can check before showing the video.
     */
    public static class Video {
        private String url;
        private boolean licensed;

        public boolean isLicensed() {
            return licensed;
        }

        public String getUrl() {
            return url;
        }
    }
}
