/*
 * Grouped sidebar section listing up to five favourites, with type 1 excluded at load time, under
 * a subscriptions header and a "more" row. Favourites are loaded synchronously at construction and
 * reloaded on the main thread after every change event, each reload replacing the list and
 * refreshing the section. The favourite's type code decides both how its row is built and which
 * screen a tap opens. The header and "more" rows open the favourites screen.
 */
package ru.pelrorex.runners.sidebar;

import com.mikepenz.materialdrawer.holder.ImageHolder;
import android.content.Context;
import android.content.Intent;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;

import java.util.List;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.ui.activities.ContainerActivity;
import ru.pelrorex.modules.core.ui.sidebar.GroupedSidebarAdapter;
import ru.pelrorex.modules.tour.ui.util.Countries;
import ru.pelrorex.modules.tour.ui.util.Country;
import ru.pelrorex.modules.match.legacy.ui.fragments.favorites.FavoritesFragment;
import ru.pelrorex.modules.match.legacy.ui.sidebar.TagDrawerItem;
import ru.pelrorex.modules.match.legacy.ui.sidebar.TournamentDrawerItem;
import ru.pelrorex.modules.match.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;
import ru.pelrorex.modules.match.ui.activities.TournamentActivity;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.shakhtar.R;

import rx.android.schedulers.AndroidSchedulers;

@SuppressWarnings("ConstantConditions")
public class FavouriteTagsSidebarAdapter extends GroupedSidebarAdapter {

    // типы избранного
    private static final int TYPE_EXCLUDED = 1;
    /**
     * These codes are compared with Favorite.getType. Only these three types are rendered or
     * handled on click, and any other type throws IllegalStateException.
     */
    private static final int TYPE_TEAM = 2;
    private static final int TYPE_TOURNAMENT = 3;
    private static final int TYPE_PLAYER = 4;

    /**
     * At most five favourites sorted by id. Grouped positions index into this list, and it is
     * replaced wholesale on each reload.
     */
    private List<Favorite> favourites;
    private IRouter router;

    public FavouriteTagsSidebarAdapter(IRouter router, FavoritesManager favoritesManager,
            SidebarItemConfig config) {
        super(config);

        loadFavourites(favoritesManager);

        favoritesManager.getFavouritesChangeSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((fav) -> {
                    loadFavourites(favoritesManager);
                    notifyDataSetChange();
                });

        this.router = router;
    }

    @Override
    protected int getGroupImage() {
        return R.drawable.ic_sidebar_plus;
    }

    @Override
    protected int getGroupTitle() {
        return R.string.sidebar_subscriptions;
    }

    @Override
    protected int getMoreImage() {
        return R.drawable.ic_sidebar_empty;
    }

    @Override
    protected int getMoreTitle() {
        return R.string.sidebar_more;
    }

    @Override
    protected int getGroupedItemsCount() {
        return favourites.size();
    }

    @Override
    protected AbstractDrawerItem buildGroupedItem(Context context, int position, int itemType) {
        final Favorite favourite = favourites.get(position);
        // Expects itemType to be the favourite's type code as returned by getGroupedItemType.
        // Teams and players share the tag row, while tournaments get a flag row.
        switch (itemType) {
            case TYPE_TOURNAMENT: {
                return buildTournamentDrawerItem(favourite);
            }
            case TYPE_PLAYER: {
                return buildTagDrawerItem(TYPE_PLAYER, favourite);
            }
            case TYPE_TEAM: {
                return buildTagDrawerItem(TYPE_TEAM, favourite);
            }
            default: {
                throw new IllegalStateException("favourite type is not supported");
            }
        }
    }

    @Override
    protected int getGroupedItemType(int position) {
        final Favorite favourite = favourites.get(position);
        // Reporting the raw type lets each favourite type be built as its own item type in
        // buildGroupedItem.
        return favourite.getType();
    }

