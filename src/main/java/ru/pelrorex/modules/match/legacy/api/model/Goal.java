/*
 * Wraps a goal record from live match data and adds which side scored plus an array of assistant
 * names. Most getters read straight from the wrapped record. The assistant names are copied into a
 * new array once, in the constructor.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import ru.pelrorex.modules.utils.CollectionUtils;

public class Goal {
    private final MatchOnlineDTO.Goal dto;
    private final boolean isGuestTeam;
    private final String[] assistants;

    public Goal(MatchOnlineDTO.Goal dto, boolean isGuestTeam) {
        this.dto = dto;
        this.isGuestTeam = isGuestTeam;
        // dto must be non-null here, because its assist list is read immediately.
        assistants = getNames(dto.getAssist());
    }

    public boolean isGuestTeam() {
        return isGuestTeam;
    }

    public int getMinute() {
        return dto.getMinute();
    }

    public boolean isAutogoal() {
        return dto.isAutogoal();
    }

    public boolean isPenalty() {
        return dto.isPenalty();
    }

    public String getPlayerName() {
        return dto.getPlayerName();
    }

    public String[] getAssistants() {
        return assistants;
    }

    public long getTagId() {
        return dto.getTagId();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof Goal) {
            Goal goal = (Goal) o;
            // Equality uses only the side, minute and tag id. Two goals with the same side, minute
            // and tag id therefore compare equal even if other details differ.
            return isGuestTeam == goal.isGuestTeam &&
                   getMinute() == goal.getMinute() &&
                   getTagId() == goal.getTagId();
        }
        return false;
    }

    private static String[] getNames(MatchOnlineDTO.Assist[] assistants) {
        // Null or empty input returns CollectionUtils.EMPTY_STRING_ARRAY() instead of allocating a
        // new array.
        if (!CollectionUtils.emptyOrNull(assistants)) {
            String[] result = new String[assistants.length];

            for (int i = 0; i < assistants.length; i++) {
                result[i] = assistants[i].getName();
            }
            return result;
        } else {
            return CollectionUtils.EMPTY_STRING_ARRAY();
        }
    }
}
