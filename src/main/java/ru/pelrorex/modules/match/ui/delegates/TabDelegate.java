/*
 * Tracks whether a team, player or tournament is a favorite, toggles that state, and links a
 * fragment pager to a tab strip. A caller first builds a Favorite with buildFavorite, which also
 * stores it for fabClicked, and then reads its state with setIsFavourite. Add and remove
 * operations run on an io thread through FavoritesManager, while the menu's add and remove items
 * switch at once. The pager must be passed to setViewPager before initTabsAndPager is called, and
 * onViewDestroyed drops both the pager and the adapter.
 */
package ru.pelrorex.modules.match.ui.delegates;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.api.sources.DataSource;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.ui.adapters.pager.FragmentAdapter;
import ru.pelrorex.modules.core.ui.delegates.base.FragmentDelegate;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.api.model.team.tournament.TournamentInfo;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamInfo;
import ru.pelrorex.modules.match.legacy.entities.FavoriteFactory;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class TabDelegate extends FragmentDelegate {

    private ViewPager viewPager;
    private String[] titles;
    private FragmentAdapter adapter;
    private MenuItem addItem;
    private MenuItem removeItem;
    /**
     * Holds only the latest add or remove operation, and each new one cancels the pending one
     * before it starts.
     */
    private Subscription subscription;
    private DataSource source;

    private FavoritesManager favoritesManager;
    /**
     * Set by buildFavorite and read by fabClicked, so the toolbar action works on the last item
     * built. It is null when the item type was not recognized.
     */
    private Favorite favourite;
    private boolean isFavorite;
    private Analytics analytics;
    private int[] titlesIds;
    private boolean firstLaunchTracked;

    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (firstLaunchTracked) {
            }

        }
    };

    /**
     * Each recognized type maps to FavoriteFactory with its own kind code. Teams pass their flag
     * id in the int array, while players and tournaments pass their sport id there. Any other
     * type, or null, yields null and also stores null.
     */
    public <T> Favorite buildFavorite(T item, Class<T> itemType) {

        if (item instanceof TeamInfo) {
            TeamInfo team = (TeamInfo) item;
            favourite = FavoriteFactory.newInstance(2, team.getSportId(), team.getId(), team.getName(), new int[]{team.getFlagId()}, team.getTagId(), team.getLogo());
        } else if (item instanceof PlayerInfo) {
            PlayerInfo playerInfo = (PlayerInfo) item;
            favourite = FavoriteFactory.newInstance(4, playerInfo.getSportId(), playerInfo.getId(), playerInfo.getName(), new int[]{playerInfo.getSportId()}, playerInfo.getTagId(), playerInfo.getAvatar());
        } else if (item instanceof TournamentInfo) {
            TournamentInfo tournament = (TournamentInfo) item;
            favourite = FavoriteFactory.newInstance(3, tournament.getSportId(), tournament.getId(), tournament.getName(), new int[]{tournament.getSportId()}, tournament.getTagId(), tournament.getLogo());
        } else {
            favourite = null;
        }
        return favourite;
    }

    /**
     * Looks the item up by its tag id, caches the answer for fabClicked and syncs the menu. The
     * favorite must be non-null.
     */
    public boolean setIsFavourite(int favType, Favorite favorite) {

        isFavorite = favoritesManager.isFavorite(favType, favorite.getTagId(), true);
        changeFavButton(isFavorite);
        return isFavorite;
    }

    public TabDelegate(FavoritesManager favoritesManager, DataSource source, int[] titlesIds, Analytics analytics) {
        this.favoritesManager = favoritesManager;
        this.source = source;
        this.analytics = analytics;
        this.titlesIds = titlesIds;
    }

    /**
     * Toggles on the cached flag rather than a fresh query, so setIsFavourite should have run
     * first to set it.
     */
    public void fabClicked() {
        if (isFavorite) {
            deleteFromFavorite(favourite);
        } else {
            addToFavorite(favourite);
        }
    }

    public void changeFavButton(boolean isFavorite) {
        // Both items exist only after initMenu has found them. Before that the state is kept here
        // and applied later by initMenu.
        if (addItem != null && removeItem != null) {
            addItem.setVisible(!isFavorite);
            removeItem.setVisible(isFavorite);
        }
    }

    public void deleteFromFavorite(Favorite favorite) {
        RxUtils.safeUnsubscribe(subscription);
        subscription = favoritesManager.removeFromFavourites(favorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, Timber::e);
        // The flag and the buttons flip right away without waiting for the operation. A failure is
        // only logged and does not revert them.
        isFavorite = false;
        changeFavButton(isFavorite);
    }

    public void addToFavorite(Favorite favorite) {
        RxUtils.safeUnsubscribe(subscription);
        subscription = favoritesManager.addToFavourites(favorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e)
                .subscribe(() -> Timber.d("add to favourites"), throwable -> { });
        // As with removal, the menu switches before the add completes, and an error goes only to
        // the log from doOnError.
        isFavorite = true;
        changeFavButton(isFavorite);
    }

    public void initMenu(Menu menu) {
        if (menu != null) {
            addItem = menu.findItem(R.id.menu_add_to_favorites);
            removeItem = menu.findItem(R.id.menu_remove_from_favorites);
            // Reapplies the current flag, so a menu created after setIsFavourite still shows the
            // right item.
            changeFavButton(isFavorite);
        }
    }

    public String[] getTitles(Resources resources, BaseFragment[] fragments, int[] titlesIds) {
        // Titles are built once and cached, so later calls return the same array whatever
        // fragments or ids are passed. The titlesIds argument, not the field, is read, and it
        // needs at least fragments.length entries.
        if (titles == null) {
            titles = new String[fragments.length];
            for (int i = 0; i < fragments.length; i++) {
                titles[i] = resources.getString(titlesIds[i]);
            }
        }
        return titles;

    }

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void onViewDestroyed() {
        if(adapter != null) {
            adapter = null;
        }
        if(viewPager != null) {
            viewPager = null;
        }
    }

    public void initTabsAndPager(FragmentAdapter adapter, boolean devideWidth, TabLayout tabLayout, int currentItem) {
        // True gives fixed mode with equal-width tabs; false falls back to scrollable tabs.
        Integer tabLayoutMode = devideWidth ? TabLayout.MODE_FIXED : null;
        this.adapter = adapter;
        viewPager.setAdapter(this.adapter);
        // Keeps up to four pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(4);

        tabLayout.setTabMode(tabLayoutMode != null ? tabLayoutMode : TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        // Selected after the tabs are linked, so the strip and the pager show the same page.
        viewPager.setCurrentItem(currentItem);
    }

    public FragmentAdapter buildAdapter(BaseFragment[] fragments, FragmentManager fragmentManager, Resources resources, int[] titlesIds) {
        return new FragmentAdapter(fragmentManager, getTitles(resources, fragments, titlesIds), fragments);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

}
