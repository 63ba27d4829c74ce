/*
 * Maps chat broadcast message DTOs into ChatEventMessage entities and returns them ordered by
 * timestamp. The public build converts each DTO with the private per-message build, then sorts the
 * result in place. For each message it prefers alternative names over primary ones when present.
 * It falls back to the first assist name when there is no opponent, swaps the two player roles for
 * substitutions, and drops a trailing period from the description.
 */
package ru.pelrorex.modules.match.ui.items.matchonline.builders;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.match.api.model.team.matchonline.ChatBroadcastDTO;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatEventMessage;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatMessageType;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.text.TextUtils;

public class ChatEventMessageBuilder {

    @Inject
    public ChatEventMessageBuilder() {
    }

    public List<ChatEventMessage> build(List<ChatBroadcastDTO.MessageDTO> messages) {
        List<ChatEventMessage> items = CollectionUtils.convertArray(messages, this::build);
        // Sorts ascending by timestamp, so the oldest event comes first.
        Collections.sort(items, (event1, event2) -> (int) (event1.getTimestamp() - event2.getTimestamp()));
        return items;
    }

    private ChatEventMessage build(ChatBroadcastDTO.MessageDTO message) {
        ChatEventMessage result = new ChatEventMessage();
        result.setId(message.getEventId());
        result.setType(ChatMessageType.typeOf(message.getType()));
        result.setMinutes(String.valueOf(message.getMinute()));
        // The alternative name is used when it is non-empty, otherwise the primary player name.
        // The chosen name is trimmed, then marked as an autogoal when the message flags it.
        final String fullPlayerName = StringUtils.trim(
                StringUtils.emptyOrNull(message.getAltName()) ?
                        message.getPlayerName() :
                        message.getAltName());
        final String player = StringUtils.formatAutogoal(fullPlayerName, message.isAuto());

        String otherPlayer = StringUtils.trim(StringUtils.emptyOrNull(message.getOpponentAltName()) ?
                message.getOpponentName() : message.getOpponentAltName());

        // When no opponent name is available, the first assist name fills the second player slot.
        if (TextUtils.isEmpty(otherPlayer) && !CollectionUtils.emptyOrNull(message.getAssist())) {
            otherPlayer = StringUtils.trim(message.getAssist().get(0));
        }

        // For substitutions the opponent or assist name becomes the first player and the main
        // player the second, reversing the order used for every other type.
        if (result.getType() == ChatMessageType.SUBSTITUTION) {
            result.setFirstPlayer(otherPlayer);
            result.setSecondPlayer(player);
        } else {
            result.setFirstPlayer(player);
            result.setSecondPlayer(otherPlayer);
        }

        result.setDescription(processDescription(message.getDesc()));
        if (message.getVideo() != null) {
            final ChatBroadcastDTO.VideoDTO video = message.getVideo();
            result.setVideo(new ChatEventMessage.Video(
                    video.isLicensed(),
                    video.getUrl()));
        }

        result.setTimestamp(message.getTimestamp());
        result.setPollGoodCount(message.getGoodVoteCount());
        result.setPollBadCount(message.getBadVoteCount());
        return result;
    }

    /**
     * Removes at most one trailing period: "Great save." becomes "Great save" and "Wait.." becomes
     * "Wait.". Null and empty strings come back unchanged.
     */
    private static String processDescription(String description) {
        if (description != null && description.length() > 0) {
            final int lastCharIndex = description.length() - 1;
            if (description.charAt(lastCharIndex) == '.') {
                description = description.substring(0, lastCharIndex);
            }
        }
        return description;
    }
}
