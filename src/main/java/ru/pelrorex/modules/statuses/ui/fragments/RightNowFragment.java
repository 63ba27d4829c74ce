/*
 * Shows the status lists in a tabbed pager and lets the user start a new status. onCreate builds
 * the RightnowPagerAdapter once on the retained instance, restores the last chosen tab from
 * preferences and rebuilds the pager whenever the authorization state changes. onCreateView
 * attaches the adapter and tabs to the inflated layout and keeps the saved tab index in step with
 * the selection. The floating button and the add menu item both go through addNewStatus, which
 * waits for login before opening NewStatusActivity with the current tab's screen name.
 */
package ru.pelrorex.modules.statuses.ui.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.view.assist.FabConfig;
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.analytics.Screens;
import ru.pelrorex.modules.statuses.di.components.StatusesComponent;
import ru.pelrorex.modules.statuses.sources.StatusesSource;
import ru.pelrorex.modules.statuses.ui.activities.NewStatusActivity;
import ru.pelrorex.modules.statuses.ui.adapters.pagers.RightnowPagerAdapter;
import ru.pelrorex.modules.utils.BundleBuilder;

public class RightNowFragment extends BaseFragment {

    @Inject StatusesSource statusesSource;

    ViewPager pager;
    TabLayout tabs;

    private static final String ARG_TAG_ID = "arg_tag_id";

    private Unbinder unbinder;
    private RightnowPagerAdapter adapter;
    /**
     * -1 means no tag filter; only a positive id is passed to the adapter.
     */
    private long tagId = -1;
    private int selectedTab;

    public static RightNowFragment newInstance(long tagId) {
        RightNowFragment fragment = new RightNowFragment();
        fragment.setArguments(new BundleBuilder().withLong(ARG_TAG_ID, tagId).build());
        return fragment;
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps the adapter and selectedTab across rotation, while the view
        // is recreated each time.
        setRetainInstance(true);
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            tagId = getArguments().getLong(ARG_TAG_ID);
        }

        statusesSource.clearExpiredCache();

        adapter = new RightnowPagerAdapter(getContext(), authManager, getChildFragmentManager());
        if(tagId > 0){
            adapter.setTagId(tagId);
        }

        selectedTab = preferences.getAdapter().get("selected_tab_index_statuses", 0);
        // A stored index beyond the current tab count falls back to the first tab. For example, a
        // saved 3 with three tabs (indices 0 to 2) becomes 0.
        if (selectedTab >= adapter.getCount()) {
            selectedTab = 0;
        }

        // This subscription is tied to the fragment's destruction rather than to its view, so it
        // can fire while no view exists.
        authManager
                .onAuthorizationStateChanged()
                .compose(this.unsubscribeOnDestroy())
                .subscribe(result -> {
                    // pager is null-checked because the view may not exist yet. Detaching the
                    // adapter and attaching it again after notifyDataSetChanged makes the pager
                    // rebuild its pages for the new authorization state.
                    if (pager != null) {
                        pager.setAdapter(null);
                        adapter.notifyDataSetChanged();
                        pager.setAdapter(adapter);
                    }
                });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager_with_tabs, container, false);

        unbinder = ButterKnife.bind(this, view);

        getToolbarActivity().allowToolbarScroll();
        getToolbarActivity().restrictElevation();

        redrawTabs(tabs, getResources().getConfiguration().orientation);

        pager.setAdapter(adapter);
        tabs.setupWithViewPager(pager);
        // The saved tab is selected after setupWithViewPager, which creates the tabs from the
        // adapter.
        pager.setCurrentItem(selectedTab);

        // The listener extends ViewPagerOnTabSelectedListener, so calling super still moves the
        // pager. It then shows the toolbar and stores the index under the key that onCreate reads.
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                getToolbarActivity().showToolbar();
                selectedTab = tab.getPosition();

                preferences.getAdapter().put(
                        "selected_tab_index_statuses",
                        selectedTab);
            }
        });

        getToolbarActivity().setupFab(FabConfig.FAB_ADD,true,this::addNewStatus);

        return view;
    }

    private String getScreenName() {
        // The screen name follows the list type of whichever tab is selected at the time of the
        // call.
        return Screens.getStatusesListScreenName(adapter.getStatusesListType(selectedTab));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_statuses_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_status) {
            addNewStatus();
            return true;
        }
        return false;
    }

    private void addNewStatus() {
        // The activity starts only after continueAfterLogin emits. The subscription ends on
        // destroy, so a late login can't start it from a destroyed fragment.
        authManager.continueAfterLogin()
                .compose(this.unsubscribeOnDestroy())
                .subscribe(result -> NewStatusActivity.startForAdd(getActivity(), getScreenName()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Tabs are laid out again for the new orientation, as onCreateView does for the first one.
        redrawTabs(tabs, newConfig.orientation);
    }

    @Override
    public void onDestroyView() {
        // Releases the bound views and removes the floating button set up in onCreateView, since
        // both belong to this view instance.
        unbinder.unbind();
        getToolbarActivity().removeFab();
        super.onDestroyView();
    }

    @Override
    public int getTitleRes() {
        return R.string.title_statuses_rightnow;
    }

    @Override protected void inject(Injector injector) { ((StatusesComponent) injector.component()).inject(this); }
}
