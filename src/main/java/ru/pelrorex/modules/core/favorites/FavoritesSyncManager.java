/*
 * Keeps the user's favorites in step with the server. New local add or remove operations arrive
 * through a shared subject. They are stored as FavoriteSyncOperation rows and sent at once, and
 * the rows are deleted only after the server reports success, so unsent ones stay for a later
 * sync(). A full sync runs on login or while the need_fav_sync preference is set: it turns the
 * favorites from getFavoritesExcludeMatches into add operations, first fetching missing tournament
 * tag ids, sends them, then replaces local favorite tags with the server list. start() wires the
 * subscriptions, and results are reported through the sync-state subject.
 */
package ru.pelrorex.modules.core.favorites;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.inject.Named;

import ru.pelrorex.modules.core.api.FavoritesApi;
import ru.pelrorex.modules.core.api.model.FavTagsResponse;
import ru.pelrorex.modules.core.api.model.FavoriteOperationResponse;
import ru.pelrorex.modules.core.api.model.TournamentFavoriteData;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.cache.ICleanUpManager;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ApplicationType;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.storage.SportsDatabase;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.storage.model.match.FavoriteSyncOperation;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

@Singleton
public class FavoritesSyncManager {

	private final FavoritesApi api;
	private final FavoritesManager favManager;
	private final AuthManager authManager;
	private final ApplicationConfig config;
	private final ICleanUpManager cleanUpManager;

	private final PreferencesAdapter prefs;
	/**
	 * Receives true after a sync rewrites local favorites and false when any step of it throws;
	 * nothing is emitted when the server rejects the sent operations.
	 */
	private BehaviorSubject<Boolean> favSyncStateChanged;
	/**
	 * Source of newly made local operations; start() subscribes to it and forwards them to storage
	 * and the server.
	 */
	private PublishSubject<List<FavoriteSyncOperation>> syncFavOperationsChanged;

	@Inject
	public FavoritesSyncManager(FavoritesApi api, AuthManager authManager, ApplicationConfig config,
			FavoritesManager favManager, AppPreferences preferences, ICleanUpManager cleanUpManager,
			@Named("fav_sync_state") BehaviorSubject<Boolean> favSyncStateChanged, PublishSubject<List<FavoriteSyncOperation>> syncFavOperationsChanged) {
		this.api = api;
		this.favManager = favManager;
		this.authManager = authManager;
		this.config = config;
		this.cleanUpManager = cleanUpManager;
		this.favSyncStateChanged = favSyncStateChanged;
		this.syncFavOperationsChanged = syncFavOperationsChanged;
		prefs = preferences.getAdapter();
	}

	/**
	 * Each call adds two more subscriptions, so call it once. Incoming operations are ignored
	 * while unauthorized, and any with tag id 0 are dropped before saving. Every login sets
	 * need_fav_sync, but the full sync starts right away only for FLAGMAN builds.
	 */
	public void start() {
		//add favorite sync operations to the server
		syncFavOperationsChanged.filter(operations -> authManager.isUserAuthorized() && CollectionUtils.notEmpty(operations))
				.map(favOperations -> CollectionUtils.filter(favOperations, operation -> operation.getTagId() != 0))
				.subscribe(favOperations -> addFavoriteOperations(favOperations));

		//perform sync when the user gets authorized
		authManager.onAuthorizationStateChanged()
				.filter(authorized -> authorized)
				.doOnNext(authorized -> prefs.put("need_fav_sync", true))
				.filter(authorized -> config.applicationType == ApplicationType.FLAGMAN)
				.subscribe(authorized -> syncFavorites());
	}

	/**
	 * Does nothing for unauthorized users or non-FLAGMAN builds. The preference defaults to true,
	 * so the first call does a full sync; once a full sync succeeds, later calls only push stored,
	 * unsent operations before reloading from the server.
	 */
	public void sync() {
		if (authManager.isNotAuthorized()) {
			return;
		}
		if (config.applicationType != ApplicationType.FLAGMAN) {
			return;
		}

		if (prefs.get("need_fav_sync", true)) {
			syncFavorites();
		} else {
			syncUncompletedOperations();
		}
	}

