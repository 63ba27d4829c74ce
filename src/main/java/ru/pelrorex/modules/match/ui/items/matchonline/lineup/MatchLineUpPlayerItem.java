/*
 * Line-up row for one player, with number, name, cards, minutes, goals and assists as
 * Lombok-generated properties. Lombok equality compares these fields but skips the superclass.
 */
package ru.pelrorex.modules.match.ui.items.matchonline.lineup;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@ToString
public class MatchLineUpPlayerItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_match_line_up_player;

    private long tagId;
    private String number;
    private String name;
    private int yellowCards;
    private int redCards;
    private String minutes;
    private String goals;
    private String assists;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    /**
     * The row's id is tagId, so rows with the same tag are taken as the same entry.
     */
    @Override
    public long getId() {
        return tagId;
    }

    @Override
    public boolean shouldDrawDecorationBefore() {
        return true;
    }

    @Override
    public boolean shouldDrawDecorationAfter() {
        return true;
    }
}
