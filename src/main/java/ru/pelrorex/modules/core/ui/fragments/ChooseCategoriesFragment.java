/*
 * Shows all categories in two groups, popular and other, and lets the user tick which ones are
 * favourites. onViewCreated adds a header, then addItems loads the categories once and feeds that
 * shared load into both group pipelines, with a divider added between the two group calls. Adapter
 * callbacks edit a local set of favourites. The done button saves that set and closes the activity
 * whether the save succeeds or fails.
 */
package ru.pelrorex.modules.core.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.categories.CategoriesManager;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.ui.adapters.list.ChooseCategoriesAdapter;
import ru.pelrorex.modules.core.ui.items.CategoryDividerItem;
import ru.pelrorex.modules.core.ui.items.category.ChooseCategoryHeaderItem;
import ru.pelrorex.modules.core.ui.items.category.ChooseCategoryItem;
import ru.pelrorex.modules.core.ui.items.category.ChooseCategoryTitleItem;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.storage.model.categories.Category;
import ru.pelrorex.modules.storage.model.categories.FavouriteCategory;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.Views;

import rx.Observable;
import rx.Subscription;

public class ChooseCategoriesFragment extends BaseFragment implements ChooseCategoriesAdapter.ChooseCategoryAdapterCallback {

    @Inject
    CategoriesManager categoriesManager;

    /**
     * The tag is the simple class name.
     */
    public static final String FRAGMENT_TAG = ChooseCategoriesFragment.class.getSimpleName();

    private RecyclerView recyclerView;
    private ChooseCategoriesAdapter adapter;
    private Set<FavouriteCategory> favouriteCategories;
    private View doneButton;
    /**
     * Kept so onDetach can cancel a save that is still running.
     */
    private Subscription saveCategoriesSubscription;

    public static ChooseCategoriesFragment newInstance() {
        return new ChooseCategoriesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_categories, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = Views.find(view, R.id.recycler_view);
        doneButton = Views.find(view, R.id.done_button);

        // On success the activity finishes. On failure onSaveError shows a toast and then finishes
        // too.
        doneButton.setOnClickListener(v -> saveCategoriesSubscription =
                categoriesManager.saveFavoriteCategories(favouriteCategories)
                        .compose(RxUtils.applyCompletebleSchedulers())
                        .subscribe(() -> getActivity().finish(), e -> onSaveError()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChooseCategoriesAdapter(this);
        recyclerView.setAdapter(adapter);
        // The header is added first, so it stays above the groups that addItems appends.
        ChooseCategoryHeaderItem headerItem = new ChooseCategoryHeaderItem();
        adapter.addItem(headerItem);
        addItems();
    }

    private void addItems() {
        // A working copy in insertion order, so ticks and unticks do not touch the manager's list
        // until done is pressed.
        favouriteCategories = new LinkedHashSet<>(categoriesManager.getFavouriteCategories());

        // The map removes the SIDEBAR_EXCLUDE categories from the emitted list in place and passes
        // on the same list.
        Observable<List<Category>> observable = categoriesManager.getCategories()
                .map(categories -> {
                    CategoriesManager.exclude(categories, CategoriesManager.SIDEBAR_EXCLUDE);
                    return categories;
                }).cacheWithInitialCapacity(2)
                .filter(CollectionUtils::notEmpty);

        addPopular(observable);
        addDivider();
        addOthers(observable);
    }

    private void addPopular(Observable<List<Category>> observable) {
        // Each group splits the shared list by isPopular, so every category lands in exactly one
        // of the two groups.
        addGroup(R.string.popular, observable.flatMapIterable(cats -> cats)
                .filter(Category::isPopular)
                .map(this::buildCategoryItem)
                .toList());
    }

    private void addOthers(Observable<List<Category>> observable) {
        addGroup(R.string.other, observable.flatMapIterable(cats -> cats)
                .filter(cat -> !cat.isPopular())
                .map(this::buildCategoryItem)
                .toList());
    }

    private void addGroup(int titleRes, Observable<List<ChooseCategoryItem>> items) {
        // On a load error the group and its title are left out.
        items.subscribe(chooseItems -> {
            // The title is added only once the group's items are ready, right before them.
            addTitle(titleRes);
            adapter.addItems(chooseItems);
        }, e -> { });
    }

    private void addDivider() {
        adapter.addItem(new CategoryDividerItem());
    }

    private void addTitle(int stringRes) {
        ChooseCategoryTitleItem item = new ChooseCategoryTitleItem(getString(stringRes));
        adapter.addItem(item);
    }

    private ChooseCategoryItem buildCategoryItem(Category category) {
        return new ChooseCategoryItem(category, isFavourite(category));
    }

    /**
     * A linear scan comparing each favourite's Category with equals.
     */
    private boolean isFavourite(Category category) {
        for (FavouriteCategory favouriteCategory : favouriteCategories) {
            if (favouriteCategory.getCategory().equals(category))
                return true;
        }
        return false;
    }

    private void onSaveError() {
        // The error toast uses the activity context because the activity is finished on the next
        // line.
        Toast.makeText(getActivity(), R.string.error_save_favourite_categories, Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    @Override
    protected void inject(Injector injector) {
        ((CoreComponent) injector.component()).inject(this);
    }

    @Override
    public void onCategoryChosen(Category category, boolean isChosen) {
        if (isChosen) {
            // Add and remove build a fresh FavouriteCategory, so removal depends on
            // FavouriteCategory's equals and hashCode matching an entry already in the set.
            favouriteCategories.add(new FavouriteCategory(category.getId(), category));
        } else {
            favouriteCategories.remove(new FavouriteCategory(category.getId(), category));
        }
    }

    @Override
    public void onDetach() {
        RxUtils.safeUnsubscribe(saveCategoriesSubscription);
        super.onDetach();
    }
}
