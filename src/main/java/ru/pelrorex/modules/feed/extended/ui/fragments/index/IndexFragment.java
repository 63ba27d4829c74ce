/*
 * Hosts the index screen as tabbed pages in a ViewPager: the index or tag feed, a statuses list
 * and, when personalStateManager asks for it, a personal feed. The chosen tab is stored in
 * preferences under a key built from the tag id and restored when the view is built. Authorisation
 * changes and the two personal-feed callbacks update personalStateManager and then notify the
 * pager adapter. The adapter's getItemPosition and getCount read that state to rebuild, add or
 * remove the personal page. The floating button is set up only for the statuses tab and is removed
 * with the view.
 */
package ru.pelrorex.modules.feed.extended.ui.fragments.index;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.categories.CategoriesManager;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.fragments.CanBeSection;
import ru.pelrorex.modules.core.ui.view.assist.FabConfig;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.extended.di.components.ExtendedFeedComponent;
import ru.pelrorex.modules.feed.extended.util.PersonalScreenStateManager;
import ru.pelrorex.modules.feed.ui.fragments.TagFeedFragment;
import ru.pelrorex.modules.statuses.ui.activities.NewStatusActivity;
import ru.pelrorex.modules.statuses.ui.fragments.StatusesListFragment;
import ru.pelrorex.modules.storage.model.categories.Category;
import ru.pelrorex.modules.utils.ui.Views;

public class IndexFragment extends BaseFragment implements CanBeSection, PersonalFeedFragment.Callback, PersonalFeedTagSearchFragment.Callback {

    @Inject CategoriesManager categoriesManager;
    @Inject PersonalScreenStateManager personalStateManager;

    private TabLayout tabs;
    private IndexPagerAdapter adapter;
    /**
     * category is null when no tag id was passed or the manager knows none; page 0 then shows the
     * all-categories index.
     */
    private Category category;

    /**
     * selectedTab mirrors the pager position and is written to preferences on each page change.
     */
    private int selectedTab;
    private String selectedTabPreferenceKey;

    public static IndexFragment newInstance(long tagId) {
        Bundle bundle = new Bundle();
        bundle.putLong("tag_id", tagId);

        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Because the instance is retained, the adapter and selected tab survive rotation, and
        // each new view attaches the same adapter.
        setRetainInstance(true);

        long tagId = getArguments().getLong("tag_id", -1);

        if (tagId != -1) {
            category = categoriesManager.byId(tagId);
        }

        // For example, tag id 42 gives a key ending in "_42" and no tag gives one ending in "_-1",
        // so each tag remembers its own tab. The default tab is 0.
        selectedTabPreferenceKey = String.format("selected_page_%1$s_%2$s", DocType.NEWS.name, String.valueOf(tagId));
        selectedTab = preferences.getAdapter().get(selectedTabPreferenceKey, 0);
        adapter = new IndexPagerAdapter(getChildFragmentManager());

        // Re-reads the auth state into personalStateManager, then notifies the adapter so the
        // personal page count and contents follow the new state.
        authManager.onAuthorizationStateChanged()
                .compose(unsubscribeOnDestroy())
                .subscribe(isAuthorized -> {
                    personalStateManager.updateAuthState();
                    adapter.notifyDataSetChanged();
                });
    }

    @Override
    protected void inject(Injector injector) {
        ((ExtendedFeedComponent) injector.component()).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackCurrentPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager_with_tabs, container, false);

        getToolbarActivity().allowToolbarScroll();
        getToolbarActivity().restrictElevation();
        // Runs before the pager exists, using the tab restored in onCreate.
        checkFab();

