/*
 * Shows one category's article pages in a ViewPager with tabs and remembers, per category, which
 * tab was last chosen. onCreate builds the pager adapter for the category and restores the saved
 * tab index from preferences, under a key built from the material doc type and the category id.
 * onInflateView binds the views, attaches that adapter, opens the restored tab and saves every
 * newly selected tab under the same key. The tab strip shows only while the user is authorized;
 * each change of authorization state adjusts the tabs and toolbar again, refreshes the adapter and
 * jumps back to the first page.
 */
package ru.pelrorex.modules.feed.ui.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.fragments.SectionFragment;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.R2;
import ru.pelrorex.modules.feed.di.components.FeedComponent;
import ru.pelrorex.modules.feed.ui.adapter.pager.ArticlesPagerAdapter;
import ru.pelrorex.modules.feed.util.FeedHelper;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class ArticlesFragment extends SectionFragment {

    @BindView(R2.id.pager)
    ViewPager pager;

    @BindView(R2.id.tabs)
    TabLayout tabs;

    private ArticlesPagerAdapter pagerAdapter;

    private String selectedTabPreferenceKey;
    /**
     * Stays -1 until onCreate restores an index; trackCurrentPage does nothing while it is -1.
     */
    private int selectedTab = -1;

    private Unbinder unbinder;

    public static ArticlesFragment newInstance(long categoryId, boolean showAd) {
        ArticlesFragment fragment = new ArticlesFragment();
        // Stores the category id and the ad flag on the SectionFragment base; onCreate later reads
        // categoryId to build the adapter and the preference key.
        SectionFragment.setParams(fragment, categoryId, showAd);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment, not per view, so a rebuilt view reuses it; its
        // pages live in this fragment's child fragment manager.
        pagerAdapter = new ArticlesPagerAdapter(getContext(), authManager, getChildFragmentManager());
        pagerAdapter.switchCategory(categoryId);

        // For category 42 the key is "selected_page_" followed by the MATERIAL type name, an
        // underscore and "42", so every category keeps its own saved tab.
        selectedTabPreferenceKey = String.format("selected_page_%1$s_%2$s", DocType.MATERIAL.name, String.valueOf(categoryId));
        // Passes 0 as the fallback index.
        selectedTab = FeedHelper.restoreSelectedTabIndex(getActivity(), selectedTabPreferenceKey, pagerAdapter, 0);
    }

    @Override
    public void onResume() {
        trackCurrentPage();
        super.onResume();
    }

    @Override
    protected View onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager_with_tabs, container, false);
        unbinder = ButterKnife.bind(this, view);

        redrawTabs(tabs, getResources().getConfiguration().orientation);

        pager.setAdapter(pagerAdapter);
        // The restored page is set before setupWithViewPager, so the tab strip starts on the same
        // tab as the pager.
        pager.setCurrentItem(selectedTab);
        tabs.setupWithViewPager(pager);
        // The super call in this listener switches the pager page; the override also brings the
        // toolbar back, saves the new index and reports the page.
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                getToolbarActivity().showToolbar();

                selectedTab = tab.getPosition();
                preferences.getAdapter().put(selectedTabPreferenceKey, selectedTab);
                trackCurrentPage();
            }
        });

        // The tabs and toolbar are set for the current state before subscribing, so the layout is
        // right before the first state change arrives.
        adjustTabs(authManager.isUserAuthorized());
        authManager.onAuthorizationStateChanged()
                .compose(unsubscribeOnDestroy())
                .subscribe(isAuthorized -> {
                    adjustTabs(isAuthorized);
                    // The subscription lasts until the fragment is destroyed, not until its view
                    // is; after onDestroyView, ButterKnife's unbind has set pager to null, hence
                    // the checks.
                    if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
                    if (pager != null) pager.setCurrentItem(0);
                });
        return view;
    }

    /**
     * Authorized: tabs shown, toolbar may scroll, elevation restricted. Otherwise tabs hidden,
     * toolbar scroll restricted, elevation allowed.
     */
    private void adjustTabs(boolean isAuthorized) {
        if (isAuthorized) {
            ViewUtils.show(tabs);
            getToolbarActivity().allowToolbarScroll();
            getToolbarActivity().restrictElevation();
        } else {
            ViewUtils.hide(tabs);
            getToolbarActivity().restrictToolbarScroll();
            getToolbarActivity().allowElevation();
        }
    }

    private void trackCurrentPage() {
        if (selectedTab == -1) return;
        pagerAdapter.getScreenName(selectedTab);
    }

    @Override
    public int getTitleRes() {
        return R.string.sidebar_news;
    }

    @Override
    protected void inject(Injector injector) {
        ((FeedComponent) injector.component()).inject(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tabs are redrawn for the new orientation, the same way as when the view is inflated.
        redrawTabs(tabs, newConfig.orientation);
    }

    @Override
    public void onDestroyView() {
        // Releases the bound view fields; the adapter and the saved index outlive the view.
        unbinder.unbind();
        super.onDestroyView();
    }
}
