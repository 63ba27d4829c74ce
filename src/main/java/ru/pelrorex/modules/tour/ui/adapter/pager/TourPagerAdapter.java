package ru.pelrorex.modules.tour.ui.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ru.pelrorex.modules.storage.model.match.TagType;
import ru.pelrorex.modules.tour.R;
import ru.pelrorex.modules.tour.managers.TourVersionManager.TourVersion;
import ru.pelrorex.modules.tour.ui.fragments.TourAuthFragment;
import ru.pelrorex.modules.tour.ui.fragments.TourFragment;
import ru.pelrorex.modules.tour.ui.fragments.TourPushFragment;
import ru.pelrorex.modules.tour.ui.fragments.TourSearchFragment;

/**
 * The tour's steps: favourite teams, tournaments and players, then push settings. The button
 * versions end with signing in, in the usual layouts (square buttons) or in the tour's (round
 * buttons); the video version goes on to the video screen after the push settings.
 */
public class TourPagerAdapter extends FragmentPagerAdapter {

    /**
     * The version is fixed when the adapter is built; it decides both the page count and the last
     * page.
     */
    private final TourVersion version;

    public TourPagerAdapter(FragmentManager fm, TourVersion version) {
        super(fm);
        this.version = version;
    }

    /**
     * The tag FragmentPagerAdapter gives the page at position id of the pager with this view id.
     */
    public static String makeFragmentName(int viewId, long id) {
        // This must match FragmentPagerAdapter's own tag format, or findFragmentByTag will not
        // find existing pages. id is getItemId, which is the position unless overridden.
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public Fragment getItem(int position) {
        TourFragment fragment;
        switch (position) {
            case 0:
                fragment = TourSearchFragment.newInstance(TagType.TEAM, R.string.tour_teams_title, R.string.tour_teams_subtitle);
                break;
            case 1:
                fragment = TourSearchFragment.newInstance(TagType.TOURNAMENT, R.string.tour_tournaments_title, R.string.tour_tournaments_subtitle);
                break;
            case 2:
                fragment = TourSearchFragment.newInstance(TagType.PLAYER, R.string.tour_players_title, R.string.tour_players_subtitle);
                break;
            case 3:
                fragment = new TourPushFragment();
                break;
            // This is only position 4, which exists only when getCount is 5, that is, for any
            // version except VIDEO. -1 selects the usual layouts.
            default:
                fragment = version == TourVersion.ROUND_BUTTONS
                        ? TourAuthFragment.newInstance(R.layout.fragment_tour_auth_round, R.layout.fragment_tour_registration_round)
                        : TourAuthFragment.newInstance(-1, -1);
                break;
        }
        // The position goes into the arguments so that setSelected can name the screen for
        // analytics.
        return TourFragment.withPosition(fragment, position);
    }

    @Override
    public int getCount() {
        // VIDEO stops after the push settings, so its sign-in page is never built.
        return version == TourVersion.VIDEO ? 4 : 5;
    }
}
