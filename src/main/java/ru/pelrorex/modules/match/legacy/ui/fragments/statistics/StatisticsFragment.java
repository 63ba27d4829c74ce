/*
 * Hosts a tabbed pager of tournament lists for the football and hockey categories, keeping one
 * State per category with its tab types, loaded item groups and two task tokens. Switching
 * category selects that State and either shows its cached content or starts loading; each category
 * needs two results, popular items and the remaining groups, and content appears only once both
 * are in. Successful results for a category that is no longer selected are still stored, so
 * switching back shows them without a new request. Page fragments read their tab type and items
 * through the Callback methods, which go to the current State.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.statistics;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.adapters.pager.FragmentAdapter;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.fragments.CategoriesFragment;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.db.FactManager;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.entities.Tournament;
import ru.pelrorex.modules.match.legacy.tasks.stats.PopularItemsTask;
import ru.pelrorex.modules.match.legacy.tasks.stats.StatsItemsTask;
import ru.pelrorex.modules.match.legacy.ui.delegates.ZeroDataDelegate;
import ru.pelrorex.modules.storage.model.categories.Category;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * Статистика по командам и турнирам
 */
public class StatisticsFragment extends CategoriesFragment implements StatisticsPageFragment.Callback {

    @Inject
    Provider<StatsItemsTask> itemsTasks;

    @Inject
    Provider<PopularItemsTask> popularItemsTasks;

    @Inject
    FactManager factManager;

    /**
     * Keyed by category id and filled in onCreate; a category without an entry would make
     * onCategorySwitched fail on a null State.
     */
    private LongSparseArray<State> states;
    private TabLayout tabs;
    private ViewPager viewPager;

    private ZeroDataDelegate zeroDataDelegate;

