/*
 * Holds one row of a basketball career table: three int counts plus the layout resource id that
 * decides how the row is drawn. The constructor fixes the layout, the setters fill the counts
 * afterwards, and equals and hashCode both read every field including the layout, so rows with
 * equal counts but different layouts are never equal.
 */
package ru.pelrorex.modules.match.ui.items.player.playercareer;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public class PlayerCareerBasketballSectionItem extends Item {

    /**
     * Each constant is an Android layout resource id that doubles as the view type; pass one of
     * these three to the constructor.
     */
    public static final int VIEW_TYPE_HEADER = R.layout.item_basketball_player_header_stat;
    public static final int VIEW_TYPE_FOOTER = R.layout.item_basketball_player_stat_footer;
    public static final int VIEW_TYPE_SUMMARY = R.layout.item_player_basketball_career_summary;

    private int matches;
    private int scor;
    private int viewType;
    private int passes;

    /**
     * viewType has no setter, so it keeps the value passed here for the item's lifetime, while
     * matches, scor and passes stay 0 until their setters run.
     */
    public PlayerCareerBasketballSectionItem(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public int getMatches() {
        return matches;
    }

    public int getScor() {
        return scor;
    }

    public int getPasses() {
        return passes;
    }

    public void setMatches(int matches) {
        this.matches = matches;
    }

    public void setScor(int scor) {
        this.scor = scor;
    }

    public void setPasses(int passes) {
        this.passes = passes;
    }

    @Override
    public String toString() {
        return "PlayerCareerBasketballSectionItem(matches=" + this.getMatches() + ", scor=" + this.getScor() + ", viewType=" + this.getViewType() + ", passes=" + this.getPasses() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PlayerCareerBasketballSectionItem)) return false;
        final PlayerCareerBasketballSectionItem other = (PlayerCareerBasketballSectionItem) o;
        // Asking the other object's canEqual, not just this one's instanceof check, keeps equals
        // symmetric if a subclass narrows canEqual.
        if (!other.canEqual(this)) return false;
        if (this.getMatches() != other.getMatches()) return false;
        if (this.getScor() != other.getScor()) return false;
        if (this.getViewType() != other.getViewType()) return false;
        return this.getPasses() == other.getPasses();
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof PlayerCareerBasketballSectionItem;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Worked example: matches 2 and scor 3 give 1*59+2=61, then 61*59+3=3602, before viewType
        // and passes are folded in the same way; int overflow wraps as Java defines.
        result = result * PRIME + this.getMatches();
        result = result * PRIME + this.getScor();
        result = result * PRIME + this.getViewType();
        result = result * PRIME + this.getPasses();
        return result;
    }
}
