/*
 * Read-only view of a live match text broadcast: a list of messages, each carrying an event id,
 * minute, type, player and opponent names, assists, a video, a timestamp, a description and vote
 * counts.
 */
package ru.pelrorex.modules.match.api.model.team.matchonline;

import java.util.List;

import lombok.Getter;

@Getter
public class ChatBroadcastDTO {

    private List<MessageDTO> messages;

    @Getter
    public static class MessageDTO {

        private long eventId;
        private String minute;
        private String type;
        /**
         * Lombok names the getter for this boolean field isAuto(), not isIsAuto().
         */
        private boolean isAuto;

        private String playerName;
        private String altName;
        private String opponentName;
        private String opponentAltName;
        private List<String> assist;

        private VideoDTO video;

        private long timestamp;
        private String desc;
        private int badVoteCount;
        private int goodVoteCount;


    }

    @Getter
    public static class VideoDTO {

        private boolean licensed;
        private String url;

    }

}
