/*
 * Fixed set of content categories, each pairing a numeric id with a string resource for its name
 * and a drawable for its sidebar icon. Static helpers look a constant up by id and turn it into a
 * storage Category whose name is read from the given Context, so the enum and stored rows share
 * the same ids.
 */
package ru.pelrorex.modules.core.categories;

import android.content.Context;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.storage.model.categories.Category;

public enum Categories {
    ALL(0, R.string.category_all, R.drawable.ic_sidebar_empty),
    AUTO(227, R.string.category_auto, R.drawable.ic_sidebar_auto),
    BIATHLON(225, R.string.category_biathlon, R.drawable.ic_sidebar_biathlon),
    BOXING(213, R.string.category_boxing, R.drawable.ic_sidebar_boxing),
    HOCKEY(209, R.string.category_hockey, R.drawable.ic_sidebar_hockey),
    TENNIS(212, R.string.category_tennis, R.drawable.ic_sidebar_tennis),
    MAIN_PAGE(20160511, R.string.category_main, R.drawable.ic_sidebar_empty),
    FOOTBALL(208, R.string.category_football, R.drawable.ic_sidebar_football),
    BASKETBALL(210, R.string.category_basketball, R.drawable.ic_sidebar_basketball),
    MAIN_NEWS(20112015, R.string.category_main_news, R.drawable.ic_sidebar_empty),
    PERSONAL_FEED(12072014, R.string.category_personal, R.drawable.ic_sidebar_empty);

    public final long id;

    public final int nameRes;

    public final int iconRes;

    Categories(long id, int nameRes, int iconRes) {
        this.id = id;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public static Category create(Context context, Categories category) {
        Category result = new Category();
        result.setId(category.id);
        result.setName(context.getString(category.nameRes));
        return result;
    }

    /**
     * The id must match one of the constants, because byId returns null otherwise and that null is
     * passed straight to create.
     */
    public static Category create(Context context, long id) {
        return create(context, byId(id));
    }

    /**
     * Scans values() in declaration order and returns the first constant whose id equals the
     * argument, or null when none does; for example 208 gives FOOTBALL.
     */
    public static Categories byId(long id) {
        for (Categories category : values()) {
            if (category.id == id) {
                return category;
            }
        }
        return null;
    }

    public static boolean isFootball(long categoryId) {
        return categoryId == FOOTBALL.id;
    }

    public static boolean isHockey(long categoryId) {
        return categoryId == HOCKEY.id;
    }

    public static boolean isBasketball(long categoryId) {
        return categoryId == BASKETBALL.id;
    }
}
