/*
 * Roster entry for one player; playerId and playerNumber get no Lombok getters and are exposed as
 * getId and getNumber.
 */
package ru.pelrorex.modules.match.legacy.api.model.team;

import lombok.AccessLevel;
import lombok.Getter;
import ru.pelrorex.modules.match.legacy.api.model.Flag;
import ru.pelrorex.modules.utils.text.StringUtils;

@Getter
public class TeamPlayer {

    @Getter(AccessLevel.NONE)
    private long playerId;
    private long tagId;
    private String name;
    private int amplua;
    private String height;
    private String weight;
    private String age;
    private String photo;
    @Getter(AccessLevel.NONE)
    private String playerNumber;
    private Flag[] flags;

    public long getId() {
        return playerId;
    }

    /**
     * Returns 0 when StringUtils.notEmpty rejects the stored number; otherwise parses it, so "7"
     * gives 7 and a non-numeric value throws NumberFormatException.
     */
    public int getNumber() {
        return StringUtils.notEmpty(playerNumber) ? Integer.parseInt(playerNumber) : 0;
    }
}
