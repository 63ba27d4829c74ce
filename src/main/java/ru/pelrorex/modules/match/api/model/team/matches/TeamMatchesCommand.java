/*
 * Describes one side of a match: its score, name, tag id, logo and penalty-win value, with Lombok
 * accessors and a snake_case toString in the same style as TeamMatch.
 */
package ru.pelrorex.modules.match.api.model.team.matches;

import lombok.Data;

@Data()
public class TeamMatchesCommand {
    private int score;
    private String name;
    private int tagId;
    private String logo;
    private int penaltyWin;

    @Override
    public String toString() {
        return "TeamMatchesCommand{" +
                "score = '" + score + '\'' +
                ",name = '" + name + '\'' +
                ",tag_id = '" + tagId + '\'' +
                ",logo = '" + logo + '\'' +
                ",penalty_win = '" + penaltyWin + '\'' +
                "}";
    }
}
