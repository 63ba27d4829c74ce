/*
 * Builds one tab per push category. supportedCategories gives the ids, a pager adapter creates a
 * PushesPageFragment for each id and titles it from Categories, and the tabs follow the pager.
 * With a single category the tabs are hidden and elevation is allowed again.
 */
package ru.pelrorex.modules.core.ui.activities.preferences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.ui.fragments.preferences.push.PushesPageFragment;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * Push settings with one tab per sport category the app sends pushes for.
 */
public class PushPreferencesActivity extends ToolbarActivity {

    /**
     * Opened from a notification: back leads to the main screen instead of out of the app.
     */
    public static Intent pushIntent(Context context) {
        Intent intent = new Intent(context, PushPreferencesActivity.class);
        setFromPush(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_preferences);
        setTitle(R.string.prefs_push_events);
        // Paired with allowElevation below, which runs only when the tabs end up hidden.
        restrictElevation();

        final Long[] categories = supportedCategories();
        ViewPager pager = Views.find(this, R.id.pager);
        TabLayout tabs = Views.find(this, R.id.tabs);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed
        // and its neighbours stop at started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The ids come from the final array captured above, so the pages and the tab
                // titles use the same order.
                return PushesPageFragment.newInstance(categories[position]);
            }

            @Override
            public int getCount() {
                return categories.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                Categories category = Categories.byId(categories[position]);
                // An id that Categories does not know gives a null title, so that tab shows no
                // text.
                return category != null ? getString(category.nameRes) : null;
            }
        });
        tabs.setupWithViewPager(pager);
        // One sport needs no tabs.
        if (categories.length < 2) {
            ViewUtils.hide(tabs);
            allowElevation();
        }
    }

    /**
     * The config's push categories; football alone when the config names none.
     */
    private Long[] supportedCategories() {
        Long[] categories = appConfig.supportedPushCategories;
        // A null or empty config yields a one-element array, so the pager always has at least one
        // page.
        if (categories == null || categories.length == 0) {
            return new Long[]{Categories.FOOTBALL.id};
        }
        return categories;
    }
}