    private int selectedTab;
    private boolean firstLaunchTracked;
    /**
     * The selected category's State; null until the first onCategorySwitched, and both Callback
     * methods read it.
     */
    private State state;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectedTab = position;
            if (!firstLaunchTracked) {
                return;
            }
        }
    };

    public static StatisticsFragment newInstance() {
        return new StatisticsFragment();
    }

    @Override
    public int getTitleRes() {
        return R.string.sidebar_team_stats;
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }

    @Override
    protected String getCategoryPreferenceKey() {
        return "selected_category_id_statistics";
    }

    @Override
    protected Category[] only() {
        // Limits the choice to the two categories that have a State in onCreate.
        return new Category[]{
                Categories.create(getContext(), Categories.FOOTBALL),
                Categories.create(getContext(), Categories.HOCKEY),
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained, so the States with their loaded groups and tokens survive
        // recreation without reloading.
        setRetainInstance(true);

        states = new LongSparseArray<>();
        // Tab order follows the array order: football gets four tabs, hockey three, without
        // INTERNATIONAL.
        states.put(Categories.FOOTBALL.id, new State(Tournament.Type.POPULAR, Tournament.Type.NATIONAL,
                Tournament.Type.INTERNATIONAL, Tournament.Type.COUNTRIES));
        states.put(Categories.HOCKEY.id, new State(Tournament.Type.POPULAR, Tournament.Type.NATIONAL,
                Tournament.Type.COUNTRIES));

        zeroDataDelegate = new ZeroDataDelegate(factManager);
        // A retry from the zero-data view reloads whatever the current category still lacks.
        zeroDataDelegate.setCallback(this::loadData);

        // Registered once per instance and unregistered in onDestroy; the popular-items
        // subscription is sticky, so a result posted before registration is still delivered.
        eventManager.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        firstLaunchTracked = true;
    }

    @Override
    protected View onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        getToolbarActivity().allowToolbarScroll();
        getToolbarActivity().restrictElevation();

        tabs = Views.find(view, R.id.tabs);
        viewPager = Views.find(view, R.id.viewPager);
        zeroDataDelegate.onViewCreated(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        zeroDataDelegate.onDestroyView();
    }

    @Override
    public void onDestroy() {
        eventManager.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCategorySwitched() {
        // With both halves already stored the pager is rebuilt at once; otherwise only the missing
        // tasks are started.
        state = states.get(selectedCategoryId);
        if (state.isDataLoaded()) {
            showContent();
        } else {
            loadData();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PopularItemsTask.Event event) {
        // Handles two cases: an event for the selected category updates the screen, one for
        // another category is only stored.
        State currentState = state;
        State eventState = states.get(event.categoryId);
        if (currentState == eventState) {
            // A different token means a newer request for this category replaced this one.
            if (currentState.popularItemsTaskToken != event.getToken()) {
                return;
            }
            if (zeroDataDelegate.handleError(event)) {
                zeroDataDelegate.hideProgress();
                // On error the items token is set to -1, so the items result of the same round no
                // longer passes its token check; neither loaded flag changes, so a retry reruns
                // whatever is missing.
                currentState.itemsTaskToken = -1;
                return;
            }
            // The popular list fills the POPULAR tab; the items task supplies the other types.
            currentState.groups.put(Tournament.Type.POPULAR, event.getValue());
            currentState.popularItemsLoaded = true;
            if (currentState.isDataLoaded()) {
                showContent();
            }
        } else if (event.isSuccess()) {
            // Stored for the other category only on success with a matching token; nothing is
            // shown.
            if (eventState.popularItemsTaskToken == event.getToken()) {
                eventState.groups.put(Tournament.Type.POPULAR, event.getValue());
                eventState.popularItemsLoaded = true;
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatsItemsTask.Event event) {
        State currentState = state;
        State eventState = states.get(event.categoryId);
        if (currentState == eventState) {
            if (currentState.itemsTaskToken != event.getToken()) {
                return;
            }
            if (zeroDataDelegate.handleError(event)) {
                zeroDataDelegate.hideProgress();
                // Mirrors the popular handler: the popular token is set to -1 so that half of this
                // round is ignored.
                currentState.popularItemsTaskToken = -1;
                return;
            }
            // Merged by type, leaving the POPULAR entry untouched.
            currentState.groups.putAll(event.getValue());
            currentState.itemsLoaded = true;
            if (currentState.isDataLoaded()) {
                showContent();
            }
        } else if (event.isSuccess()) {
            if (eventState.itemsTaskToken == event.getToken()) {
                eventState.groups.putAll(event.getValue());
                eventState.itemsLoaded = true;
            }
        }
    }

    @Override
    public Tournament.Type getType(int index) {
        // Index is a tab position in the current State's types.
        return state.getType(index);
    }

    @Override
    public List<? extends Item> getItems(int index) {
        return state.getItems(index);
    }

    private void loadData() {
        // Both the state and category id are captured before the tasks start; a task is started
        // only for a half not yet loaded, so if popular items loaded but items failed, only the
        // items task runs again.
        zeroDataDelegate.showProgress();
        State s = state;
        long cid = selectedCategoryId;
        if (!s.popularItemsLoaded) {
            s.popularItemsTaskToken = executor.execute(popularItemsTasks.get().withParams(cid));
        }
        if (!s.itemsLoaded) {
            s.itemsTaskToken = executor.execute(itemsTasks.get().withParams(cid));
        }
    }

    private void showContent() {
        // The adapter is rebuilt from the current types each time, with new page fragments.
        viewPager.setAdapter(buildAdapter(state.types));
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabs.setupWithViewPager(viewPager);
        zeroDataDelegate.hideProgress();
    }

    private FragmentAdapter buildAdapter(Tournament.Type[] types) {
        Resources resources = getResources();
        BaseFragment[] fragments = new BaseFragment[types.length];
        String[] titles = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            titles[i] = resources.getString(types[i].nameResId);
            // The page gets its position, not the type, and later asks the Callback for both using
            // it.
            fragments[i] = StatisticsPageFragment.newInstance(i);
        }
        return new FragmentAdapter(getChildFragmentManager(), titles, fragments);
    }

    /**
     * Per-category load state; the data counts as loaded only when both flags are true.
     */
    private static class State {

        final Tournament.Type[] types;
        /**
         * getItems returns null for a type that has no group stored.
         */
        Map<Tournament.Type, List<? extends Item>> groups = new HashMap<>();

        int popularItemsTaskToken;
        int itemsTaskToken;
        boolean popularItemsLoaded;
        boolean itemsLoaded;

        State(Tournament.Type... types) {
            this.types = types;
        }

        boolean isDataLoaded() {
            return popularItemsLoaded && itemsLoaded;
        }

        Tournament.Type getType(int index) {
            return types[index];
        }

        List<? extends Item> getItems(int index) {
            return groups.get(types[index]);
        }
    }

}
