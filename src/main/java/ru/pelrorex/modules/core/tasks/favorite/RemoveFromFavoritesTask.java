/*
 * Removes one or more favorites from the local database and then reports the removal. run deletes
 * the matching rows for each entry. onSuccess sends a change event to the favorites manager and
 * emits a sync operation list on the shared PublishSubject. onFailure logs the error once per
 * favorite. With an empty or null list, all three steps do nothing.
 */
package ru.pelrorex.modules.core.tasks.favorite;

import com.raizlabs.android.dbflow.sql.language.Delete;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.favorites.FavoritesChangeEvent;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.tasks.ITask;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.storage.model.match.FavoriteSyncOperation;
import ru.pelrorex.modules.storage.model.match.Favorite_Table;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.subjects.PublishSubject;

import timber.log.Timber;

public class RemoveFromFavoritesTask implements ITask<Void> {
	private final FavoritesManager favoritesManager;
	private PublishSubject<List<FavoriteSyncOperation>> syncFavOperationsChanged;
	/**
	 * Stored as passed, without a copy, so any change the caller makes to the list before
	 * onSuccess or onFailure shows up there.
	 */
	private List<Favorite> toRemove;

	@Inject
	public RemoveFromFavoritesTask(final FavoritesManager favoritesManager,
								   final PublishSubject<List<FavoriteSyncOperation>> syncFavOperationsChanged) {
		this.syncFavOperationsChanged = syncFavOperationsChanged;
		this.favoritesManager = favoritesManager;
	}

	public RemoveFromFavoritesTask withParams(final List<Favorite> favorites) {
		toRemove = favorites;
		return this;
	}

	public RemoveFromFavoritesTask withParams(final Favorite fav) {
		// Wraps a single favorite in a one-element list so every later step handles both forms the
		// same way.
		toRemove = CollectionUtils.list(fav);
		return this;
	}

	@Override
	public Void run(final TaskContext context) throws Exception {
		if (CollectionUtils.notEmpty(toRemove)) {
			for (final Favorite favorite : toRemove) {
				// types 2 and 4 are identified by tag id, all others by object id
				final boolean useTag = favorite.getType() == 2
						|| favorite.getType() == 4;
				// Category id also narrows each delete. Example: a type 4 favorite in category 3
				// with tag id 9 deletes the rows where type is 4, categoryId is 3 and tagId is 9.
				Delete.table(
						Favorite.class,
						Favorite_Table.type.eq(favorite.getType()),
						Favorite_Table.categoryId.eq(favorite.getCategoryId()),
						useTag
								? Favorite_Table.tagId.eq(favorite.getTagId())
								: Favorite_Table.objectId.eq(favorite.getObjectId()));
			}
		}
		return null;
	}

	@Override
		public void onSuccess(final TaskContext context, final Void result) {
		if (CollectionUtils.notEmpty(toRemove)) {
			// True when any favorite being removed has type 1 or 2; the flag is passed into the
			// change event.
			final boolean includingSubscrips = CollectionUtils.contains(toRemove,
					favorite -> favorite.getType() == 1
							|| favorite.getType() == 2);
			final FavoritesChangeEvent event = FavoritesChangeEvent.fromFavorites(toRemove, false,
					includingSubscrips);
			favoritesManager.favouritesUpdated(event);
			final List<FavoriteSyncOperation> operations = CollectionUtils.convert(toRemove,
					favorite -> {
						// A favorite whose type needs no sync, or whose tag id is 0, maps to null;
						// any other favorite maps to an operation with its tag id and false.
						if (Favorite.isNeedToSync(favorite.getType())
								&& favorite.getTagId() != 0) {
							return new FavoriteSyncOperation(favorite.getTagId(), false);
						} else {
							return null;
						}
					});
			syncFavOperationsChanged.onNext(operations);
		}
	}

	@Override
	public void onFailure(final TaskContext context, final Throwable error) {
		if (CollectionUtils.notEmpty(toRemove)) {
			// Every favorite in the list is logged with the same error, since the failure cannot
			// be tied to a single entry.
			CollectionUtils.perform(toRemove,
					favorite -> Timber.e(error, "Failed to remove favorite: %s", favorite));
		}
	}
}
