/*
 * Builds Favorite storage records. Every overload ends in the seven-argument newInstance and fills
 * missing values with a tag id of 0L, a null image or an empty flag array. The TagInfo overload
 * maps the tag type to the numeric favourite type. The search-result overload sets type 0, and the
 * Tournament overload fixes type 3 and turns the tournament's flags into ids.
 */
package ru.pelrorex.modules.match.legacy.entities;

import ru.pelrorex.modules.core.api.model.SearchTagResult;
import ru.pelrorex.modules.core.entities.search.TagInfo;
import ru.pelrorex.modules.match.legacy.util.FlagExtensions;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.storage.model.match.TagType;

/**
 * Builds favourites. Types: 1 match, 2 team, 3 tournament, 4 player. Teams and players are known
 * by their tag id, tournaments by their object id.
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
        return favorite;
    }

    public static Favorite newInstance(int type, long categoryId, long objectId, String name, int[] flagIds, long tagId) {
        return newInstance(type, categoryId, objectId, name, flagIds, tagId, null);
    }

    public static Favorite newInstance(int type, long categoryId, long objectId, String name, int[] flagIds) {
        return newInstance(type, categoryId, objectId, name, flagIds, 0L, null);
    }

    /**
     * A tag found by search; its tag type must be set.
     */
    public static Favorite newInstance(TagInfo tagInfo) {
        // Throws NullPointerException if the tag type is null, because a switch on a null enum
        // does.
        int type = toFavoriteType(tagInfo.getTagType());
        // Flag id 0 means no flag, so it becomes an empty array rather than {0}; e.g. flag 7 gives
        // {7}.
        int[] flags = tagInfo.getFlagId() != 0 ? new int[]{tagInfo.getFlagId()} : new int[0];
        return newInstance(type, tagInfo.getCategoryId(), tagInfo.getId(), tagInfo.getTagName(), flags,
                tagInfo.getTagId(), tagInfo.getLogoUrl());
    }

    /**
     * A team or player picked from the search results; the caller sets the type.
     */
    public static Favorite newInstance(long categoryId, SearchTagResult result) {
        return newInstance(0, categoryId, result.getId(), result.getName(), new int[0], result.getTagId(),
                result.getImageUrl());
    }

    public static Favorite newInstance(long categoryId, Tournament tournament) {
        // Goes through the five-argument overload, so the tag id is 0 and the image is null.
        return newInstance(3, categoryId, tournament.getId(), tournament.getName(),
                FlagExtensions.toIds(tournament.getFlags()));
    }

    private static int toFavoriteType(TagType tagType) {
        switch (tagType) {
            case TEAM:
                return 2;
            case PLAYER:
                return 4;
            default:
                // Any other tag type, tournament included, maps to 3: TEAM gives 2, PLAYER gives
                // 4, anything else gives 3.
                return 3;
        }
    }
}
