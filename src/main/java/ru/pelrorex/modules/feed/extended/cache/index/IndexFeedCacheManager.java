/*
 * Stores the items of one index-page section in the local database and rebuilds them later. cache
 * wipes the section's group and saves each content item through its mapper into a per-type table.
 * It saves each section title, button or header with its position in the list, then records the
 * save time in preferences. readFromCache reads the five content tables, merges them in a fixed
 * type order and puts the section rows back at their saved positions. expired compares the
 * recorded time with the clock, and all rows of a section share one group key built from its id.
 */
package ru.pelrorex.modules.feed.extended.cache.index;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.entities.DocTypable;
import ru.pelrorex.modules.core.user.PreferencesAdapter;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.db.FeedCacheMapper;
import ru.pelrorex.modules.feed.entities.SectionButton;
import ru.pelrorex.modules.feed.entities.SectionHeader;
import ru.pelrorex.modules.feed.entities.SectionTitle;
import ru.pelrorex.modules.feed.extended.api.model.Trend;
import ru.pelrorex.modules.feed.extended.api.model.polls.Poll;
import ru.pelrorex.modules.feed.extended.db.IndexVideoGalleryCacheMapper;
import ru.pelrorex.modules.feed.extended.db.MatchesBlockCacheMapper;
import ru.pelrorex.modules.feed.extended.db.PollCacheMapper;
import ru.pelrorex.modules.feed.extended.db.TrendCacheMapper;
import ru.pelrorex.modules.feed.extended.entities.IndexVideoGallery;
import ru.pelrorex.modules.feed.extended.entities.MatchesBlock;
import ru.pelrorex.modules.storage.SportsDatabase;
import ru.pelrorex.modules.storage.model.IndexVideoGalleryCache;
import ru.pelrorex.modules.storage.model.IndexVideoGalleryCache_Table;
import ru.pelrorex.modules.storage.model.SectionButtonCache;
import ru.pelrorex.modules.storage.model.SectionButtonCache_Table;
import ru.pelrorex.modules.storage.model.SectionHeaderCache;
import ru.pelrorex.modules.storage.model.SectionHeaderCache_Table;
import ru.pelrorex.modules.storage.model.SectionTitleCache;
import ru.pelrorex.modules.storage.model.SectionTitleCache_Table;
import ru.pelrorex.modules.storage.model.TrendCache;
import ru.pelrorex.modules.storage.model.TrendCache_Table;
import ru.pelrorex.modules.storage.model.feed.FeedCache;
import ru.pelrorex.modules.storage.model.feed.FeedCache_Table;
import ru.pelrorex.modules.storage.model.match.MatchesBlockCache;
import ru.pelrorex.modules.storage.model.match.MatchesBlockCache_Table;
import ru.pelrorex.modules.storage.model.polls.PollCache;
import ru.pelrorex.modules.storage.model.polls.PollCache_Table;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

import rx.Observable;

public class IndexFeedCacheManager {

    private FeedCacheMapper feedMapper;
    private PollCacheMapper pollsMapper;
    private TrendCacheMapper trendsMapper;
    /**
     * Default preferences, holding one last-cache timestamp per section.
     */
    private PreferencesAdapter prefs;
    private IndexVideoGalleryCacheMapper videoGalleryMapper;
    private MatchesBlockCacheMapper matchesBlockMapper;

    @Inject
    public IndexFeedCacheManager(Context context,
                                 FeedCacheMapper feedMapper,
                                 PollCacheMapper pollsMapper,
                                 TrendCacheMapper trendsMapper,
                                 MatchesBlockCacheMapper matchesBlockMapper,
                                 IndexVideoGalleryCacheMapper videoGalleryMapper) {
        // The Context is used only to reach the default preferences; it is not kept.
        prefs = PreferencesAdapter.forDefault(context);
        this.feedMapper = feedMapper;
        this.pollsMapper = pollsMapper;
        this.trendsMapper = trendsMapper;
        this.videoGalleryMapper = videoGalleryMapper;
        this.matchesBlockMapper = matchesBlockMapper;
    }

