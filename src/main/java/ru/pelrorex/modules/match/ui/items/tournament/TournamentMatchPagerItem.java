package ru.pelrorex.modules.match.ui.items.tournament;

import lombok.Data;
import lombok.EqualsAndHashCode;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;

/**
 * One page of the tournament's matches teaser: a match of the day with both teams and its score.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class TournamentMatchPagerItem extends Item {

    /**
     * Hides Item's id.
     */
    private long id;

    /**
     * Equality covers only the fields declared here, the hiding id included; Item's own state is
     * left out.
     */
    private MatchStatus matchStatus;
    private int stateId;
    private String result;
    private long time;
    private String tournamentName;

    private String team1Name;
    private String team1Logo;
    private int team1Score;
    private int team1PenaltyScore;
    private int team1PenaltyWin;

    private String team2Name;
    private String team2Logo;
    private int team2Score;
    private int team2PenaltyScore;
    private int team2PenaltyWin;
}
