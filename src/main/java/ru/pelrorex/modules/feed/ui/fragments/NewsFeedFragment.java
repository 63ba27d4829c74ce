/*
 * Turns the tag feed into a sidebar section. newInstance stores the tag id, a section flag and the
 * feed types as arguments. onCreate runs the parent's setup first, then copies any given feed
 * types into the inherited params. onResume reports the team-news screen to analytics.
 */
package ru.pelrorex.modules.feed.ui.fragments;

import android.os.Bundle;

import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.analytics.Screen;

/**
 * A tag feed limited to some content types, e.g. the team's news only; opened from the sidebar as
 * a section.
 */
public class NewsFeedFragment extends TagFeedFragment {

    public static NewsFeedFragment newInstance(long tagId, String[] feedTypes) {
        final Bundle args = new Bundle();
        args.putLong("arg_tag_id", tagId);
        args.putBoolean("arg_section", true);
        args.putStringArray("arg_feed_types", feedTypes);

        final NewsFeedFragment fragment = new NewsFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null feed-types array leaves the params as the parent set them.
        String[] feedTypes = getArguments().getStringArray("arg_feed_types");
        if (feedTypes != null) {
            params.setFeedTypes(feedTypes);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.trackScreen(Screen.TEAM_NEWS_FEED.getGaScreenName(), Screen.TEAM_NEWS_FEED.getAmScreenName());
    }

    @Override
    public int getTitleRes() {
        return R.string.sidebar_news;
    }
}