        @SuppressWarnings("ConstantConditions")
    public void cache(List<? extends DocTypable> items, long sectionId) {
        // Group key shared by every row of the section; for example, sectionId 42 gives
        // index_cache_42. readFromCache builds the same string, so the format must stay identical
        // in both places.
        String cacheGroup = String.format(Locale.US, "index_cache_%d", sectionId);
        // Old rows are removed first, so the new set replaces the previous one instead of adding
        // to it. The deletes run in their own transaction before any save.
        clearCache(cacheGroup);
        // The loop index is the item's position in the full list, counting section rows. Only
        // section rows store it, and that is what later lets appendSectionTitlesAndButtons put
        // them back.
        for (int i = 0; i < items.size(); i++) {
            DocTypable docTypable = items.get(i);
            // Each case also checks the runtime class, so an item whose doc type and class
            // disagree is left out without error. Doc types with no case are not cached at all.
            switch (docTypable.getDocType()) {
                case MATCH:
                    if (docTypable instanceof MatchesBlock) {
                        cacheMatchesBlock(cacheGroup, (MatchesBlock) docTypable);
                    }
                    break;
                // News, materials and blog posts all go to the feed table, told apart only by
                // their stored doc type.
                case NEWS:
                case MATERIAL:
                case BLOG_POST:
                    if (docTypable instanceof Feed) {
                        cacheFeed(cacheGroup, (Feed) docTypable);
                    }
                    break;
                case VIDEO:
                    if (docTypable instanceof IndexVideoGallery) {
                        cacheVideos(cacheGroup, (IndexVideoGallery) docTypable);
                    }
                    break;
                case TREND:
                    if (docTypable instanceof Trend) {
                        cacheTrend(cacheGroup, (Trend) docTypable);
                    }
                    break;
                case POLL:
                    if (docTypable instanceof Poll) {
                        cachePoll(cacheGroup, (Poll) docTypable);
                    }
                    break;
                case SECTION_TITLE:
                    if (docTypable instanceof SectionTitle) {
                        cacheSectionTitle(cacheGroup, (SectionTitle) docTypable, i);
                    }
                    break;
                case SECTION_BUTTON:
                    if (docTypable instanceof SectionButton) {
                        cacheSectionButton(cacheGroup, (SectionButton) docTypable, i);
                    }
                    break;
                case SECTION_HEADER:
                    if (docTypable instanceof SectionHeader) {
                        cacheSectionHeader(cacheGroup, (SectionHeader) docTypable, i);
                    }
                    break;
            }
        }
        // The time is stamped after all saves, so expired treats this section as fresh for the
        // next minute.
        prefs.put(getPrefsKey(sectionId), System.currentTimeMillis());
    }

    private void cacheFeed(String cacheGroup, Feed feed) {
        feedMapper.map(cacheGroup, feed).save();
    }

    private void cachePoll(String cacheGroup, Poll poll) {
        pollsMapper.map(cacheGroup, poll).save();
    }

    private void cacheTrend(String cacheGroup, Trend trend) {
        trendsMapper.map(cacheGroup, trend).save();
    }

    private void cacheVideos(String cacheGroup, IndexVideoGallery videos) {
        videoGalleryMapper.map(cacheGroup, videos).save();
    }

    private void cacheMatchesBlock(String cacheGroup, MatchesBlock matchesBlock) {
        matchesBlockMapper.map(cacheGroup, matchesBlock).save();
    }

    /**
     * Only the doc type id and title are kept; restoring goes through SectionTitle's cache
     * constructor.
     */
    private void cacheSectionTitle(String cacheGroup, SectionTitle sectionTitle, int positionIndex) {
        SectionTitleCache sectionTitleCache =
                new SectionTitleCache(
                        cacheGroup,
                        sectionTitle.getDocTypeId(),
                        sectionTitle.getTitle(),
                        positionIndex);
        sectionTitleCache.save();
    }

    private void cacheSectionButton(String cacheGroup, SectionButton sectionButton, int positionIndex) {
        SectionButtonCache sectionButtonCache =
                new SectionButtonCache(
                        cacheGroup,
                        sectionButton.getButtonTitle(),
                        sectionButton.getButtonParams(),
                        positionIndex);
        sectionButtonCache.save();
    }

    private void cacheSectionHeader(String cacheGroup, SectionHeader sectionHeader, int positionIndex) {
        SectionHeaderCache sectionHeaderCache =
                new SectionHeaderCache(
                        cacheGroup,
                        sectionHeader.getButtonTitle(),
                        sectionHeader.getTitle(),
                        sectionHeader.getButtonParams(),
                        positionIndex);
        sectionHeaderCache.save();
    }

