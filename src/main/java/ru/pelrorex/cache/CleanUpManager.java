/*
 * Deletes or expires the cached personal feeds in two steps. cleanUpOnLogout deletes the personal
 * feed rows, the matching status row and all feed chunk rows inside one database transaction, then
 * calls cleanUpOnUserFavoritesChanged. That method marks the extended personal feed expired and
 * resets the stored last-cache times to zero. The favourites path runs the second step alone and
 * leaves the rows in place.
 */
package ru.pelrorex.cache;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.pelrorex.modules.core.cache.ICleanUpManager;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.feed.extended.cache.personalfeed.PersonalFeedCacheManager;
import ru.pelrorex.modules.storage.SportsDatabase;
import ru.pelrorex.modules.storage.model.feed.FeedCache;
import ru.pelrorex.modules.storage.model.feed.FeedCache_Table;
import ru.pelrorex.modules.storage.model.personalfeed.PersonalFeedChunkCache;
import ru.pelrorex.modules.storage.model.statuses.StatusCache;
import ru.pelrorex.modules.storage.model.statuses.StatusCache_Table;
import ru.pelrorex.modules.utils.text.StringUtils;

/**
 * The user's own data in the caches are the personal feeds (personal news, articles and posts, and
 * the extended personal feed): they expire when the user's favourites change on the server, and
 * they are deleted on logout, so the next user never sees them.
 */
public class CleanUpManager implements ICleanUpManager {

    /**
     * The same key names both a FeedCache row and a StatusCache row, so it is used in both
     * deletes.
     */
    private static final String PERSONAL_FEED_CACHE = "personal_feed_cache";

    private final Context ctx;

    public CleanUpManager(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public void cleanUpOnLogout() {
        // The three deletes run inside one database transaction.
        FlowManager.getDatabase(SportsDatabase.class).executeTransaction(wrapper -> {
            List<String> feedKeys = new ArrayList<>();
            feedKeys.add("personal_articles_cache");
            feedKeys.add(PERSONAL_FEED_CACHE);
            for (Categories category : Categories.values()) {
                // One posts key per category; a category with id 1 gives "personal_posts_cache_1".
                // Locale.US keeps the digits in ASCII.
                feedKeys.add(String.format(Locale.US, "personal_posts_cache_%d", category.id));
            }
            // in() takes its first value apart from the rest, so "personal_news_cache" goes first
            // and the built list follows.
            Delete.table(FeedCache.class, FeedCache_Table.key.in("personal_news_cache", feedKeys.toArray(new String[0])));
            Delete.table(StatusCache.class, StatusCache_Table.key.eq(PERSONAL_FEED_CACHE));
            new Delete().from(PersonalFeedChunkCache.class).execute();
        });
        cleanUpOnUserFavoritesChanged();
    }

    @Override
    public void cleanUpOnUserFavoritesChanged() {
        PersonalFeedCacheManager.markAsExpired(ctx);
        PreferencesAdapter prefs = PreferencesAdapter.forDefault(ctx);
        // The preference keys are MD5 hashes of these names, so any reader must hash exactly the
        // same strings to find them.
        prefs.put(StringUtils.md5("key_personal_news_last_cache_time"), 0L);
        prefs.put(StringUtils.md5("key_personal_articles_last_cache_time"), 0L);
        for (Categories category : Categories.values()) {
            prefs.put(StringUtils.md5(String.format(Locale.US, "key_personal_posts_last_cache_time_%d", category.id)), 0L);
        }
    }
}
