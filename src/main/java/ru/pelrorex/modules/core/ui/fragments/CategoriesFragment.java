/*
 * Builds a category drop-down in the host activity's toolbar and reports the chosen category to a
 * subclass through onCategorySwitched. onCreateView restores the selected category id, then builds
 * the list straight away if CategoriesManager has it cached, or waits for a sticky
 * UpdateCategoriesEvent. Every rebuild goes through buildDropDownNavigation, which fills
 * categoriesList from the only/with/without hooks, replaces the switcher and re-selects the stored
 * id. Auth state changes trigger a rebuild, so the personal feed entry follows the login state.
 * The selected id is written to preferences on pause and to the bundle on save.
 */
package ru.pelrorex.modules.core.ui.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.categories.CategoriesManager;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.events.Subscriber;
import ru.pelrorex.modules.core.events.imp.UpdateCategoriesEvent;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.ui.items.CategorySwitcherItem;
import ru.pelrorex.modules.core.ui.view.ToolbarSwitcher;
import ru.pelrorex.modules.storage.model.categories.Category;
import ru.pelrorex.modules.utils.callbacks.TCallback;

import rx.Observable;

public abstract class CategoriesFragment extends BaseFragment {

    @Inject CategoriesManager categoriesManager;
    /**
     * Kept so onDestroyView can unregister the listener if the categories never arrived while the
     * view existed.
     */
    private Subscriber onCategoriesLoaded;

    /**
     * Turns a switcher position into a category id before notifying the subclass. For example,
     * position 2 in [personal, A, B] stores B's id.
     */
    private final TCallback<Integer> onCategorySelected = new TCallback<Integer>() {
        @Override public void handle(Integer value) {
            selectedCategoryId = categoriesList.get(value).getId();
            onCategorySwitched();
        }
    };

    /**
     * A non-empty array becomes the whole list, and with, without and the personal feed are then
     * ignored.
     */
    protected Category[] only() {
        return null;
    }

    protected Category[] without() {
        return null;
    }

    /**
     * When non-null, the list is filled through fillWith with this array instead of the full fill.
     */
    protected Category[] with() {
        return null;
    }

    /**
     * Even when true, the personal feed is added only for an authorized user and only when only()
     * gives nothing.
     */
    protected boolean hasPersonalCategory() {
        return false;
    }

    /**
     * -1 means no stored choice, which getSelectedPosition maps to position 0.
     */
    protected long selectedCategoryId;

    protected abstract View onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = onInflateView(inflater, container, savedInstanceState);

        categoriesList = new ArrayList<>();

        // The bundle wins over the preference, so a recreated fragment keeps its own choice rather
        // than the last one persisted.
        if (savedInstanceState != null) {
            selectedCategoryId = savedInstanceState.getLong("selected_category_id", -1);
        } else {
            selectedCategoryId = preferences.getAdapter().get(getCategoryPreferenceKey(), -1L);
        }

        if (categoriesManager.isCached()) {
            buildDropDownNavigation();
        } else {
            // The event is sticky, so an update posted before this registration is still
            // delivered.
            eventManager.register(onCategoriesLoaded = new Subscriber() {
                @SuppressWarnings("unused")
                @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
                public void onEvent(UpdateCategoriesEvent event) {
                    // On an error the listener stays registered and waits for the next update.
                    if (event.isError()) {
                        return;
                    }
                    // The sticky copy is consumed here so it is not replayed to later subscribers.
                    eventManager.removeStickyEvent(event);
                    eventManager.unregister(this);
                    buildDropDownNavigation();
                }
            });
        }

