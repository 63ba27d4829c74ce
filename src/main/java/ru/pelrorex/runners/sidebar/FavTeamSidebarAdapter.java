/*
 * Single-row sidebar section for the favourite team. The row shows the first team-type favourite
 * with its image and name, or a placeholder asking for a favourite team when there is none.
 * Tapping opens that team's screen, or the tournament teams screen to pick one when no favourite
 * exists. The list is reloaded synchronously at subscription and after every favourites change
 * event, and the row is refreshed each time.
 */
package ru.pelrorex.runners.sidebar;

import com.mikepenz.materialdrawer.holder.ImageHolder;
import android.content.Context;
import android.content.Intent;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.ui.activities.TourTeamsActivity;
import ru.pelrorex.modules.match.legacy.ui.sidebar.TagDrawerItem;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.shakhtar.R;

import rx.android.schedulers.AndroidSchedulers;

@SuppressWarnings("ConstantConditions")
class FavTeamSidebarAdapter extends SidebarAdapter {

    // тип избранного: команда
    private static final int TYPE_TEAM = 2;

    private IRouter router;
    private List<Favorite> fav;

    public FavTeamSidebarAdapter(IRouter router, FavoritesManager favoritesManager,
            SidebarItemConfig config) {
        super(config);

        this.router = router;

        // Starts as an empty list, so the placeholder branch applies instead of a null access
        // until the first load replaces it.
        fav = new ArrayList<>(1);
        // The first load runs on subscribe, so fav is filled before any rendering. Later it
        // reloads once per change event, whether favourites were added, removed or cleared.
        favoritesManager.getFavouritesChangeSubject()
                .doOnSubscribe(() -> loadFavTeam(favoritesManager))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(favoritesChangeEvent -> {
                    loadFavTeam(favoritesManager);
                    notifyDataSetChange();
                });
    }

    private void loadFavTeam(FavoritesManager favoritesManager) {
        // Blocks the calling thread until the favourites query completes, and single() fails
        // unless the observable emits exactly one list. On change events this runs on the main
        // thread.
        fav = favoritesManager.rxGetFavorites(TYPE_TEAM)
                .toBlocking()
                .single();
    }


    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        // Always one row, whether or not a favourite exists.
        return getItemsCount();
    }

    @Override
    protected AbstractDrawerItem getItemForPosition(Context ctx, int position, int itemType) {
        if (fav == null || fav.isEmpty()) {
            return new TagDrawerItem(TYPE_TEAM)
                    .withSelectable(false)
                    .withIcon(R.drawable.img_default_team)
                    .withSelectedColorRes(R.color.accent)
                    .withName(ctx.getString(R.string.prefs_favourite_team));
        }
        // Only the first favourite is shown, and any further team favourites are ignored. Its tag
        // id becomes the identifier, while the placeholder row gets none.
        return new TagDrawerItem(TYPE_TEAM)
                .withIdentifier(fav.get(0).getTagId())
                .withSelectable(false)
                .withIcon(new ImageHolder(fav.get(0).getImageUrl()))
                .withSelectedColorRes(R.color.accent)
                .withName(fav.get(0).getName());
    }

    @Override
    public int getItemsCount() {
        return 1;
    }

    @Override
    public boolean onSidebarItemChosen(int position) {
        if (fav == null || fav.isEmpty()) {
            final Intent intent = new Intent(router.getContext(), TourTeamsActivity.class);
            router.startActivity(intent);
        } else {
            TeamActivity.start(router.getContext(), fav.get(0).getTagId(), fav.get(0).getCategoryId(), fav.get(0).getName());
        }
        return false;
    }

    @Override
    public boolean onSidebarItemChosenById(long id) throws ItemNotFoundException {
        return false;
    }

}
