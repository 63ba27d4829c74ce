/*
 * One row for both teams' unused substitutes, with a name and player list for each side. Lombok
 * supplies getters and setters, and no decoration rule is overridden here.
 */
package ru.pelrorex.modules.match.ui.items.matchonline.lineup;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import ru.pelrorex.modules.core.ui.items.SingleItem;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.lineup.UnusedPlayer;

@Getter
@Setter
public class MatchLineUpUnusedSubsItem extends SingleItem {

    public static final int VIEW_TYPE = R.layout.item_line_up_unused_subs;

    private String homeTeamName;
    private String guestTeamName;
    private List<UnusedPlayer> homeUnusedPlayers;
    private List<UnusedPlayer> guestUnusedPlayers;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
