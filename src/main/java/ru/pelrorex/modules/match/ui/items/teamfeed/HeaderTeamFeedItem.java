/*
 * Holds the data of a team feed's header card. Lombok provides getters and setters that return
 * this for chaining, and equality covers only this class's fields.
 */
package ru.pelrorex.modules.match.ui.items.teamfeed;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

/**
 * Header card of a team's feed: big logo, names, country and the head coach.
 */
@EqualsAndHashCode(callSuper = false)
@Getter @Setter
@Accessors(chain = true)
@ToString
public class HeaderTeamFeedItem extends Item {

    public static final int HEADER_VIEW_TYPE = R.layout.item_team_header;

    /**
     * Returned by the getId override.
     */
    private long id;
    private String bigLogo;
    private String flagCountry;
    private int flagId;
    private String teamName;
    private String teamNameLatin;
    private String trainerName;
    private String trainerNameLatin;

    @Override
    public long getId() {
        // Returns this class's own id field.
        return id;
    }

    @Override
    public int getViewType() {
        return HEADER_VIEW_TYPE;
    }
}
