/*
 * Feeds a match ViewPager from a list of fragment factories and creates each page's fragment only
 * when the pager asks for one. When a fragment is instantiated, its FragmentManager tag is stored
 * by position so that getFragments can look up the live fragments later. setFragmentBuilders must
 * run before paging, because it sizes the tag list that instantiateItem writes into by index.
 */
package ru.pelrorex.modules.match.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelrorex.modules.core.util.func.Func0;
import ru.pelrorex.modules.match.ui.fragments.matchonline.BaseMatchFragment;

public class MatchPagerAdapter extends FragmentPagerAdapter {

    /**
     * Pairs a tab id and an optional tab icon view with a factory that makes that tab's fragment.
     */
    public static class FragmentBuilder {
        private int tabId;
        private Func0<BaseMatchFragment> builder;
        @Nullable
        private View tabIcon;

        public FragmentBuilder(int tabId, Func0<BaseMatchFragment> builder, @Nullable View tabIcon) {
            this.tabId = tabId;
            this.builder = builder;
            this.tabIcon = tabIcon;
        }

        public BaseMatchFragment build() {
            // Runs the factory on each call, so each call can return a new fragment.
            return builder.call();
        }

        public @Nullable View getTabIcon() {
            return tabIcon;
        }
    }

    private List<FragmentBuilder> fragments = Collections.emptyList();
    private List<String> fragmentTags = new ArrayList<>();

    public MatchPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public BaseMatchFragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the manager has no existing fragment for the
        // position, so a factory runs only when its page's fragment must be created.
        return fragments.get(position).build();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // remember the tag so the fragment can be found later in getFragments
        fragmentTags.set(position, fragment.getTag());
        return fragment;
    }

    public void setFragmentBuilders(List<FragmentBuilder> fragments) {
        // null is treated as an empty list, which gives a count of zero.
        if (fragments != null) {
            this.fragments = fragments;
        } else {
            this.fragments = Collections.emptyList();
        }
        // Resets the tags to one null per builder, so set(position, ...) in instantiateItem has a
        // slot at every valid position.
        fragmentTags = new ArrayList<>();
        for (int i = 0; i < this.fragments.size(); i++) {
            fragmentTags.add(null);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up each recorded tag in the given manager and keeps only results that are
     * BaseMatchFragment; tags never recorded or not found are dropped, so the result can be
     * shorter than the tab count and its indices need not match page positions.
     */
    public List<BaseMatchFragment> getFragments(FragmentManager fragmentManager) {
        List<BaseMatchFragment> matchOnlineFragments = new ArrayList<>(fragmentTags.size());
        for (String tag : fragmentTags) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment instanceof BaseMatchFragment) {
                matchOnlineFragments.add((BaseMatchFragment) fragment);
            }
        }
        return matchOnlineFragments;
    }

}
