/*
 * Shows pages of matches in a ViewPager, one or two per page, with dots for the page count and a
 * button that reports the block's doc type. Each bind loads the pairs into a single reused
 * adapter, restores the saved page and resizes the pager. Pages holding two matches expand to the
 * full-section height, and any other page collapses to the half-section height. The page listener
 * keeps the dots, the item's saved page and the pager height in step as the user swipes.
 */
package ru.pelrorex.modules.feed.extended.ui.holders.matches;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.extended.ui.adapters.IndexMatchBlockPagerAdapter;
import ru.pelrorex.modules.feed.extended.ui.items.index.matches.IndexMatchesBlockItem;
import ru.pelrorex.modules.feed.ui.view.SliderDotsContainer;
import ru.pelrorex.modules.match.legacy.ui.items.MatchItem;
import ru.pelrorex.modules.utils.callbacks.TCallback;
import ru.pelrorex.modules.utils.ui.animation.AnimUtils;

public class IndexMatchesBlockHolder extends BaseItemHolder<IndexMatchesBlockItem> {

    ViewPager pager;
    SliderDotsContainer dots;
    TextView allItems;
    View allItemsArea;

    private IndexMatchBlockPagerAdapter adapter;
    /**
     * Pixel heights for pages with one and two matches, read once from dimension resources.
     */
    private int oneMatchHeight;
    private int twoMatchesHeight;
    private TCallback<DocType> onAllItemsClick;

    public IndexMatchesBlockHolder(View itemView, TCallback<MatchItem> onMatchClick, TCallback<DocType> onAllItemsClick) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.onAllItemsClick = onAllItemsClick;

        oneMatchHeight = itemView.getResources().getDimensionPixelSize(R.dimen.index_page_match_section_half);
        twoMatchesHeight = itemView.getResources().getDimensionPixelSize(R.dimen.index_page_match_section_full);

        adapter = new IndexMatchBlockPagerAdapter(onMatchClick);
    }

    @Override
    public void bindData(IndexMatchesBlockItem item) {
        dots.withDotsCount(item.getPairsCount());
        dots.select(item.getSelectedPair());

        allItems.setText(item.getButtonTitle());
        allItemsArea.setOnClickListener(v -> onAllItemsClick.handle(item.getDocType()));

        adapter.setPairsOfMatches(item.getPairsOfMatches());
        // Detaching and reattaching the same adapter makes the pager discard its current pages and
        // build them again from the new pairs.
        pager.setAdapter(null);
        pager.setAdapter(adapter);

        // Clearing first means restoring the saved page cannot fire a listener from an earlier
        // bind into a previous item. The new listener is added only after setCurrentItem, so the
        // restore does not trigger it, and the pager is sized by the explicit resize below
        // instead.
        pager.clearOnPageChangeListeners();
        pager.setCurrentItem(item.getSelectedPair());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (dots != null) {
                    dots.select(position);
                }
                item.setSelectedPair(position);
                resizePager(position);
            }
        });

        resizePager(item.getSelectedPair());
    }

    /**
     * Chooses between growing and shrinking the pager from the size of the pair on the given page
     * and the pager's current height.
     */
    private void resizePager(int position) {

        // Only a page holding exactly 2 matches counts as full; any other size is sized as one
        // match.
        boolean isOnPageOfMatchPairs = adapter.getPairSize(position) == 2;
        int currentHeight = pager.getHeight();
        // For example, on a first bind the height is still 0: a two-match page expands from 0 to
        // the full height, and a one-match page collapses because the height is 0.
        if (isOnPageOfMatchPairs && currentHeight < twoMatchesHeight) {
            // расширяем пэйджер до 2х матчей
            AnimUtils.expand(pager, currentHeight, twoMatchesHeight);

        } else if (!isOnPageOfMatchPairs && (currentHeight > oneMatchHeight || currentHeight == 0)) {
            // уменьшаем пэйджер до одного матча
            AnimUtils.collapse(pager, oneMatchHeight, null);
        }
    }

}