        ViewPager pager = Views.find(view, R.id.pager);
        pager.setAdapter(adapter);
        // Called after setAdapter so the page exists. ViewPager clamps a stored index that is
        // beyond the current page count.
        pager.setCurrentItem(selectedTab);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                getToolbarActivity().showToolbar();
                selectedTab = position;
                preferences.getAdapter().put(selectedTabPreferenceKey, selectedTab);
                checkFab();
                trackCurrentPage();
            }
        });
        // With at most three pages, a limit of two keeps every page alive while switching tabs.
        pager.setOffscreenPageLimit(2);

        tabs = Views.find(view, R.id.tabs);
        // Tab titles come from IndexPagerAdapter.getPageTitle.
        tabs.setupWithViewPager(pager);

        redrawTabs(tabs, getResources().getConfiguration().orientation);

        return view;
    }

    private void checkFab() {
        // the statuses page shows the "add" button
        if(selectedTab == 1) {
            // Tapping the button waits for authManager.continueAfterLogin before opening
            // NewStatusActivity. The subscription ends when the fragment is destroyed.
            getToolbarActivity().setupFab(FabConfig.FAB_ADD, true,
                    () -> authManager.continueAfterLogin()
                    .compose(unsubscribeOnDestroy())
                    .subscribe(ok -> NewStatusActivity.startForAdd(getActivity(), "main_statuses")));
        } else {
            getToolbarActivity().removeFab();
        }
    }

    private void trackCurrentPage() {
    }

    @Override
    public boolean isSection() {
        // Only an explicit tag id makes this fragment a section.
        return getArguments() != null && getArguments().getLong("tag_id", -1) != -1;
    }

    @Override
    public void onNotEnoughSubscriptions() {
        // The state is changed before notifying because getItemPosition and getCount read it
        // during the notify.
        personalStateManager.setState(2);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void goToPersonalFeed() {
        // Same pattern as onNotEnoughSubscriptions, with state 1.
        personalStateManager.setState(1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tabs are laid out again for the new orientation on the existing view.
        redrawTabs(tabs, newConfig.orientation);
    }

    @StringRes
    @Override
    public int getTitleRes() {
        return R.string.sidebar_index;
    }

    @Override
    public void onDestroyView() {
        // The button belongs to the activity's toolbar, so it is removed when this view goes away.
        getToolbarActivity().removeFab();
        super.onDestroyView();
    }

    /**
     * Built on the child fragment manager, so pages belong to this fragment and are recreated
     * through getItem when the pager drops them.
     */
    private class IndexPagerAdapter extends FragmentStatePagerAdapter {
        IndexPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    if (category != null) {
                        // A tag category opens TagFeedFragment and any other category opens
                        // IndexFeedFragment; both are marked as possible sections.
                        fragment = category.isTag() ? TagFeedFragment.newInstance(category.getId(), true) : IndexFeedFragment.newInstance(category.getId(), true);
                    } else {
                        fragment = IndexFeedFragment.newInstance();
                    }
                    break;
                case 1:
                    // The category-specific statuses list is used only for a real category other
                    // than ALL.
                    if (category != null && category.getId() != Categories.ALL.id) {
                        fragment = StatusesListFragment.newInstance(category.getId(), 4, "main_statuses");
                    } else {
                        fragment = StatusesListFragment.newInstance(2, "main_statuses");
                    }
                    break;
                case 2:
                    fragment = personalStateManager.getPersonalFragment();
                    break;
                // Never reached, since getCount never exceeds 3.
                default:
                    fragment = null;
            }

            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager discard that page and call getItem again, which picks
            // up personalStateManager.getPersonalFragment. Pages for which hasStateChanged is
            // false are kept.
            if (personalStateManager.hasStateChanged(object)) {
                return POSITION_NONE;
            } else {
                return POSITION_UNCHANGED;
            }
        }

        @Override
        public int getCount() {
            // The third tab exists only while personalStateManager asks for the personal screen;
            // tabs 0 and 1 are always present.
            return personalStateManager.isNeedToShowPersonalScreen() ? 3 : 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.sidebar_news);
                case 1:
                    return getString(R.string.tab_statuses);
                case 2:
                    return getString(R.string.tab_personal_feed);
                default:
                    return super.getPageTitle(position);
            }
        }
    }
}
