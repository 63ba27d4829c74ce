/*
 * Hosts one PushesPageFragment for a single push category under a toolbar. onCreate asks
 * getScreenTitle for the title and getPushCategory for the category, and subclasses override these
 * two hooks to change the screen.
 */
package ru.pelrorex.modules.core.ui.activities.preferences;

import android.os.Bundle;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.ui.fragments.preferences.push.PushesPageFragment;

/**
 * Push settings of a single-sport app: the events of its sport on one page.
 */
public class EtalonPushPreferencesActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar);
        setTitle(getScreenTitle());

        // After a recreation the fragment manager restores the fragment itself, so adding it only
        // on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, PushesPageFragment.newInstance(getPushCategory()), "push_preferences")
                    .commit();
        }
    }

    protected CharSequence getScreenTitle() {
        return getString(R.string.prefs_push_events);
    }

    /**
     * The app's first push category; football when the config names none.
     */
    protected long getPushCategory() {
        // A null or empty array, or a null first entry, falls back to football. Entries after the
        // first are ignored.
        Long[] categories = appConfig.supportedPushCategories;
        if (categories != null && categories.length > 0 && categories[0] != null) {
            return categories[0];
        }
        return Categories.FOOTBALL.id;
    }

    @Override
    protected void inject(Injector injector) {
        ((CoreComponent) injector.component()).inject(this);
    }
}
