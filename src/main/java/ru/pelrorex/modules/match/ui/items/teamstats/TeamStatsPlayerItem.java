/*
 * Base for per-player team stats rows, holding tag id, shirt number and name. The tag id is also
 * the item id, and equality at this level compares only tagId plus the base item's equals.
 */
package ru.pelrorex.modules.match.ui.items.teamstats;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import ru.pelrorex.modules.core.ui.items.Item;

@EqualsAndHashCode(callSuper = true, of = "tagId")
@ToString
@Data
public class TeamStatsPlayerItem extends Item {

    @Getter
    @Setter
    private long tagId;

    @Getter
    @Setter
    private int playerNumber;

    @Getter
    @Setter
    private String playerName;

    @Override
    public long getId() {
        return tagId;
    }
}
