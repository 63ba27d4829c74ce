/*
 * Gives a ViewPager one page per tournament match. Each page is inflated fresh and bound by a
 * throwaway TournamentFeedMatchHolder. A tap on the page calls MatchActivity.start with that
 * match's id. setMatches replaces the list and notifies. Because getItemPosition always returns
 * POSITION_NONE, every page is then rebuilt from the new list.
 */
package ru.pelrorex.modules.match.ui.adapters.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.activities.MatchActivity;
import ru.pelrorex.modules.match.ui.adapters.holders.tournament.TournamentFeedMatchHolder;
import ru.pelrorex.modules.match.ui.items.tournament.TournamentMatchPagerItem;

/**
 * Pages of the tournament's matches teaser, one match each; a tap on a page opens that match.
 */
public class TournamentMatchesPagerAdapter extends PagerAdapter {

    private final TournamentFeedMatchHolder.Callback callback;
    /**
     * Starts empty so getCount is 0 before setMatches is called.
     */
    private List<TournamentMatchPagerItem> matches = new ArrayList<>();

    public TournamentMatchesPagerAdapter(TournamentFeedMatchHolder.Callback callback) {
        this.callback = callback;
    }

    public void setMatches(List<TournamentMatchPagerItem> matches) {
        // Keeps the caller's list itself; null is replaced by an empty list.
        this.matches = matches != null ? matches : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return matches.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_tournament_feed_match, container, false);
        TournamentMatchPagerItem match = matches.get(position);
        // The holder is used only to bind the page, and no reference to it is kept.
        new TournamentFeedMatchHolder(view, callback).bindData(match);
        // The listener captures this page's match, so a tap opens the match it was bound with.
        view.setOnClickListener(v -> MatchActivity.start(v.getContext(), match.getId()));
        container.addView(view);
        // The page view itself serves as the key object, which is why isViewFromObject compares by
        // identity.
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-create every page on
        // notifyDataSetChanged, so pages never show outdated match data.
        return POSITION_NONE;
    }
}
