/*
 * Feeds a ViewPager whose pages are vertical LinearLayouts built in instantiateItem with one or
 * two match rows each. Every row gets its own holder, is bound at once and tagged with an encoded
 * position. The page view is the key object returned to the pager. A row click goes through
 * matchCallback, which decodes the position back into a MatchItem and passes it to onMatchClick.
 */
package ru.pelrorex.modules.feed.extended.ui.adapters;

import androidx.core.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.feed.extended.ui.holders.matches.IndexMatchViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.BaseMatchViewHolder;
import ru.pelrorex.modules.match.legacy.ui.items.MatchItem;
import ru.pelrorex.modules.match.legacy.util.match.SimpleMatchItemCallback;
import ru.pelrorex.modules.utils.callbacks.TCallback;

/**
 * Pages of the index matches block; each page stacks the one or two matches of a pair. A match
 * row reports its place as pair index * 2 + slot, which the callback turns back into the match.
 */
public class IndexMatchBlockPagerAdapter extends PagerAdapter {

    private final TCallback<MatchItem> onMatchClick;
    /**
     * Starts empty, so getCount is 0 until pairs are set.
     */
    private List<Pair<MatchItem, MatchItem>> pairsOfMatches = new ArrayList<>();
    /**
     * Created lazily from the first container's context and then reused by every row on every
     * page.
     */
    private BaseMatchViewHolder.SharedInfo sharedInfo;

    private final SimpleMatchItemCallback matchCallback = new SimpleMatchItemCallback() {
        @Override
        public void onMatchClick(int position) {
            // Example: row position 5 gives pair 2, slot 1, so the click resolves to the second
            // match of the third page.
            MatchItem item = getMatch(position);
            if (item != null && onMatchClick != null) {
                onMatchClick.handle(item);
            }
        }
    };

    public IndexMatchBlockPagerAdapter(TCallback<MatchItem> onMatchClick) {
        this.onMatchClick = onMatchClick;
    }

    /**
     * Does not notify the pager; the holder sets the adapter again after a change.
     */
    public void setPairsOfMatches(List<Pair<MatchItem, MatchItem>> pairsOfMatches) {
        this.pairsOfMatches = pairsOfMatches != null ? pairsOfMatches : new ArrayList<>();
    }

    /**
     * How many matches the page at position shows: 2, 1, or 0 for a position outside the pages.
     */
    public int getPairSize(int position) {
        if (position < 0 || position >= pairsOfMatches.size()) return 0;
        // A null second marks a page with one match. A null first is not checked here, and
        // addMatch would fail on it.
        return pairsOfMatches.get(position).second != null ? 2 : 1;
    }

    private MatchItem getMatch(int matchPosition) {
        int pairIndex = matchPosition / 2;
        // This returns null when the pair list was replaced by a shorter one after the row was
        // built. The click is then ignored.
        if (pairIndex >= pairsOfMatches.size()) return null;
        Pair<MatchItem, MatchItem> pair = pairsOfMatches.get(pairIndex);
        return matchPosition % 2 == 0 ? pair.first : pair.second;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        if (sharedInfo == null) {
            sharedInfo = new BaseMatchViewHolder.SharedInfo(collection.getContext());
        }
        LinearLayout page = new LinearLayout(collection.getContext());
        page.setOrientation(LinearLayout.VERTICAL);

        // Position comes from the pager and lies below getCount, so the lookup stays inside the
        // list.
        Pair<MatchItem, MatchItem> pair = pairsOfMatches.get(position);
        addMatch(page, pair.first, position * 2);
        if (pair.second != null) {
            addMatch(page, pair.second, position * 2 + 1);
        }

        collection.addView(page);
        return page;
    }

    private void addMatch(LinearLayout page, MatchItem item, int matchPosition) {
        // The match item's view type is its row layout resource.
        View row = LayoutInflater.from(page.getContext()).inflate(item.getViewType(), page, false);
        IndexMatchViewHolder holder = new IndexMatchViewHolder(row, sharedInfo, matchCallback, matchPosition);
        holder.bindData(item);
        page.addView(row);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so removing it clears both of
        // its rows.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pairsOfMatches.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }
}
