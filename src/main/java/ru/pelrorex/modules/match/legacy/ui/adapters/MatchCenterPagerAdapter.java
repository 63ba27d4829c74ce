/*
 * Serves a fixed strip of 100 day pages centred on initialCalendar, each page a
 * MatchCenterPageFragment for its date and the current category. Position 50 is the initial day
 * and each step is one day, so page 53 is three days later and page 47 three days earlier.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Calendar;

import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.legacy.ui.fragments.MatchCenterPageFragment;

public class MatchCenterPagerAdapter extends FragmentStatePagerAdapter {

    private static final int DEFAULT_POSITION = 50;
    private static final int DEFAULT_PAGES_COUNT = 100;

    private Calendar initialCalendar;
    private long categoryId;

    public MatchCenterPagerAdapter(FragmentManager fm) {
        super(fm);
        initialCalendar = Calendar.getInstance();
    }

    public void switchCategory(long categoryId) {
        // Only fragments created by later getItem calls receive the new category.
        this.categoryId = categoryId;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return MatchCenterPageFragment.newInstance(DateTimeUtils.addDays(initialCalendar, position - DEFAULT_POSITION).getTimeInMillis(), categoryId);
    }

    public Calendar getInitialCalendar() {
        return initialCalendar;
    }

    public void setInitialCalendar(Calendar initialCalendar) {
        // No notify call follows; only later getItem and getCalendar calls use the new date.
        this.initialCalendar = initialCalendar;
    }

    public Calendar getCalendar(int position) {
        return DateTimeUtils.addDays(initialCalendar, position - DEFAULT_POSITION);
    }

    @Override
    public int getCount() {
        return DEFAULT_PAGES_COUNT;
    }
}
