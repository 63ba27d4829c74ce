/*
 * Data holder for a tournament header whose view type is the header layout. Lombok generates its
 * accessors, and its chained setters return the item so several fields can be set in one
 * expression.
 */
package ru.pelrorex.modules.match.ui.items.tournament;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.experimental.Accessors;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.team.tournament.TournamentInfo;

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class TournamentHeaderItem extends Item {

    public static final int VIEW_TYPE = R.layout.tournament_header_item;
    private String logo;
    private TournamentInfo.Flag[] flag;
    private String tournamentName;
    /**
     * Setter generation is switched off, so this field has only a getter.
     */
    @Setter(AccessLevel.NONE)
    private String lastWinner;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
