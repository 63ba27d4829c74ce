/*
 * Carries one match from a team's match list: its time, state, status, tournament and season ids,
 * the result text, and the two sides as TeamMatchesCommand values. Lombok @Data generates the
 * accessors, equals and hashCode, but toString is written by hand.
 */
package ru.pelrorex.modules.match.api.model.team.matches;

import lombok.Data;

@Data()
public class TeamMatch {
    private int id;
    private long time;
    private int stateId;
    private String state;
    private int seasonId;
    private int statusId;
    private String result;
    private int categoryId;
    private String statusName;
    private int tournamentId;
    private String tournamentName;
    private TeamMatchesCommand command1;
    private TeamMatchesCommand command2;

    @Override
    public String toString() {
        // Prints each field under a snake_case key with its value in quotes, and nests the
        // toString output of each side.
        return "TeamMatch{" +
                "status_name = '" + statusName + '\'' +
                ",season_id = '" + seasonId + '\'' +
                ",tournament_id = '" + tournamentId + '\'' +
                ",result = '" + result + '\'' +
                ",command1 = '" + command1 + '\'' +
                ",command2 = '" + command2 + '\'' +
                ",status_id = '" + statusId + '\'' +
                ",category_id = '" + categoryId + '\'' +
                ",tournament_name = '" + tournamentName + '\'' +
                ",id = '" + id + '\'' +
                ",state_id = '" + stateId + '\'' +
                ",state = '" + state + '\'' +
                ",time = '" + time + '\'' +
                "}";
    }
}
