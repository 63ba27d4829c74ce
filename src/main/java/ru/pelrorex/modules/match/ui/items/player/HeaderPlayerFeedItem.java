/*
 * Header row of a player feed, with identity, team, flags, dates, body data and a nested block of
 * totals. Lombok setters return the item, so calls can chain. Equality uses this class's fields
 * only and compares flagIds element by element. Name and anpluaString have no setter, so outside
 * code can only read them.
 */
package ru.pelrorex.modules.match.ui.items.player;

import java.util.Arrays;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.Flag;

@EqualsAndHashCode(callSuper = false)
@Getter @Setter
@Accessors(chain = true)
@ToString
public class HeaderPlayerFeedItem extends Item {

    public static final int PLAYER_HEADER_FEED = R.layout.item_player_header;

    private long id;
    private long sportId;
    @Setter(AccessLevel.NONE)
    private String name;
    private String teamName;
    private int amplua;
    private int flagFirst;
    private int flagSecond;
    private String avatar;
    private String teamLogo;
    private String birthDate;
    private String deathDate;
    private String height;
    private String weight;
    private Stat stat;
    private Flag[] flagIds;
    @Setter(AccessLevel.NONE)
    private String anpluaString;

    /**
     * The row's id is the player id field.
     */
    @Override
    public long getId() {
        return id;
    }

    @Override
    public int getViewType() {
        return PLAYER_HEADER_FEED;
    }

    /**
     * Totals for the header, with Lombok getters, chaining setters, equality and text output; ints
     * hold counts and floats hold averages.
     */
    @Data
    @Accessors(chain = true)
    public static class Stat {
        private int matches;
        private int goals;
        private int goalPasses;
        private int goalAndPass;
        private int yellowCards;
        private int whitewashMatch;
        private int concededGoals;
        private int plusMinus;
        private float averageGoals;
        private float averageConcededGoals;
    }
}
