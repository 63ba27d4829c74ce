package ru.pelrorex.modules.match.legacy.entities;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.Favorable;
import ru.pelrorex.modules.match.legacy.api.model.Flag;

/**
 * A tournament of the tournament lists, with the countries it belongs to.
 */
public class Tournament implements Favorable {

    private long id;
    private String name;
    /**
     * Compare with Type.id through Type.forId, which gives null for an unknown id.
     */
    private int typeId;
    private Flag[] flags;
    /**
     * Transient keeps the favourite mark out of the serialized form. It is set locally through
     * Favorable after loading.
     */
    private transient boolean favorite;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTypeId() {
        return typeId;
    }

    public Flag[] getFlags() {
        return flags;
    }

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * The tabs of the tournament lists. POPULAR is a list of its own, the others are the server's
     * tournament types; NATIONAL tournaments are grouped by country.
     */
    public enum Type {
        POPULAR(0, R.string.tournaments_popular, false),
        NATIONAL(1, R.string.tournaments_national, true),
        INTERNATIONAL(2, R.string.tournaments_international, false),
        COUNTRIES(3, R.string.tournaments_countries, false);

        public final int id;
        public final int nameResId;
        /**
         * Only NATIONAL has this set, so only its list is grouped by country.
         */
        public final boolean sortByCountry;

        Type(int id, int nameResId, boolean sortByCountry) {
            this.id = id;
            this.nameResId = nameResId;
            this.sortByCountry = sortByCountry;
        }

        /**
         * Null for an id of no known type.
         */
        public static Type forId(int id) {
            // A linear scan over the four values. Callers must handle the null return for an id of
            // no known type.
            for (Type type : values()) {
                if (type.id == id) return type;
            }
            return null;
        }
    }
}
