/*
 * Keeps the user's favorites in the local Favorite table through DBFlow queries. The add and
 * remove methods return lazy Completables. On subscription they write or delete the row, push a
 * FavoritesChangeEvent to favouritesChangeSubject for in-app listeners, then push a
 * FavoriteSyncOperation list to the injected syncFavChanged subject. The other methods are
 * synchronous reads, counts and silent bulk deletes by favorite type and category. Static helpers
 * turn a TagInfo into a Favorite row and a TagType into the numeric favorite type stored in the
 * type column.
 */
package ru.pelrorex.modules.core.favorites;

import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.pelrorex.modules.core.entities.search.TagInfo;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.storage.model.match.FavoriteSyncOperation;
import ru.pelrorex.modules.storage.model.match.Favorite_Table;
import ru.pelrorex.modules.storage.model.match.TagType;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Completable;
import rx.Observable;
import rx.subjects.PublishSubject;

@Singleton
public class FavoritesManager {

	/**
	 * Injected shared subject. Each emission is a one-element list naming the id (the tag id, or
	 * the object id when the tag id is 0) and whether it was added.
	 */
	private final PublishSubject<List<FavoriteSyncOperation>> syncFavChanged;

	/**
	 * Sorts by name ascending with null names last: the names "B", null, "A" come out as "A", "B",
	 * null.
	 */
	public static final Comparator<Favorite> FAVORITE_COMPARATOR = (lhs, rhs) -> {
		String nameLeft = lhs.getName();
		String nameRight = rhs.getName();
		if (nameLeft == null && nameRight == null) {
			return 0;
		}
		if (nameLeft != null && nameRight == null) {
			return -1;
		}
		if (nameLeft == null) {
			return 1;
		}
		return nameLeft.compareTo(nameRight);
	};

	/**
	 * As a PublishSubject it delivers only events emitted after a listener subscribes, so earlier
	 * changes are not replayed.
	 */
	private PublishSubject<FavoritesChangeEvent> favouritesChangeSubject = PublishSubject.create();

	@Inject
	public FavoritesManager(PublishSubject<List<FavoriteSyncOperation>> syncFavChanged) {
		this.syncFavChanged = syncFavChanged;
	}

	/**
	 * Nothing runs until the Completable is subscribed. If a row of this type already has the
	 * tag's real id as its objectId, the stream becomes empty and completes with no save and no
	 * events. Otherwise the new row is saved first, so listeners reacting to the event already
	 * find it in the table.
	 */
	public Completable addToFavourites(TagInfo tag, int type) {
		return Observable.just(tag)
				.flatMap(t -> {
					if (isFavorite(type, t.getRealId())) {
						return Observable.empty();
					} else {
						return Observable.just(t);
					}
				})
				.map(t -> fromSearchTag(tag, type))
				.map(favorite -> {
					favorite.save();
					return favorite;
				})
				.doOnNext(favorite -> favouritesUpdated(FavoritesChangeEvent.fromFavorite(favorite, true)))
				.doOnNext(favorite -> syncFavChanged.onNext(
						CollectionUtils.list(new FavoriteSyncOperation(
								favorite.getTagId() == 0 ? favorite.getObjectId() : favorite.getTagId(),
								true))))
				.toCompletable();
	}

	/**
	 * Saves the given row without the duplicate check of the TagInfo overload, then emits the same
	 * two notifications.
	 */
	public Completable addToFavourites(Favorite tag) {
		return Observable.just(tag)
				.map(favorite -> {
					favorite.save();
					return favorite;
				})
				.doOnNext(favorite -> favouritesUpdated(FavoritesChangeEvent.fromFavorite(favorite, true)))
				.doOnNext(favorite -> syncFavChanged.onNext(
						CollectionUtils.list(new FavoriteSyncOperation(
								favorite.getTagId() == 0 ? favorite.getObjectId() : favorite.getTagId(),
								true))))
				.toCompletable();
	}

	/**
	 * Builds a Favorite from the tag only to get the match keys and the event data. The delete
	 * matches type and category, plus tagId or objectId (chosen by isTag) equal to its real id.
	 */
	public Completable removeFromFavourites(TagInfo tag, int type) {
		return Observable.just(tag)
				.map(t -> fromSearchTag(tag, type))
				.map(f -> {
					Where where = SQLite.delete().from(Favorite.class).where(Favorite_Table.type.eq(f.getType()));
					where.and(Favorite_Table.categoryId.eq(f.getCategoryId()));
					where.and(f.isTag() ? Favorite_Table.tagId.eq(f.getRealId()) : Favorite_Table.objectId.eq(f.getRealId()));
					where.query();
					return f;
				})
				.doOnNext(favorite -> favouritesUpdated(FavoritesChangeEvent.fromFavorite(favorite, false)))
				.doOnNext(favorite -> syncFavChanged.onNext(
						CollectionUtils.list(new FavoriteSyncOperation(
								favorite.getTagId() == 0 ? favorite.getObjectId() : favorite.getTagId(),
								false))))
				.toCompletable();
	}

