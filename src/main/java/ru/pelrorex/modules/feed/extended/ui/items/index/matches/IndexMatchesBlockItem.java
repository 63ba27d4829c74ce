/*
 * Holds a list of match pairs, the index of the currently selected pair and an optional button
 * title for one block item with a fixed view type and the MATCH doc type. The setters return the
 * same instance so calls can be chained after construction. The button title can only be set that
 * way, since the constructor leaves it null.
 */
package ru.pelrorex.modules.feed.extended.ui.items.index.matches;

import androidx.core.util.Pair;

import java.util.List;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.match.legacy.ui.items.MatchItem;

public class IndexMatchesBlockItem extends Item {
    public static final int VIEW_TYPE = R.layout.item_index_matches_block;
    private List<Pair<MatchItem, MatchItem>> pairsOfMatches;
    /**
     * Index into pairsOfMatches; it is not checked against the list size here.
     */
    private int selectedPair;

    private String buttonTitle;

    public List<Pair<MatchItem, MatchItem>> getPairsOfMatches() {
        return pairsOfMatches;
    }

    public int getSelectedPair() {
        return selectedPair;
    }

    /**
     * Replaces the selection in place and returns this, so a caller can chain setButtonTitle
     * afterwards.
     */
    public IndexMatchesBlockItem setSelectedPair(int selectedPair) {
        this.selectedPair = selectedPair;
        return this;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public IndexMatchesBlockItem setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
        return this;
    }

    /**
     * вью для вкладок с матчами на главном экране
     */
    public IndexMatchesBlockItem(List<Pair<MatchItem, MatchItem>> pairsOfMatches, int selectedPair) {
        this.pairsOfMatches = pairsOfMatches;
        this.selectedPair = selectedPair;
    }

    @Override
    public DocType getDocType() {
        return DocType.MATCH;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public int getPairsCount() {
        // Reads the size of the list passed to the constructor, so a null list throws
        // NullPointerException here.
        return pairsOfMatches.size();
    }
}
