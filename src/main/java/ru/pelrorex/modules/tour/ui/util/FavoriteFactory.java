/*
 * Fills a new Favorite with the given fields and stamps it with the current wall-clock time in
 * milliseconds. Nothing is checked, so the type, ids and null values are stored as passed.
 */
package ru.pelrorex.modules.tour.ui.util;

import ru.pelrorex.modules.storage.model.match.Favorite;

/**
 * Builds favourites. Types: 1 match, 2 team, 3 tournament, 4 player.
 */
public class FavoriteFactory {

    public static Favorite newInstance(int type, long categoryId, long objectId, String name, int[] flagIds,
                                       long tagId, String imageUrl) {
        Favorite favorite = new Favorite();
        favorite.setType(type);
        favorite.setCategoryId(categoryId);
        favorite.setObjectId(objectId);
        favorite.setName(name);
        favorite.setFlagIds(flagIds);
        favorite.setTagId(tagId);
        favorite.setImageUrl(imageUrl);
        // The timestamp marks when the object was built, not when it is later stored.
        favorite.setTime(System.currentTimeMillis());
        return favorite;
    }
}