        // Rebuilding on every auth change adds or drops the personal feed entry.
        authManager
                .onAuthorizationStateChanged()
                .compose(unsubscribeOnDestroy())
                .subscribe((isAuthorized) -> buildDropDownNavigation());

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The toolbar and action bar used by the switcher are reached through ToolbarActivity, so
        // any other host is rejected early.
        if (!(getActivity() instanceof ToolbarActivity)) {
            throw new IllegalStateException("CategoriesFragment should be attached only to ToolbarActivity or its children.");
        }
    }

    protected abstract void onCategorySwitched();

    protected abstract String getCategoryPreferenceKey();

    private ToolbarSwitcher switcher;
    private ArrayList<Category> categoriesList;

    private void buildDropDownNavigation() {
        Category[] only = only();
        Category[] withs = with();
        Category[] without = without();

        // Cleared first so a rebuild replaces the entries instead of appending duplicates.
        categoriesList.clear();
        if (only != null && only.length > 0) {
            categoriesList.addAll(Arrays.asList(only));
        } else {
            if (hasPersonalCategory() && authManager.isUserAuthorized()) {
                categoriesList.add(Categories.create(getContext(), Categories.PERSONAL_FEED));
            }
            if (withs != null) {
                categoriesManager.fillWith(categoriesList, withs);
            } else {
                categoriesManager.fill(categoriesList);
            }
            // The without array is applied after filling, so it can remove entries added by with()
            // as well.
            categoriesManager.exclude(categoriesList, without);
        }

        createSwitcher();
        // The restored selection is reported to the subclass at once, without waiting for a user
        // tap.
        onCategorySelected.handle(getSelectedPosition());
    }

    private void createSwitcher() {
        // No scheduler is set, so the items are built and the switcher is attached on the calling
        // thread.
        Observable
                .just(categoriesList)
                .flatMapIterable(categories -> categories)
                .map(category -> new CategorySwitcherItem(category))
                .toList()
                .subscribe(items -> {
                    // The previous switcher is removed first so a rebuild never leaves two in the
                    // toolbar.
                    clearSwitcher();
                    displayTitle(false);
                    switcher = new ToolbarSwitcher(getContext())
                            .withSelected(getSelectedPosition())
                            .withCallback(onCategorySelected)
                            .withItems(items)
                            .withTitle(getTitleRes())
                            .create();
                    getToolbarActivity().getToolbar().addView(switcher);
                    displayDropDownNavigation(true);
                });
    }

    private void clearSwitcher() {
        if (switcher != null) {
            switcher.removeAllViews();
            getToolbarActivity().getToolbar().removeView(switcher);
        }
    }

    /**
     * Example: with ids [P, 5, 7] and 7 stored, the loop returns 2. A stored personal id while
     * logged out gives 0, and so does an id that is no longer listed, which is also logged.
     */
    public int getSelectedPosition() {
        // The personal feed can only stay selected while the user is authorized
        if (selectedCategoryId != -1 && (selectedCategoryId != Categories.PERSONAL_FEED.id || !authManager.isNotAuthorized())) {
            for (Category category : categoriesList ) {
                if (category.getId() == selectedCategoryId) {
                    return categoriesList.indexOf(category);
                }
            }
            Log.e("sportsru", "CategoriesFragment: Selected category with id " + selectedCategoryId + " not found.");
        }
        return 0;
    }

    /**
     * The switcher and the toolbar title are always shown alternately.
     */
    protected void displayDropDownNavigation(boolean display) {
        if (switcher == null) {
            Log.e("sportsru", "Attempted to change visibility of categories switcher, but it doesn't event exist.");
            return;
        }
        switcher.setVisibility(display ? View.VISIBLE : View.GONE);
        displayTitle(!display);
    }

    private void displayTitle(boolean display) {
        getToolbarActivity().getSupportActionBar().setDisplayShowTitleEnabled(display);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The switcher is dismissed and rebuilt so its drop-down matches the new configuration.
        // Nothing is done until the switcher has been built.
        if (switcher != null) {
            switcher.dismiss();
            createSwitcher();
        }
    }

    @Override
    public void onPause() {
        // Persisted on every pause so a fresh start with no bundle restores the last choice.
        preferences.getAdapter().put(getCategoryPreferenceKey(), selectedCategoryId);

        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("selected_category_id", selectedCategoryId);
    }

    @Override
    protected void inject(Injector injector) {
        ((CoreComponent) injector.component()).inject(this);
    }

    @Override
    public void onDestroyView() {
        // This is set only when the categories were not cached at creation.
        if (onCategoriesLoaded != null) {
            eventManager.unregister(onCategoriesLoaded);
        }
        // The switcher lives in the activity's toolbar rather than this view, so it must be
        // removed explicitly.
        clearSwitcher();
        super.onDestroyView();
    }
}
