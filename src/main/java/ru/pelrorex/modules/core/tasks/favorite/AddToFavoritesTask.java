/*
 * Adds one favorite. withParams stores it, and run saves it unless the favorites manager already
 * reports it. onSuccess then notifies the manager and, for favorites that need syncing, emits a
 * one-item sync list on the shared PublishSubject. onFailure only logs the error together with the
 * favorite.
 */
package ru.pelrorex.modules.core.tasks.favorite;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.favorites.FavoritesChangeEvent;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.tasks.ITask;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.storage.model.match.FavoriteSyncOperation;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.subjects.PublishSubject;

import timber.log.Timber;

public class AddToFavoritesTask implements ITask<Void> {
    private final FavoritesManager favoritesManager;
    private final PublishSubject<List<FavoriteSyncOperation>> syncFavOperationsChanged;
    /**
     * Set by withParams, which must be called before run; a null value makes run throw
     * NullPointerException.
     */
    private Favorite favorite;

    @Inject
    public AddToFavoritesTask(final FavoritesManager favoritesManager,
                              final PublishSubject<List<FavoriteSyncOperation>> syncFavOperationsChanged) {
        this.favoritesManager = favoritesManager;
        this.syncFavOperationsChanged = syncFavOperationsChanged;
    }

    public AddToFavoritesTask withParams(final Favorite favorite) {
        this.favorite = favorite;
        return this;
    }

    @Override
    public Void run(final TaskContext context) throws Exception {
        // types 2 and 4 are identified by tag id, all others by object id
        final long objectId = favorite.getType() == 2
                || favorite.getType() == 4
                ? favorite.getTagId()
                : favorite.getObjectId();
        // Example: a type 2 favorite with tag id 15 and object id 300 is checked as (2, 15), while
        // a type 1 favorite with the same ids is checked as (1, 300). A match skips the save.
        if (!favoritesManager.isFavorite(favorite.getType(), objectId)) {
            favorite.save();
        }
        return null;
    }

    @Override
    public void onSuccess(final TaskContext context, final Void result) {
        // Also runs when run skipped the save because the favorite already existed; the removal
        // task passes false in the same argument position.
        favoritesManager.favouritesUpdated(FavoritesChangeEvent.fromFavorite(favorite, true));
        if (Favorite.isNeedToSync(favorite)) {
            // The sync operation carries the tag id whatever the favorite's type is, with true as
            // its flag.
            final List<FavoriteSyncOperation> operations = CollectionUtils.list(
                    new FavoriteSyncOperation(favorite.getTagId(), true));
            syncFavOperationsChanged.onNext(operations);
        }
    }

    @Override
    public void onFailure(final TaskContext context, final Throwable error) {
        Timber.e(error, "Exception adding favorite: %s", favorite);
    }
}
