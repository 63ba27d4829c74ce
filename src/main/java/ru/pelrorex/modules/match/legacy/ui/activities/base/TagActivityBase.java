package ru.pelrorex.modules.match.legacy.ui.activities.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

import ru.pelrorex.modules.core.tasks.FavoriteTask;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.ui.adapters.pager.FragmentAdapter;
import ru.pelrorex.modules.core.util.FavoritesTaskManager;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.analytics.LegacyScreens;
import ru.pelrorex.modules.match.legacy.ui.fragments.base.TabFragmentBase;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.storage.model.match.Favorite;

/**
 * A tag's screen (team, player, tournament): a header, tabs over a pager, and a star in the
 * toolbar that adds the tag to the favourites or removes it. Subclasses load their data in
 * loadDataOnStart, call onDataLoaded when it is there, and build the tabs.
 */
public abstract class TagActivityBase extends ToolbarActivity {

    @Inject protected ImageLoader imageLoader;
    @Inject protected FavoritesTaskManager favoritesTaskManager;
    @Inject protected Provider<FavoriteTask> favoriteTasks;

    private static final String STATE_TAB = "state_tab";

    /**
     * The tab to show. It is 0 by default, and 0 also counts as no choice when a startPage is
     * given.
     */
    private int tabSelection;
    /**
     * Keeps the star hidden until onDataLoaded, because buildFavorite needs the loaded data.
     */
    private boolean dataLoaded;
    /** Null until the favourite check answers. */
    private Boolean favorite;
    /**
     * Token of the latest favourite check. Answers carrying another token come from an earlier
     * start and are ignored.
     */
    private int favoriteTaskToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only the index is restored here. The subclass rebuilds the pager, and
            // initTabsAndPager reads the index then.
            tabSelection = savedInstanceState.getInt(STATE_TAB, 0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered before the check starts, so its answer cannot arrive unheard.
        eventManager.register(this);
        FavoriteTask task = favoriteTasks.get();
        prepareFavoriteTask(task);
        // Each start runs a new check and replaces the token.
        favoriteTaskToken = executor.execute(task);
        loadDataOnStart();
    }

    @Override
    protected void onStop() {
        // Answers arriving while stopped are lost. The next start asks again.
        eventManager.unregister(this);
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ViewPager pager = findViewById(R.id.pages);
        // Before the pager exists, the stored choice is kept, so it survives a second save.
        outState.putInt(STATE_TAB, pager != null ? pager.getCurrentItem() : tabSelection);
    }

    /**
     * Starts the loads the screen needs; runs on every start.
     */
    protected abstract void loadDataOnStart();

    /**
     * Sets the type and id the favourite check looks for.
     */
    protected abstract void prepareFavoriteTask(FavoriteTask task);

    /**
     * The favourite to add or remove; called only after onDataLoaded.
     */
    protected abstract Favorite buildFavorite();

    /**
     * Hides the progress, shows the content and enables the favourite star.
     */
    protected void onDataLoaded() {
        // Progress and content views are optional in a layout; missing ones are skipped.
        dataLoaded = true;
        View progress = findViewById(R.id.progress);
        if (progress != null) progress.setVisibility(View.GONE);
        View content = findViewById(R.id.main_content);
        if (content != null) content.setVisibility(View.VISIBLE);
        supportInvalidateOptionsMenu();
    }

    /**
     * The tab shown once the pager is set up.
     */
    protected void setTabSelection(int position) {
        tabSelection = position;
    }

    /**
     * Titles are read from each fragment in page order.
     */
    protected FragmentAdapter buildAdapter(TabFragmentBase[] fragments) {
        String[] titles = new String[fragments.length];
        for (int i = 0; i < fragments.length; i++) {
            titles[i] = getString(fragments[i].getTitleResId());
        }
        return new FragmentAdapter(getSupportFragmentManager(), titles, fragments);
    }

    protected void initTabsAndPager(PagerAdapter adapter) {
        initTabsAndPager(adapter, null);
    }

    /**
     * startPage, when given, is the page shown when no tab was chosen (tab 0 counts as none).
     */
    protected void initTabsAndPager(PagerAdapter adapter, Integer startPage) {
        ViewPager pager = findViewById(R.id.pages);
        // Keeps every page alive, so switching tabs does not recreate fragments.
        pager.setOffscreenPageLimit(adapter.getCount());
        pager.setAdapter(adapter);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
        // For example, tabSelection 0 with startPage 2 shows page 2. tabSelection 1 shows page 1
        // whatever startPage is.
        int page = tabSelection == 0 && startPage != null ? startPage : tabSelection;
        // Clamped to the last page. For example, a saved tab 4 with 3 pages shows page 2.
        pager.setCurrentItem(Math.min(page, adapter.getCount() - 1));
    }

    /**
     * The tag's own background picture, or the given default while it loads and when it has none.
     */
    protected void loadPlayerBackground(ImageView imageView, String url, int defaultResId) {
        // The default is set first, so it shows at once and stays when url is null or empty.
        imageView.setImageResource(defaultResId);
        if (url != null && !url.isEmpty()) {
            imageLoader.load(url, defaultResId, imageView);
        }
    }

    /**
     * Reports the screen, e.g. "player/15" or "team/7/tab/2" when a tab was asked for.
     */
    protected void trackScreenOnLoad(LegacyScreens.TagScreenType type, int tabId, long id) {
        // Locale.US keeps the lower-casing the same whatever the device locale.
        String screen = type.name().toLowerCase(Locale.US) + "/" + id;
        // A negative tabId means no tab was asked for.
        if (tabId >= 0) {
            screen += "/tab/" + tabId;
        }
        analytics.trackScreen(screen, screen);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavoriteTask.Event event) {
        // On an error favorite stays null, so the star stays hidden.
        if (event.getToken() != favoriteTaskToken || event.isError()) {
            return;
        }
        favorite = event.getValue();
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tag_favorite, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The known check comes first and short-circuits, so the Boolean is never unboxed while
        // null.
        boolean known = dataLoaded && favorite != null;
        menu.findItem(R.id.action_add_favorite).setVisible(known && !favorite);
        menu.findItem(R.id.action_remove_favorite).setVisible(known && favorite);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add_favorite) {
            favoritesTaskManager.add(buildFavorite());
            // The state changes at once, without waiting for the add to finish.
            favorite = true;
        } else if (id == R.id.action_remove_favorite) {
            favoritesTaskManager.remove(buildFavorite());
            // The state changes at once, without waiting for the remove to finish.
            favorite = false;
        } else {
            return super.onOptionsItemSelected(item);
        }
        supportInvalidateOptionsMenu();
        return true;
    }
}
