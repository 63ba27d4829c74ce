/*
 * Builds the sidebar runner for the user's favourite team. It asks the favourites manager for its
 * list, takes the first entry's tag id and name, adds the sport id from the tournament config, and
 * wraps them in a FavouriteTeamSidebarRunner. When the list is null or empty it returns null
 * instead of a runner, so whatever calls build must cope with no result.
 */
package ru.pelrorex.modules.match.runners.sidebar.team;

import android.content.Context;

import java.util.List;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.CollectionUtils;

public class FavouriteTeamSidebarRunnerFactory implements ISidebarRunnerFactory {
    private final Context context;
    private final TournamentEtalonConfig config;
    private final FavoritesManager favoritesManager;

    public FavouriteTeamSidebarRunnerFactory(Context context, TournamentEtalonConfig config,
                                             FavoritesManager favoritesManager) {
        this.context = context;
        this.config = config;
        this.favoritesManager = favoritesManager;
    }

    @Override
    public IRunner build(SidebarItemConfig config) {
        return buildFavouriteTeamRunner();
    }

    private IRunner buildFavouriteTeamRunner() {
        List<Favorite> favorites = favoritesManager.getFavorites(2);
        if (!CollectionUtils.emptyOrNull(favorites)) {
            // Only the first favourite is used; any later entries in the returned list have no
            // effect on the runner.
            return new FavouriteTeamSidebarRunner(favorites.get(0).getTagId(), config.getSportId(),
                    favorites.get(0).getName(), context);
        }

        return null;
    }
}