	/**
	 * Runs the same delete and notifications as the TagInfo overload, keyed on the given row.
	 */
	public Completable removeFromFavourites(Favorite tag) {
		return Observable.just(tag)
				.map(f -> {
					Where where = SQLite.delete().from(Favorite.class).where(Favorite_Table.type.eq(f.getType()));
					where.and(Favorite_Table.categoryId.eq(f.getCategoryId()));
					where.and(f.isTag() ? Favorite_Table.tagId.eq(f.getRealId()) : Favorite_Table.objectId.eq(f.getRealId()));
					where.query();
					return f;
				})
				.doOnNext(favorite -> favouritesUpdated(FavoritesChangeEvent.fromFavorite(favorite, false)))
				.doOnNext(favorite -> syncFavChanged.onNext(
						CollectionUtils.list(new FavoriteSyncOperation(
								favorite.getTagId() == 0 ? favorite.getObjectId() : favorite.getTagId(),
								false))))
				.toCompletable();
	}

	/**
	 * Counts rows of the type whose tagId (withId true) or objectId (withId false) equals the
	 * given id.
	 */
	public boolean isFavorite(int type, long tagId, boolean withId) {
		Where where = SQLite.selectCountOf().from(Favorite.class).where(Favorite_Table.type.eq(type));
		where.and(withId ? Favorite_Table.tagId.eq(tagId) : Favorite_Table.objectId.eq(tagId));

		return where.count() > 0;
	}

	public boolean isFavorite(int type, long tagId) {
		return isFavorite(type, tagId, false);
	}

	/**
	 * getFavorites runs as soon as this is called, not on subscription; the Observable only emits
	 * that finished list.
	 */
	public Observable<List<Favorite>> rxGetFavorites(int type) {
		return Observable.just(getFavorites(type));
	}

	/**
	 * Runs one query per type in array order and concatenates the results; an empty array gives an
	 * empty list.
	 */
	public Observable<List<Favorite>> rxGetFavorites(int[] favType) {
		List<Favorite> list = new ArrayList<>();
		for (int aFavType : favType) {
			List<Favorite> typeList = getFavorites(aFavType);
			list.addAll(typeList);
		}
		return Observable.just(list);
	}

	public List<Favorite> getFavorites(int favouriteType) {
		return new Select().from(Favorite.class).where(Favorite_Table.type.eq(favouriteType)).queryList();
	}

	public List<Favorite> getFavorites(int type, long categoryId) {
		Where where = new Select().from(Favorite.class).where(Favorite_Table.type.eq(type));
		where.and(Favorite_Table.categoryId.eq(categoryId));
		return where.queryList();
	}

	/**
	 * Returns only rows whose time is at or after the given value; fromSearchTag sets time to
	 * System.currentTimeMillis().
	 */
	public List<Favorite> getFavorites(int type, long categoryId, long time) {
		Where where = new Select().from(Favorite.class).where(Favorite_Table.type.eq(type));
		where.and(Favorite_Table.categoryId.eq(categoryId));
		where.and(Favorite_Table.time.greaterThanOrEq(time));
		return where.queryList();
	}

	// type 1 is matches
	public List<Favorite> getFavorites(long categoryId) {
		Where where = new Select().from(Favorite.class).where(Favorite_Table.type.isNot(1));
		where.and(Favorite_Table.categoryId.eq(categoryId));

		return where.queryList();
	}

	/**
	 * Deletes each row whose type is not 1, one by one, without publishing any event or sync
	 * operation.
	 */
	public void silentlyClearFavoriteTags() {
		List<Favorite> list = getFavouritesWithExclude(1);
		CollectionUtils.perform(list, BaseModel::delete);
	}

	/**
	 * Works the same way, but keeps both the type 1 and the type 2 rows.
	 */
	public void silentlyClearFavoriteTagsExceptTeam() {
		List<Favorite> list = getFavouritesWithExclude(1, 2);
		CollectionUtils.perform(list, BaseModel::delete);
	}

	public Observable<List<Favorite>> rxGetFavouritesWithExclude(int type) {
		return Observable.just(getFavouritesWithExclude(type));
	}