    /**
     * Rebuilds the list in a fixed type order rather than the saved order. Matches come first,
     * then feed items, then videos placed just before the first blog post (or after the feed items
     * if there is none), then trends and polls. Only section rows get their exact positions back,
     * through appendSectionTitlesAndButtons.
     */
    public Observable<List<? extends DocTypable>> readFromCache(long sectionId) {
        String cacheGroup = String.format(Locale.US, "index_cache_%d", sectionId);
        // zip waits for one list from each of the five reads; each read emits once, so the
        // combiner runs once. An error in any read fails the whole result.
        return Observable.zip(readMatchesBlocks(cacheGroup),
                readFeed(cacheGroup),
                readVideoGalleries(cacheGroup),
                readTrends(cacheGroup),
                readPolls(cacheGroup), (matches, news, videos, trends, polls) -> {
                    List<DocTypable> result = new ArrayList<>();
                    result.addAll(matches);
                    result.addAll(news);
                    // Example: matches [M] and feed [N1, B1, N2], where B1 is a blog post, give
                    // index 2. The videos V then go in as [M, N1, V, B1, N2].
                    int videoInsertIndex = CollectionUtils.indexOf(result, docTypable -> docTypable.getDocType() == DocType.BLOG_POST);
                    if (videoInsertIndex != -1) {
                        result.addAll(videoInsertIndex, videos);
                    } else {
                        result.addAll(videos);
                    }

                    result.addAll(trends);
                    result.addAll(polls);

                    return result;
                })
                .map(items -> appendSectionTitlesAndButtons(cacheGroup, items));
    }

    /**
     * Each reader defers its query until subscription with fromCallable, then converts the cache
     * rows to domain objects through the matching mapper.
     */
    private Observable<List<? extends DocTypable>> readMatchesBlocks(String cacheGroup) {
        return Observable.fromCallable(() -> readMatchesBlocksCache(cacheGroup))
                .map(matchesBlockMapper::map);
    }

    private Observable<List<? extends DocTypable>> readFeed(String cacheGroup) {
        return Observable.fromCallable(() -> readFeedCache(cacheGroup))
                .map(feedMapper::map);
    }

    private Observable<List<? extends DocTypable>> readTrends(String cacheGroup) {
        return Observable.fromCallable(() -> readTrendsCache(cacheGroup))
                .map(trendsMapper::map);
    }

    private Observable<List<? extends DocTypable>> readPolls(String cacheGroup) {
        return Observable.fromCallable(() -> readPollsCache(cacheGroup))
                .map(pollsMapper::map);
    }

    private Observable<List<? extends DocTypable>> readVideoGalleries(String cacheGroup) {
        return Observable.fromCallable(() -> readVideoGalleryCache(cacheGroup))
                .map(videoGalleryMapper::map);
    }

    /**
     * Selects every row of one table whose key equals the group. The same query shape is used for
     * each content table and by clearCache to find the rows to delete.
     */
    private List<IndexVideoGalleryCache> readVideoGalleryCache(String cacheGroup) {
        return new Select()
                .from(IndexVideoGalleryCache.class)
                .where(IndexVideoGalleryCache_Table.key.eq(cacheGroup))
                .queryList();
    }

    private List<MatchesBlockCache> readMatchesBlocksCache(String cacheGroup) {
        return new Select()
                .from(MatchesBlockCache.class)
                .where(MatchesBlockCache_Table.key.eq(cacheGroup))
                .queryList();
    }

    private List<PollCache> readPollsCache(String cacheGroup) {
        return new Select()
                .from(PollCache.class)
                .where(PollCache_Table.key.eq(cacheGroup))
                .queryList();
    }

    private List<FeedCache> readFeedCache(String cacheGroup) {
        return new Select()
                .from(FeedCache.class)
                .where(FeedCache_Table.key.eq(cacheGroup))
                .queryList();
    }

    private List<TrendCache> readTrendsCache(String cacheGroup) {
        return new Select()
                .from(TrendCache.class)
                .where(TrendCache_Table.key.eq(cacheGroup))
                .queryList();
    }

