/*
 * Describes a batch of favorite additions or removals that FavoritesManager publishes to
 * subscribers, plus whether push subscriptions must be refreshed. Instances come only from the
 * static factories. These turn stored Favorite rows, sync-response entries or a single Favorite
 * into FavoriteChange records that share one added flag. Lombok supplies the getters, toString and
 * value equality over the change list and the flag.
 */
package ru.pelrorex.modules.core.favorites;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import ru.pelrorex.modules.core.api.model.FavTagsResponse;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.CollectionUtils;

@Getter
@ToString
@EqualsAndHashCode
public class FavoritesChangeEvent {

	/**
	 * Final, and filled only inside the factories. empty() or an empty source list leaves it with
	 * no entries, which isEmpty reports as true.
	 */
	private final List<FavoriteChange> changes = new ArrayList<>();
	private boolean needUpdatePushSubscriptions;

	private FavoritesChangeEvent() {
	}

	public static FavoritesChangeEvent fromFavorites(List<Favorite> list, boolean added,
	                                                 boolean needUpdatePushSubscriptions) {
		FavoritesChangeEvent event = new FavoritesChangeEvent();
		event.changes.addAll(CollectionUtils.convert(list, favorite -> new FavoritesChangeEvent.FavoriteChange(
				favorite.getObjectId(),
				favorite.getTagId(),
				favorite.getCategoryId(),
				added)));
		event.needUpdatePushSubscriptions = needUpdatePushSubscriptions;
		return event;
	}

	public static FavoritesChangeEvent fromFavorite(Favorite favorite, boolean added) {
		FavoritesChangeEvent event = new FavoritesChangeEvent();
		event.changes.add(new FavoritesChangeEvent.FavoriteChange(
				favorite.getObjectId(),
				favorite.getTagId(),
				favorite.getCategoryId(),
				added));
		// The list factories take this flag from the caller, but this one derives it from the row.
		// Types 1 and 2 need a push update, so a favorite of type 3 or 4 gives false.
		event.needUpdatePushSubscriptions = favorite.getType() == 1
				|| favorite.getType() == 2;
		return event;
	}

	public static FavoritesChangeEvent fromSync(List<FavTagsResponse.FavoriteInfo> list, boolean added,
	                                            boolean needUpdatePushSubscriptions) {
		FavoritesChangeEvent event = new FavoritesChangeEvent();
		// Sync entries carry a sport id, which is stored as the change's categoryId to match the
		// Favorite-based factories.
		event.changes.addAll(CollectionUtils.convert(list, info -> new FavoriteChange(
				info.getId(), info.getTagId(), info.getSportId(), added)));
		event.needUpdatePushSubscriptions = needUpdatePushSubscriptions;
		return event;
	}

	public static FavoritesChangeEvent empty() {
		return new FavoritesChangeEvent();
	}

	public boolean isEmpty() {
		return CollectionUtils.emptyOrNull(changes);
	}

	@Getter
	@AllArgsConstructor
	public static final class FavoriteChange {
		private long id;
		private long tagId;
		private long categoryId;
		private boolean added;
	}

}
