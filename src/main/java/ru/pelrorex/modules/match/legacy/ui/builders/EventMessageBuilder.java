/*
 * Turns a team's broadcast messages into EventMessage rows: the list is first sorted in place with
 * the timestamp comparison reversed, then each message is mapped one to one, with names trimmed,
 * the second player taken from the opponent or else the first assistant, and a trailing period cut
 * from the description.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.match.legacy.api.model.Broadcast;
import ru.pelrorex.modules.match.legacy.api.model.EventMessage;
import ru.pelrorex.modules.match.legacy.entities.live.LiveMessageType;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.CompareUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

public class EventMessageBuilder {

	@Inject
	public EventMessageBuilder() {
	}

	public List<EventMessage> build(List<Broadcast.Message> src, long teamId) {
		// Sorting happens on the caller's list itself, so the caller sees the new order after
		// build returns.
		sortByTimestampDesc(src);
		List<EventMessage> dest = new ArrayList<>(src.size());
		for (Broadcast.Message message : src) {
			dest.add(build(message, teamId));
		}
		return dest;
	}

	private void sortByTimestampDesc(List<Broadcast.Message> messages) {
		Collections.sort(messages, (l, r) -> -CompareUtils.compare(l.getTimestamp(), r.getTimestamp()));
	}

	private EventMessage build(Broadcast.Message src, long teamId) {
		EventMessage dest = new EventMessage();
		dest.setType(LiveMessageType.typeOf(src.getType()));
		dest.setGuestTeam(teamId == src.getTeamId());
		if (!StringUtils.emptyOrNull(src.getMinute())) {
			// A minute that is not a plain integer, such as "45+2", makes parseInt throw
			// NumberFormatException out of build.
			dest.setMinutes(StringUtils.formatMinutes(Integer.parseInt(src.getMinute())));
		}
		dest.setFirstPlayer(StringUtils.formatAutogoal(StringUtils.trim(src.getPlayerName()), src.isAuto()));
		String secondPlayer = StringUtils.trim(src.getOpponentName());
		if (StringUtils.emptyOrNull(secondPlayer) && !CollectionUtils.emptyOrNull(src.getAssistants())) {
			secondPlayer = StringUtils.trim(src.getAssistants().get(0));
		}
		dest.setSecondPlayer(secondPlayer);
		dest.setDescription(processDescription(src.getDesc()));
		if (src.getVideo() != null) {
			dest.setVideo(src.getVideo());
		}

		// For substitutions the two names are swapped after both are set, so the
		// autogoal-formatted first name ends up as the second player.
		if (dest.getType() == LiveMessageType.SUBSTITUTION) {
			String firstPlayer = dest.getFirstPlayer();
			dest.setFirstPlayer(dest.getSecondPlayer());
			dest.setSecondPlayer(firstPlayer);
		}
		return dest;
	}

	/**
	 * Strips at most one trailing period: "Foul." gives "Foul", "Foul.." gives "Foul."; null and
	 * empty strings come back unchanged.
	 */
	private String processDescription(String description) {
		if (description != null && !description.isEmpty()) {
			int lastCharIndex = description.length() - 1;
			char lastChar = description.charAt(lastCharIndex);
			if (lastChar == '.') {
				description = description.substring(0, lastCharIndex);
			}
		}

		return description;
	}
}
