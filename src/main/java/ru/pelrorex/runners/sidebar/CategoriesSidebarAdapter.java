/*
 * Grouped sidebar section showing the user's favourite categories below a group header and a
 * "more" row. The list is read once from the categories manager at construction. It is then
 * replaced on the main thread whenever the manager's change subject emits, followed by a data-set
 * refresh; errors from that stream are only logged. Tapping a category routes to its section,
 * while the header and "more" rows both open the category chooser screen without closing the
 * sidebar.
 */
package ru.pelrorex.runners.sidebar;

import android.content.Context;
import android.content.Intent;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;

import java.util.List;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.categories.CategoriesManager;
import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.ui.activities.ChooseCategoriesActivity;
import ru.pelrorex.modules.core.ui.sidebar.DrawerItem;
import ru.pelrorex.modules.core.ui.sidebar.GroupedSidebarAdapter;
import ru.pelrorex.modules.storage.model.categories.Category;
import ru.pelrorex.modules.storage.model.categories.FavouriteCategory;
import ru.pelrorex.shakhtar.R;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

class CategoriesSidebarAdapter extends GroupedSidebarAdapter {

    /**
     * Grouped positions index into this list, which is swapped wholesale on every change event.
     */
    private List<FavouriteCategory> categories;
    private IRouter router;

    CategoriesSidebarAdapter(final SidebarItemConfig config, CategoriesManager categoriesManager, IRouter router) {
        super(config);
        categories = categoriesManager.getFavouriteCategories();
        this.router = router;

        categoriesManager.getChangeFavouritesSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categories -> {
                    // The list is replaced, not merged, so the next rebuild shows exactly the
                    // emitted favourites.
                    this.categories = categories;
                    notifyDataSetChange();
                }, Timber::e);
    }

    @Override
    public int getGroupedItemsCount() {
        return categories.size();
    }

    @Override
    public  AbstractDrawerItem buildGroupedItem(Context context, int position, int itemType) {
        final FavouriteCategory category = categories.get(position);
        // Favourites matching a built-in category get that category's icon; any other category id
        // falls back to the default sidebar icon.
        final Categories builtInCategory = Categories.byId(category.getCategoryId());

        DrawerItem drawerItem = (DrawerItem) new DrawerItem().withName(category.getCategory().getName());
        if (builtInCategory != null) {
            drawerItem.withIcon(builtInCategory.iconRes);
        } else {
            drawerItem.withIcon(R.drawable.ic_sidebar_default);
        }

        drawerItem.withIconTintingEnabled(true)
                .withSelectedIconColorRes(R.color.accent);
        // The favourite's own id becomes the item identifier, which is the value getPositionById
        // searches for.
        drawerItem.withIdentifier(category.getId());
        return drawerItem;
    }

    @Override
    protected boolean onGroupItemClick(int position) {
        final Category category = categories.get(position).getCategory();
        router.showSection(category);
        return false;
    }

    @Override
    protected void onGroupClick() {
        showChooseCategoriesActivity();
    }

    @Override
    protected void onMoreClick() {
        showChooseCategoriesActivity();
    }

    private void showChooseCategoriesActivity() {
        router.startActivity(new Intent(router.getContext(), ChooseCategoriesActivity.class));
    }

    @Override
    public int getPositionById(long id) {
        // Linear search by favourite id; returns -1 when no favourite has that id, including when
        // the list is empty.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected int getGroupTitle() {
        return R.string.sidebar_kind_of_sports_title;
    }

    @Override
    protected int getGroupImage() {
        return R.drawable.ic_sidebar_plus;
    }

    @Override
    protected int getMoreTitle() {
        return R.string.sidebar_more;
    }

    @Override
    protected int getMoreImage() {
        return R.drawable.ic_sidebar_empty;
    }

    @Override
    protected boolean needCloseSidebarOnGroupClick() {
        return false;
    }

    @Override
    protected boolean needCloseSidebarOnMoreClick() {
        return false;
    }
}
