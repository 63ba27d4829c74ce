/*
 * Tournament table team row with two layout choices. Lombok's getter for viewType serves as
 * getViewType, so the caller picks a layout by calling setViewType.
 */
package ru.pelrorex.modules.match.ui.items.matchonline.tournament;

import lombok.Getter;
import lombok.Setter;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

@Getter
@Setter
public class MatchTournamentTeamItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_match_tournament_team;
    public static final int VIEW_TYPE_KHL_NHL = R.layout.item_match_tournament_team_khl_nhl;

    private int viewType;
    private long tagId;
    private String teamName;
}
