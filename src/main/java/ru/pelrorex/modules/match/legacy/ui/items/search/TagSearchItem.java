/*
 * A search result row for a tag. Its layout is chosen once in the constructor from the tag type:
 * tournaments get their own layout and every other type shares one. The flag id and star animation
 * flag are set later by callers.
 */
package ru.pelrorex.modules.match.legacy.ui.items.search;

import ru.pelrorex.modules.core.entities.search.TagInfo;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public class TagSearchItem extends Item {

    public static final int VIEW_TYPE_TOURNAMENTS = R.layout.item_search_tag_tournament;
    public static final int VIEW_TYPE_OTHERS = R.layout.item_search_tag;

    private TagInfo tagInfo;
    private int viewType;
    /**
     * Stays 0 until setFlagId is called.
     */
    private int flagId;
    private boolean animateStar;

    public TagSearchItem(TagInfo tagInfo) {
        this.tagInfo = tagInfo;
        // Only TOURNAMENT is singled out. A null tagInfo or a null tag type throws
        // NullPointerException here, before default is reached.
        switch (tagInfo.getTagType()) {
            case TOURNAMENT:
                this.viewType = VIEW_TYPE_TOURNAMENTS;
                break;
            default:
                this.viewType = VIEW_TYPE_OTHERS;
                break;
        }
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public TagInfo getTagInfo() {
        return tagInfo;
    }

    public boolean animateStar() {
        return animateStar;
    }

    public int getFlagId() {
        return flagId;
    }

    public void setFlagId(int flagId) {
        this.flagId = flagId;
    }

    public void setAnimateStar(boolean animateStar) {
        this.animateStar = animateStar;
    }
}