    @Override
    protected boolean onGroupItemClick(int position) {
        final Favorite favourite = favourites.get(position);
        switch (favourite.getType()) {
            case TYPE_PLAYER: {
                // Players open with their tag and category id and teams need only the tag id.
                // Tournaments use the object id, category id and name rather than the tag id.
                showPlayerActivity(favourite.getTagId(), favourite.getCategoryId());
                break;
            }
            case TYPE_TEAM: {
                showTeamActivity(favourite.getTagId());
                break;
            }
            case TYPE_TOURNAMENT: {
                showTournamentActivity(favourite.getObjectId(), favourite.getCategoryId(), favourite.getName());
                break;
            }
            default: {
                throw new IllegalStateException("favourite type is not supported");
            }
        }
        return false;
    }

    @Override
    protected void onGroupClick() {
        showFavouritesScreen();
    }

    @Override
    protected void onMoreClick() {
        showFavouritesScreen();
    }

    private void loadFavourites(final FavoritesManager favoritesManager) {
        // Flattens the emitted lists into single favourites, keeps the last five emitted and sorts
        // them by ascending id, blocking until done. Example: ids emitted in the order 3, 9, 1, 7,
        // 5, 2 keep 9, 1, 7, 5, 2, which become 1, 2, 5, 7, 9. With fewer than five favourites all
        // are kept, and with none the list is empty.
        favourites = favoritesManager.rxGetFavouritesWithExclude(TYPE_EXCLUDED)
                .flatMapIterable(favorites -> favorites)
                .takeLast(5)
                .toSortedList((fav1, fav2) -> (int)(fav1.getId() - fav2.getId()))
                .toBlocking()
                .single();
    }

    private AbstractDrawerItem buildTagDrawerItem(int type, final Favorite favourite) {
        final TagDrawerItem tagDrawerItem = (TagDrawerItem) new TagDrawerItem(type)
                .withName(favourite.getName())
                .withSelectable(false);
        final String imageUrl = favourite.getImageUrl();
        // Without an image URL the tag row is left without an icon.
        if (!StringUtils.emptyOrNull(imageUrl)) {
            tagDrawerItem.withIcon(new ImageHolder(imageUrl));
        }
        // The favourite id becomes the identifier, matching what getPositionById looks up.
        tagDrawerItem.withIdentifier(favourite.getId());
        return tagDrawerItem;
    }

    private AbstractDrawerItem buildTournamentDrawerItem(final Favorite favourite) {
        final int[] flagIds = favourite.getFlagIds();
        // Tournaments show the flag of their first flag id; with no flag ids, the NO_INFO
        // country's flag is used.
        Country country = Country.NO_INFO;
        if (!CollectionUtils.emptyOrNull(flagIds)) {
            country = Countries.get(flagIds[0]);
        }

        return new TournamentDrawerItem()
                .withName(favourite.getName())
                .withIcon(country.flagResId)
                .withSelectable(false);
    }

    private void showPlayerActivity(long tagId, long categoryId) {
        final Intent intent = PlayerActivity.createIntent(
                router.getContext(),
                tagId,
                categoryId,
                -1,
                false
        );
        router.startActivity(intent);
    }

    private void showFavouritesScreen() {
        // Both the header and the "more" row land here, opening the favourites fragment inside the
        // container activity.
        final Intent intent = ContainerActivity.createIntent(router.getContext(), FavoritesFragment.newInstance());
        router.startActivity(intent);
    }

    private void showTeamActivity(long tagId) {
        final Intent intent = TeamActivity.createIntent(
                router.getContext(),
                tagId
        );
        router.startActivity(intent);
    }

    private void showTournamentActivity(long tournamentId, long categoryId, String tournamentTitle) {
        final Intent intent = TournamentActivity.createIntent(
                router.getContext(),
                tournamentId,
                categoryId,
                tournamentTitle
        );
        router.startActivity(intent);
    }

    @Override
    public int getPositionById(long id) {
        // Linear search by favourite id, returning -1 when nothing matches.
        for (int i = 0; i < favourites.size(); i++) {
            if (favourites.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }
}
