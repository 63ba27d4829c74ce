/*
 * Checks that FeedCacheManager stores feed pages in the database under one list key and records
 * when they were cached under a separate key. filterAndCache takes the list key, the time key, the
 * page, a reload flag and the page's offset, and returns only the rows it newly stored.
 * readListFromCache and readElementFromCache return RxJava observables that the tests read with
 * toBlocking().first(). expired reports whether the time key still needs a fresh load.
 */
package ru.pelrorex.modules.feed;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.cache.FeedCacheManager;
import ru.pelrorex.modules.feed.db.FeedCacheMapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Feed pages kept in the Sports database by FeedCacheManager: first pages, later pages, reloads and
 * single items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedCacheTest {

    private static final String KEY = "all_news_cache_208";
    private static final String PREFS = "key_all_news_last_cache_time_208";

    private FeedCacheManager cache;

    @Before
    public void setUp() {
        // The database has to be initialised before the manager touches it.
        FlowManager.init(RuntimeEnvironment.getApplication());
        cache = new FeedCacheManager(RuntimeEnvironment.getApplication(), new FeedCacheMapper());
    }

    private static Feed news(long id, String title) {
        // The posted time is 1000 minus the id; the reload test shows the cache keeps input order
        // rather than sorting by this time.
        return new Feed().setId(id).setTitle(title).setDocTypeId(DocType.NEWS.id).setPostedTime(1000 - id);
    }

    private List<Long> cachedIds() {
        List<Long> ids = new ArrayList<>();
        // A limit of 30 from offset 0 covers every row these tests store.
        for (Feed feed : cache.readListFromCache(KEY, 0, 30).toBlocking().first()) ids.add(feed.getId());
        return ids;
    }

    @Test
    public void pagesAreAppendedWithoutTheRowsAlreadyCached() {
        // With nothing cached yet the key has expired, and the first store records a time, so
        // afterwards it no longer has.
        assertTrue(cache.expired(PREFS));

        // Id 2 appears twice in the page, so three rows go in and two are returned.
        List<Feed> first = cache.filterAndCache(KEY, PREFS, new ArrayList<>(Arrays.asList(news(1, "a"), news(2, "b"), news(2, "b"))), false, 0);
        assertEquals(2, first.size());
        assertFalse(cache.expired(PREFS));

        // News 2 slid onto the second page after a new post: it is neither returned nor cached twice.
        List<Feed> second = cache.filterAndCache(KEY, PREFS, new ArrayList<>(Arrays.asList(news(2, "b"), news(3, "c"))), false, 2);
        assertEquals(1, second.size());
        assertEquals(3, second.get(0).getId());
        assertEquals(Arrays.asList(1L, 2L, 3L), cachedIds());

        // Reading from offset 1 skips the first cached row.
        assertEquals(Arrays.asList(2L, 3L), idsOf(cache.readListFromCache(KEY, 1, 30).toBlocking().first()));
    }

    @Test
    public void reloadReplacesTheCachedRows() {
        cache.filterAndCache(KEY, PREFS, new ArrayList<>(Arrays.asList(news(1, "a"), news(2, "b"))), false, 0);

        // With reload set, the old rows are replaced and id 1 is returned again even though it was
        // cached before.
        List<Feed> reloaded = cache.filterAndCache(KEY, PREFS, new ArrayList<>(Arrays.asList(news(5, "e"), news(1, "a"))), true, 0);

        assertEquals(2, reloaded.size());
        assertEquals(Arrays.asList(5L, 1L), cachedIds());
    }

    @Test
    public void aSingleItemKeepsItsPlaceAndTakesTheNewContent() {
        cache.filterAndCache(KEY, PREFS, new ArrayList<>(Arrays.asList(news(1, "a"), news(2, "b"))), false, 0);

        // Storing one item under an id already cached updates its title and content without moving
        // it in the list.
        cache.cache(KEY, PREFS, news(1, "a, updated").setContent("<p>text</p>"));

        assertEquals(Arrays.asList(1L, 2L), cachedIds());
        Feed item = cache.readElementFromCache(KEY, 1).toBlocking().first();
        assertEquals("a, updated", item.getTitle());
        assertEquals("<p>text</p>", item.getContent());
    }

    private static List<Long> idsOf(List<Feed> feeds) {
        List<Long> ids = new ArrayList<>();
        for (Feed feed : feeds) ids.add(feed.getId());
        return ids;
    }
}
