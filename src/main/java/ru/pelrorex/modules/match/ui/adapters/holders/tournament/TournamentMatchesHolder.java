/*
 * Shows a tournament's matches as swipeable pages with a dot indicator under them. The constructor
 * finds the pager and dots, builds one pager adapter that is reused on every bind, and sets the
 * card elevation once. Each bindData resets the dots and pager to the first page and hides the
 * dots for a single match. It also swaps in a fresh page listener that keeps the dots and the
 * bound item's selected match in step with swipes.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.tournament;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.feed.ui.view.SliderDotsContainer;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.adapters.pager.TournamentMatchesPagerAdapter;
import ru.pelrorex.modules.match.ui.items.tournament.TournamentMatchesItem;
import ru.pelrorex.modules.utils.ResourcesUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class TournamentMatchesHolder extends BaseItemHolder<TournamentMatchesItem> {

    /**
     * Created once with the row callback and refilled with each bound item's matches, so no
     * adapter is allocated per bind.
     */
    private TournamentMatchesPagerAdapter adapter;
    private ViewPager pager;
    private SliderDotsContainer dots;
    /**
     * Listener added by the latest bind, kept only so the next bind can remove it before adding
     * its own.
     */
    private ViewPager.OnPageChangeListener pageListener;

    public TournamentMatchesHolder(View itemView, TournamentFeedMatchHolder.Callback callback) {
        super(itemView);
        pager = Views.find(itemView, R.id.pager);
        dots = Views.find(itemView, R.id.dots);
        adapter = new TournamentMatchesPagerAdapter(callback);

        ViewCompat.setElevation(itemView, ResourcesUtils.dpToPx(itemView.getContext(), 2f));
    }

    @Override
    public void bindData(final TournamentMatchesItem item) {
        dots.withDotsCount(item.getMatches().size());
        dots.select(0);
        adapter.setMatches(item.getMatches());
        // Detaching and reattaching the same adapter makes the pager drop the pages built for the
        // previous item and build them again from the new match list.
        pager.setAdapter(null);
        pager.setAdapter(adapter);
        // bindData never reads the item's stored selection, so every bind opens on page 0.
        pager.setCurrentItem(0);

        // Hides the dots for a single match and shows them again otherwise, since holders are recycled.
        if (item.getMatches().size() == 1) {
            dots.setVisibility(View.GONE);
        } else {
            dots.setVisibility(View.VISIBLE);
        }

        // The listener from the previous bind is replaced, so only the current item receives
        // page selections.
        if (pageListener != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (dots != null) {
                    dots.select(position);
                    // The bound item is captured by the listener, so the item records the page the
                    // user last swiped to.
                    item.setSelectedMatch(position);
                }
            }
        };
        pager.addOnPageChangeListener(pageListener);
    }
}
