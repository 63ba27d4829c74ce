/*
 * A section screen that shows a category's pages in a ViewPager with tabs. onCreate builds the
 * pager adapter for categoryId and restores the last selected tab from preferences. onInflateView
 * binds pager and tabs, and each later tab selection writes the new index back under the same key.
 * Changes in authorization state refresh the pages and return the pager to the first tab.
 */
package ru.pelrorex.modules.feed.ui.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.fragments.SectionFragment;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.di.components.FeedComponent;
import ru.pelrorex.modules.feed.ui.adapter.pager.TribunePagerAdapter;
import ru.pelrorex.modules.feed.util.FeedHelper;
import ru.pelrorex.modules.utils.ui.Views;

public class TribuneFragment extends SectionFragment {

    private TribunePagerAdapter pagerAdapter;
    private ViewPager pager;
    private TabLayout tabs;
    /**
     * Starts at -1 and is set in onCreate, before onInflateView uses it to position the pager.
     */
    private int selectedTab = -1;
    private String selectedTabPreferenceKey;

    public static TribuneFragment newInstance(long categoryId, boolean isSection) {
        TribuneFragment result = new TribuneFragment();
        setParams(result, categoryId, isSection);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagerAdapter = new TribunePagerAdapter(getContext(), authManager, getChildFragmentManager());
        pagerAdapter.switchCategory(this.categoryId);
        // The key is per category. For category id 5 it is "selected_page_" followed by the
        // BLOG_POST doc type name, "_" and "5".
        selectedTabPreferenceKey = String.format("selected_page_%1$s_%2$s", DocType.BLOG_POST.name, String.valueOf(categoryId));
        // Falls back to tab 0 when nothing is stored; the adapter is passed in along with the key
        // and fallback.
        selectedTab = FeedHelper.restoreSelectedTabIndex(getActivity(), selectedTabPreferenceKey, pagerAdapter, 0);
    }

    @Override
    protected View onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager_with_tabs, container, false);

        getToolbarActivity().allowToolbarScroll();
        getToolbarActivity().restrictElevation();

        pager = Views.find(view, R.id.pager);
        tabs = Views.find(view, R.id.tabs);
        // Tabs are laid out for the current orientation here, and again in onConfigurationChanged
        // when it changes.
        redrawTabs(tabs, getResources().getConfiguration().orientation);

        pager.setAdapter(pagerAdapter);
        // The restored page is selected before setupWithViewPager, so the tabs start on that page.
        pager.setCurrentItem(selectedTab);
        tabs.setupWithViewPager(pager);

        // Calling the superclass keeps the pager in step with the tab. The toolbar is shown again
        // because in section mode it may have scrolled away, and the index is saved so onCreate
        // can restore it next time.
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                getToolbarActivity().showToolbar();
                selectedTab = tab.getPosition();
                preferences.getAdapter().put(selectedTabPreferenceKey, selectedTab);
            }
        });

        authManager.onAuthorizationStateChanged()
                .compose(unsubscribeOnDestroy())
                .subscribe(state -> {
                    // The null checks cover an auth event arriving when the adapter or pager is
                    // missing. After the refresh the pager goes back to page 0, but that position
                    // is not saved to preferences.
                    if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                    if (pager != null) {
                        pager.setCurrentItem(0);
                    }
                });

        return view;
    }

    @Override
    public int getTitleRes() {
        return R.string.sidebar_tribune;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        redrawTabs(tabs, newConfig.orientation);
    }

    @Override
    protected void inject(Injector injector) {
        ((FeedComponent)injector.component()).inject(this);
    }
}