    @SuppressWarnings("WeakerAccess")
    private List<DocTypable> appendSectionTitlesAndButtons(String cacheGroup, List<? extends DocTypable> cachedItems) {
        // With no content items the section rows are dropped too, and an empty list is returned.
        if (CollectionUtils.emptyOrNull(cachedItems)) {
            return CollectionUtils.emptyList();
        }

        Queue<DocTypable> unsectionedQueue =
                new ArrayDeque<>(cachedItems);
        List<SectionTitleCache> sectionTitles =
                new Select()
                        .from(SectionTitleCache.class)
                        .where(SectionTitleCache_Table.key.eq(cacheGroup))
                        .queryList();
        List<SectionButtonCache> sectionButtons =
                new Select()
                        .from(SectionButtonCache.class)
                        .where(SectionButtonCache_Table.key.eq(cacheGroup))
                        .queryList();
        List<SectionHeaderCache> sectionHeaders =
                new Select()
                        .from(SectionHeaderCache.class)
                        .where(SectionHeaderCache_Table.key.eq(cacheGroup))
                        .queryList();
        // The rebuilt list has one slot per content item and per section row, so positions 0 to
        // total-1 line up with the indexes recorded by cache.
        int totalItemsCount =
                cachedItems.size()
                        + sectionTitles.size()
                        + sectionButtons.size()
                        + sectionHeaders.size();
        List<DocTypable> sectionedItems = new ArrayList<>(totalItemsCount);
        // At each position a stored section row wins. A content item is taken from the queue only
        // when no section row claims that position, which keeps later positions aligned. Example:
        // saved [Title, A, B, Button] gives a title at 0, a button at 3 and queue [A, B], so
        // positions 0 to 3 yield Title, A, B, Button.
        for (int i = 0; i < totalItemsCount; i++) {
            // A null result means no row of that kind was saved for position i.
            SectionTitleCache sectionTitle =
                    CollectionUtils.binarySeacrh(
                            sectionTitles,
                            i,
                            null,
                            SectionTitleCache::getPositionInList
                    );
            SectionButtonCache sectionButton =
                    CollectionUtils.binarySeacrh(
                            sectionButtons,
                            i,
                            null,
                            SectionButtonCache::getPositionInList
                    );
            SectionHeaderCache sectionHeader =
                    CollectionUtils.binarySeacrh(
                            sectionHeaders,
                            i,
                            null,
                            SectionHeaderCache::getPositionInList
                    );
            // If more than one kind were stored at the same position, they are added in the order
            // header, title, button.
            if (sectionHeader != null) {
                sectionedItems.add(new SectionHeader(sectionHeader));
            }
            if (sectionTitle != null) {
                sectionedItems.add(new SectionTitle(sectionTitle));
            }
            if (sectionButton != null) {
                sectionedItems.add(new SectionButton(sectionButton));
            }
            if (sectionTitle == null && sectionButton == null && sectionHeader == null) {
                // The emptiness check keeps poll from adding a null when there are fewer content
                // items than free positions.
                if (!unsectionedQueue.isEmpty()) {
                    sectionedItems.add(unsectionedQueue.poll());
                }
            }
        }
        return sectionedItems;
    }

    /**
     * Hashes the section-specific name with StringUtils.md5, so each section has its own
     * preference key.
     */
    private String getPrefsKey(long sectionId) {
        return StringUtils.md5(String.format(Locale.US, "key_index_last_cache_time_%d",
                sectionId));
    }

    /**
     * True when the last save is at least 60000 ms (one minute) old. A section never cached reads
     * the default 0, so the difference is the whole current time and the result is true.
     */
    boolean expired(long sectionId) {
        long lastCacheTime = prefs.get(getPrefsKey(sectionId), 0L);
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastCacheTime;
        return diff >= 60000L;
    }

    /**
     * Runs all deletes in one database transaction. Content tables are loaded and each row is
     * deleted through its model, while section tables are cleared with a single keyed Delete
     * statement.
     */
    private void clearCache(String cacheGroup) {
        FlowManager.getDatabase(SportsDatabase.class)
                .executeTransaction(wrapper -> {
                    CollectionUtils.perform(readFeedCache(cacheGroup),
                            BaseModel::delete);
                    CollectionUtils.perform(readPollsCache(cacheGroup),
                            BaseModel::delete);
                    CollectionUtils.perform(readTrendsCache(cacheGroup),
                            BaseModel::delete);
                    CollectionUtils.perform(readVideoGalleryCache(cacheGroup),
                            BaseModel::delete);
                    CollectionUtils.perform(readMatchesBlocksCache(cacheGroup),
                            BaseModel::delete);
                    new Delete()
                            .from(SectionTitleCache.class)
                            .where(SectionTitleCache_Table.key.eq(cacheGroup))
                            .execute();
                    new Delete()
                            .from(SectionButtonCache.class)
                            .where(SectionButtonCache_Table.key.eq(cacheGroup))
                            .execute();
                    new Delete()
                            .from(SectionHeaderCache.class)
                            .where(SectionHeaderCache_Table.key.eq(cacheGroup))
                            .execute();
                });
    }
}