	/**
	 * Needs at least one type, because types[0] is read directly and an empty call throws
	 * ArrayIndexOutOfBoundsException. The first type is passed on its own and again inside the
	 * boxed array, which leaves the NOT IN result unchanged.
	 */
	private List<Favorite> getFavouritesWithExclude(int... types) {
		return new Select()
				.from(Favorite.class)
				.where(Favorite_Table.type.notIn(types[0], CollectionUtils.box(types)))
				.queryList();
	}

	public boolean hasFavoritesExcludeMatches(long categoryId) {
		return getFavoritesCountExcludeMatches(categoryId) > 0;
	}

	public Observable<List<Favorite>> getFavoritesExcludeMatches() {
		return Observable.fromCallable(() -> SQLite.select().from(Favorite.class).where(Favorite_Table.type.isNot(1)).queryList());
	}

	public int getFavoritesCountExcludeMatches() {
		// The long count is cast to int, which would wrap above Integer.MAX_VALUE.
		long count = SQLite.selectCountOf().from(Favorite.class).where(Favorite_Table.type.isNot(1)).count();
		return (int) count;
	}

	public int getFavoritesCountExcludeMatches(long categoryId) {
		Where where = SQLite.selectCountOf().from(Favorite.class).where(Favorite_Table.type.isNot(1));
		where.and(Favorite_Table.categoryId.eq(categoryId));

		long count = where.count();

		return (int) count;
	}

	/**
	 * Runs the same type-not-1 count as getFavoritesCountExcludeMatches().
	 */
	public int getTotalFavoritesCount() {
		long count = SQLite.selectCountOf().from(Favorite.class).where(Favorite_Table.type.isNot(1)).count();
		return (int) count;
	}

	public long[] getIds(int type, long categoryId, boolean isTag) {
		// An afterTime of -1, with the strict greaterThan below, keeps every row whose time is 0
		// or more.
		return getIds(type, categoryId, isTag, -1);
	}

	public long[] getIds(int type, long categoryId, boolean isTag, long afterTime) {
		// Selects a single column, tagId or objectId depending on isTag, so column index 0 below
		// reads it.
		Where where = SQLite.select(isTag ? Favorite_Table.tagId : Favorite_Table.objectId)
				.from(Favorite.class).where(Favorite_Table.type.eq(type));
		where.and(Favorite_Table.categoryId.eq(categoryId));
		where.and(Favorite_Table.time.greaterThan(afterTime));

		Cursor cursor = where.query();
		// Stays empty when the query returns no cursor or no rows. Otherwise the array is sized
		// from the cursor's row count and filled in cursor order.
		long[] result = CollectionUtils.EMPTY_LONG_ARRAY();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int index = 0;
				result = new long[cursor.getCount()];
				while (!cursor.isAfterLast()) {
					result[index] = cursor.getLong(0);
					cursor.moveToNext();
					index++;
				}
			}
			// Closed whenever it is non-null, including when it has no rows.
			cursor.close();
		}

		return result;
	}

	public void favouritesUpdated(FavoritesChangeEvent event) {
		favouritesChangeSubject.onNext(event);
	}

	public PublishSubject<FavoritesChangeEvent> getFavouritesChangeSubject() {
		return favouritesChangeSubject;
	}

	/**
	 * Copies id into objectId and tagId as they are, along with name, logo and category; time is
	 * the current epoch milliseconds. The favorite flag is not copied.
	 */
	public static Favorite fromSearchTag(TagInfo searchTag, int favouriteType) {
		Favorite favourite = new Favorite();
		favourite.setCategoryId(searchTag.getCategoryId());
		favourite.setObjectId(searchTag.getId());
		favourite.setTagId(searchTag.getTagId());

		favourite.setName(searchTag.getTagName());
		favourite.setTime(System.currentTimeMillis());

		favourite.setImageUrl(searchTag.getLogoUrl());

		favourite.setType(favouriteType);

		// type 3 is tournaments
		if (favouriteType == 3) {
			// Only type 3 rows get flag ids: a one-element array holding the tag's flagId.
			favourite.setFlagIds(new int[]{searchTag.getFlagId()});
		}

		return favourite;
	}

	public static int[] toFavouriteTypes(TagType[] tagTypes) {
		int[] result = new int[tagTypes.length];
		for (int i = 0; i < tagTypes.length; i++) {
			result[i] = toFavoriteType(tagTypes[i]);
		}
		return result;
	}

	/**
	 * PLAYER gives 4, TEAM 2 and TOURNAMENT 3. Any other constant falls through to the exception,
	 * and a null tagType throws NullPointerException at the switch.
	 */
	public static int toFavoriteType(TagType tagType) {
		switch (tagType) {
			case PLAYER:
				return 4;
			case TEAM:
				return 2;
			case TOURNAMENT:
				return 3;
		}
		throw new IllegalStateException("should not ever happens");
	}
}