	/**
	 * Sends local favorites to the server as add operations, then rewrites local favorites with server favorites.
	 */
	private void syncFavorites() {
		Observable<List<FavoriteSyncOperation>> localFavoritesObservable = favManager.getFavoritesExcludeMatches()
				.flatMap(favs -> completeTournamentFavoriteWithTagId(favs))
				.flatMapIterable(favorites -> favorites)
				.map(fav -> new FavoriteSyncOperation(fav.getTagId(), true))
				.toList();

		syncOperations(localFavoritesObservable, true);
	}

	/**
	 * All type 3 favorites with no tag id are resolved by one server request. Each one found in
	 * the response gets its tag id set and is updated in the database, while ones missing from the
	 * response keep tag id 0. Emits the same list it received, changed in place.
	 */
	private Observable<List<Favorite>> completeTournamentFavoriteWithTagId(List<Favorite> localTagFavorites) {
		// Yields the object id only for unresolved type 3 favorites and null for the others.
		List<Long> tournIds = CollectionUtils.convert(localTagFavorites, fav -> {
			//Local tournament favs doesn't have tag_id. So loading them from server
			if (fav.getType() == 3 && fav.getTagId() == 0) {
				return fav.getObjectId();
			}
			return null;
		});
		if (CollectionUtils.emptyOrNull(tournIds)) {
			return Observable.just(localTagFavorites);
		}

		// The ids go to the server as one parameter, divided by ",".
		String tournIdsStr = StringUtils.concatThroughDivider(",", tournIds);
		return api.getTournamentsData(tournIdsStr)
				.flatMap(tournsData -> {
					for (Favorite tourn : localTagFavorites) {
						if (tourn.getType() != 3 || tourn.getTagId() != 0) {
							continue;
						}
						TournamentFavoriteData data = CollectionUtils.find(tournsData, item -> item.getId() == tourn.getObjectId());
						if (data != null) {
							tourn.setTagId(data.getTagId());
							tourn.update();
						}
					}
					return Observable.just(localTagFavorites);
				});
	}

	private void syncUncompletedOperations() {
		Observable<List<FavoriteSyncOperation>> loadOperationsObservable = loadOperations();
		syncOperations(loadOperationsObservable, false);
	}

	/**
	 * An empty operation list becomes a blank response, so the chain still clears stored
	 * operations and reloads from the server. A non-empty list is sent, and a failed response is
	 * filtered out, which ends the chain with no clearing, reload or signal. Any thrown error
	 * reports false.
	 */
	private void syncOperations(Observable<List<FavoriteSyncOperation>> loadOperationsObservable, boolean excludeProgramDateFavorites) {
		loadOperationsObservable
				.flatMap(operations -> {
					if (CollectionUtils.emptyOrNull(operations)) {
						return Observable.just(new FavoriteOperationResponse());
					} else {
						return sendOperationsToServer(operations).filter(FavoriteOperationResponse::isSuccess);
					}
				})
				.doOnNext(success -> {
					//clean operations after successful server operations
					clearOperations();
				})
				.flatMap(success -> loadFavoritesFromServer())
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(
						response -> {
							// The flag is true only when called from syncFavorites, where success
							// also clears need_fav_sync.
							onServerFavoritesLoaded(response, excludeProgramDateFavorites);
							favSyncStateChanged.onNext(true);
						},
						error -> {
							Timber.e(error, "Synchronization failed");
							favSyncStateChanged.onNext(false);
						});
	}

