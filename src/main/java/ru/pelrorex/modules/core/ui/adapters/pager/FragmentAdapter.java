package ru.pelrorex.modules.core.ui.adapters.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ru.pelrorex.modules.core.ui.fragments.BaseFragment;

/**
 * Pager over a fixed array of fragments with one title per page; titles and fragments pair up by
 * index.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final BaseFragment[] fragments;

    /**
     * The titles array must be at least as long as the fragments array, because the count follows
     * the fragments.
     */
    public FragmentAdapter(FragmentManager fragmentManager, String[] titles, BaseFragment[] fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The same instances are always returned; the pager asks for a position only when the
        // manager holds no fragment for it.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
