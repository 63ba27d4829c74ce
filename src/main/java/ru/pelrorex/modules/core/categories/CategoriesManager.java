/*
 * Reads and edits categories and favourite categories kept in the app database through DBFlow
 * queries. Plain categories are read synchronously, and the id-based exclude filters Category
 * lists in memory. Favourites are saved by deleting every favourite row and then saving the given
 * set. Only after such a save has completed does notifyFavouriteCategoriesChange reload the
 * favourites, attach their Category rows and push them through a PublishSubject to subscribers.
 */
package ru.pelrorex.modules.core.categories;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.pelrorex.modules.storage.SportsDatabase;
import ru.pelrorex.modules.storage.model.categories.Category;
import ru.pelrorex.modules.storage.model.categories.Category_Table;
import ru.pelrorex.modules.storage.model.categories.FavouriteCategory;
import ru.pelrorex.modules.storage.model.categories.FavouriteCategory_Table;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Completable;
import rx.Observable;
import rx.subjects.PublishSubject;

@Singleton
public class CategoriesManager {
    // ids of categories that should be excluded from the side bar menu
    public static final Long[] SIDEBAR_EXCLUDE = {Categories.ALL.id, Categories.MAIN_PAGE.id, Categories.MAIN_NEWS.id, Categories.PERSONAL_FEED.id};

    @Inject
    public CategoriesManager() {
    }

    /**
     * True when the Category table holds at least one row, judged by a COUNT query.
     */
    public boolean isCached() {
        return SQLite.selectCountOf().from(Category.class).count() > 0;
    }

    public List<Category> getList() {
        return new Select().from(Category.class).queryList();
    }

    /**
     * The query runs as soon as this method is called, not on subscription; the Observable just
     * emits the list already read.
     */
    public Observable<List<Category>> getCategories() {
        return Observable.just(getList());
    }

    /**
     * Appends every cached row after whatever the list already holds; a null list is left alone.
     */
    public void fill(List<Category> categories) {
        if (categories == null) return;
        List<Category> cachedCategories = new Select().from(Category.class).queryList();
        categories.addAll(cachedCategories);
    }

    /**
     * Puts the addFirst categories at the head, then the cached rows minus those same categories.
     * If the list is null, or addFirst is null or empty, nothing is added at all, not even the
     * cached rows.
     */
    public void fillWith(List<Category> categories, Category... addFirst) {
        if (categories != null && addFirst != null && addFirst.length != 0) {
            categories.addAll(Arrays.asList(addFirst));
            List<Category> fill = getList();
            exclude(fill, addFirst);
            categories.addAll(fill);
        }
    }

    /**
     * Removes each non-null entry of excludes through List.remove, which drops only the first
     * element equal to it.
     */
    public void exclude(List<Category> categories, Category... excludes) {
        if (categories == null || excludes == null || excludes.length == 0) return;

        for (Category category : excludes) {
            if (category != null) {
                categories.remove(category);
            }
        }
    }

    /**
     * Matches are collected first and removed after the loop, so the list is not changed while the
     * for-each iterates it. Example: with SIDEBAR_EXCLUDE, rows with ids 0, 20160511, 20112015 and
     * 12072014 are dropped.
     */
    public static void exclude(List<Category> categories, Long... excludes) {
        List<Category> remove = new ArrayList<>();
        for (Category category : categories) {
            for (Long excludeId : excludes) {
                if (category.getId() == excludeId) {
                    remove.add(category);
                }
            }
        }

        categories.removeAll(remove);
    }

    /**
     * Returns null when no row has this id.
     */
    public Category byId(long id) {
        return new Select().from(Category.class).where(Category_Table.id.eq(id)).querySingle();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Избранные категории
    ///////////////////////////////////////////////////////////////////////////

    public List<FavouriteCategory> getFavouriteCategories() {
        List<FavouriteCategory> favouriteCategories = new Select().from(FavouriteCategory.class).queryList();
        fillFavourites(favouriteCategories);
        return favouriteCategories;
    }

    /**
     * Attaches to each favourite the Category row matching its categoryId, one query per
     * favourite; a favourite whose category row is absent gets null. Empty or null input is
     * returned untouched.
     */
    private List<FavouriteCategory> fillFavourites(List<FavouriteCategory> favouriteCategories) {
        if (CollectionUtils.emptyOrNull(favouriteCategories)) {
            return favouriteCategories;
        }

        for (FavouriteCategory favouriteCategory : favouriteCategories) {
            Category category = new Select().from(Category.class)
                    .where(Category_Table.id.eq(favouriteCategory.getCategoryId()))
                    .querySingle();
            favouriteCategory.setCategory(category);
        }

        return favouriteCategories;
    }

    /**
     * Emits only to subscribers present when onNext runs; earlier emissions are not replayed to
     * later subscribers.
     */
    private PublishSubject<List<FavouriteCategory>> favouriteChangeSubject = PublishSubject.create();
    /**
     * Stays false until the first saveFavoriteCategories completes, so
     * notifyFavouriteCategoriesChange does nothing before that; nothing sets it back to false.
     */
    private boolean favouritesChange = false;

    public PublishSubject<List<FavouriteCategory>> getChangeFavouritesSubject() {
        return favouriteChangeSubject;
    }

    public void notifyFavouriteCategoriesChange() {
        if (!favouritesChange) return;

        List<FavouriteCategory> favouriteCategories = getFavouriteCategories();
        favouriteChangeSubject.onNext(favouriteCategories);
    }

    /**
     * Nothing runs until subscription. If a favourite with this category's id already exists, no
     * row is written and the callable returns null; otherwise a new FavouriteCategory row is saved
     * in a transaction and the category itself is returned.
     */
    public Observable<Category> addFavouriteCategory(final Category category) {
        return Observable.fromCallable(() -> {
            FavouriteCategory favouriteCategory = new Select()
                    .from(FavouriteCategory.class)
                    .where(FavouriteCategory_Table.categoryId.eq(category.getId()))
                    .querySingle();

            if (favouriteCategory == null) {
                FlowManager.getDatabase(SportsDatabase.class)
                        .executeTransaction(databaseWrapper -> {
                            FavouriteCategory fc = new FavouriteCategory();
                            fc.setCategoryId(category.getId());
                            fc.save(databaseWrapper);
                        });
                return category;
            } else {
                return null;
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // Save favorite categories
    ///////////////////////////////////////////////////////////////////////////

    public Completable saveFavoriteCategories(Set<FavouriteCategory> favorites) {
        // concat starts the save step only after the clear step completes, so the table is emptied
        // before the set is written. The two doOnCompleted actions run in the order attached, so
        // the flag is already true when the notify check runs.
        return Completable.concat(
                clearFavouriteCategories(),
                saveFavouriteCategoriesToDatabase(favorites))
                .doOnCompleted(() -> favouritesChange = true)
                .doOnCompleted(this::notifyFavouriteCategoriesChange);
    }

    private Completable clearFavouriteCategories() {
        return Completable.fromAction(() -> {
            FlowManager.getDatabase(SportsDatabase.class).executeTransaction(databaseWrapper -> SQLite.delete(FavouriteCategory.class).execute());
        });
    }

    private Completable saveFavouriteCategoriesToDatabase(Set<FavouriteCategory> favouriteCategories) {
        return Completable.fromAction(() -> {
            FlowManager.getDatabase(SportsDatabase.class).executeTransaction(databaseWrapper -> {
                for (FavouriteCategory favouriteCategory : favouriteCategories) {
                    favouriteCategory.save();
                }
            });
        });
    }
}
