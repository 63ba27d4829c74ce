/*
 * Immutable vote tally; Lombok @Data generates constructor, getters, equals, hashCode and
 * toString.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import lombok.Data;

@Data
public class MatchVotes {
    public final int homeTeam;
    public final int draw;
    public final int guestTeam;
}