	/**
	 * Sends local operations to the server.
	 */
	private void checkOperations(Observable<List<FavoriteSyncOperation>> operationsObservable) {
		// An empty list sends nothing. On a server error the stored rows stay, so a later sync()
		// sends them again; on success all stored rows are deleted and dependent caches are
		// cleaned.
		operationsObservable
				.flatMap(operations -> {
					if (CollectionUtils.emptyOrNull(operations)) {
						return Observable.empty();
					} else {
						return sendOperationsToServer(operations);
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(
						response -> {
							if (response.isSuccess()) {
								//clean operations after successful save
								clearOperations();
								cleanUpManager.cleanUpOnUserFavoritesChanged();
								Timber.d("Sending favorites to server completed with success");
							} else {
								Timber.e("Sending favorites to server completed with server error");
							}
						},
						error -> {
							Timber.e(error, "Sending favorites to server failed");
						});
	}

	/**
	 * Adds new favorite operations to local storage and sends them to the server.
	 */
	private void addFavoriteOperations(List<FavoriteSyncOperation> operations) {
		// Reloads every stored row after saving, so earlier unsent operations go out together with
		// the new ones.
		checkOperations(saveOperation(operations).flatMap(success -> loadOperations()));
	}

	/**
	 * Existing favorite tags are cleared first and each server entry is saved as new, so local
	 * tags the server lacks are dropped.
	 */
	private void onServerFavoritesLoaded(FavTagsResponse response, boolean excludeProgramDateFavorites) {
		Timber.d("Rewriting local favorites with server favorites");

		favManager.silentlyClearFavoriteTags();

		//add items from the server
		for (FavTagsResponse.FavoriteInfo info : response.getTags()) {
			createFavorite(info).save();
		}

		favManager.getFavouritesChangeSubject().onNext(FavoritesChangeEvent.fromSync(response.getTags(), true, true));

		// Clearing the flag makes later sync() calls only push pending operations instead of
		// resending every favorite.
		if (excludeProgramDateFavorites) {
			prefs.put("need_fav_sync", false);
		}

		Timber.d("Synchronization finished with success");
	}

	/**
	 * Example: operations add 5, remove 8, add 9 split into adds {5, 9} and removes {8}; a group
	 * with no entries is sent as null.
	 */
	private Observable<FavoriteOperationResponse> sendOperationsToServer(List<FavoriteSyncOperation> operations) {
		List<FavoriteSyncOperation> addedTags = CollectionUtils.filter(operations, FavoriteSyncOperation::isAdd);
		List<FavoriteSyncOperation> removedTags = CollectionUtils.filter(operations, operation -> !operation.isAdd());
		return api.favoriteTagsOperation(formOperationString(addedTags), formOperationString(removedTags));
	}

	private Observable<FavTagsResponse> loadFavoritesFromServer() {
		return api.loadServerFavorites(authManager.getLogin(), 0, 150);
	}

	/**
	 * fromCallable defers the query until subscription, so it runs on the io scheduler that both
	 * callers subscribe on.
	 */
	private Observable<List<FavoriteSyncOperation>> loadOperations() {
		return Observable.fromCallable(() -> SQLite.select().from(FavoriteSyncOperation.class).queryList());
	}

	/**
	 * All rows are saved in one database transaction; the emitted true only triggers the next
	 * step.
	 */
	private Observable<Boolean> saveOperation(List<FavoriteSyncOperation> operations) {
		return Observable.fromCallable(() -> {
			FlowManager.getDatabase(SportsDatabase.class).executeTransaction(databaseWrapper -> CollectionUtils.perform(operations, BaseModel::save));
			return true;
		});
	}

	/**
	 * Deletes every stored operation, not only the ones just sent.
	 */
	public void clearOperations() {
		SQLite.delete().from(FavoriteSyncOperation.class).query();
	}

	/**
	 * An empty or null group gives null rather than an empty string.
	 */
	private static String formOperationString(List<FavoriteSyncOperation> operations) {
		if (CollectionUtils.emptyOrNull(operations)) {
			return null;
		}
		return StringUtils.concatThroughDivider(",", CollectionUtils.convert(operations, op -> String.valueOf(op.getTagId())));
	}

	/**
	 * The type comes from Favorite.fromTagType. Type 3 entries store the country id as their only
	 * flag id, and the others store the logo as image url. The time is set to the moment of
	 * creation, not to a server value.
	 */
	private static Favorite createFavorite(FavTagsResponse.FavoriteInfo info) {
		Favorite fav = new Favorite();
		int type = Favorite.fromTagType(info.getTagType());
		fav.setType(type);
		fav.setTime(System.currentTimeMillis());
		fav.setObjectId(info.getId());
		fav.setTagId(info.getTagId());
		fav.setName(info.getName());
		fav.setCategoryId(info.getSportId());
		if (type == 3) {
			fav.setFlagIds(new int[]{info.getCountryId()});
		} else {
			fav.setImageUrl(info.getLogo());
		}
		return fav;
	}
}
