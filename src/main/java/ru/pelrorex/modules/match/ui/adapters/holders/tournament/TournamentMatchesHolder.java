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

/**
 * Shows one item's matches as swipeable pages, with dots marking the selected page.
 */
public class TournamentMatchesHolder extends BaseItemHolder<TournamentMatchesItem> {

    private TournamentMatchesPagerAdapter adapter;
    private ViewPager pager;
    private SliderDotsContainer dots;

    public TournamentMatchesHolder(View itemView, TournamentFeedMatchHolder.Callback callback) {
        super(itemView);
        pager = (ViewPager) Views.find(itemView, R.id.pager);
        dots = (SliderDotsContainer) Views.find(itemView, R.id.dots);
        adapter = new TournamentMatchesPagerAdapter(callback);

        ViewCompat.setElevation(itemView, ResourcesUtils.dpToPx(itemView.getContext(), 2f));
    }

    @Override
    public void bindData(final TournamentMatchesItem item) {
        dots.withDotsCount(item.getMatches().size());
        dots.select(0);
        adapter.setMatches(item.getMatches());
        // Detaching first makes the pager drop pages built for the previous item before the reused
        // adapter is attached again.
        pager.setAdapter(null);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);

        // Only hides the dots, nothing here shows them again, so a recycled holder that once bound
        // a single match keeps them hidden.
        if (item.getMatches().size() == 1) {
            dots.setVisibility(View.GONE);
        }

        // A new listener is added on every bind, and earlier ones stay registered and keep writing
        // to the items they captured.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (dots != null) {
                    dots.select(position);
                    item.setSelectedMatch(position);
                }
            }
        });
    }
}
