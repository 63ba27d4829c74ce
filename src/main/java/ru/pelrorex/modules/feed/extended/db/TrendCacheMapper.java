/*
 * Copies trends to and from their cache records, eight fields each way. The key is written on the
 * way in and never read back. The list overload exists only for the cache-to-trend direction,
 * through CollectionUtils.convert. The two single-item methods must stay in step, because a field
 * added to only one is lost on a round trip.
 */
package ru.pelrorex.modules.feed.extended.db;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.feed.extended.api.model.Trend;
import ru.pelrorex.modules.storage.model.TrendCache;
import ru.pelrorex.modules.utils.CollectionUtils;

public class TrendCacheMapper {

    @Inject
    public TrendCacheMapper() {}

    public List<Trend> map(List<TrendCache> trendsCache) {
        // this::map resolves to the overload taking a TrendCache.
        return CollectionUtils.convert(trendsCache, this::map);
    }

    public Trend map(TrendCache cache) {
        final Trend trend = new Trend();
        trend.setId(cache.getId());
        trend.setName(cache.getName());
        trend.setImage(cache.getImage());
        trend.setStatusesCount(cache.getStatusesCount());
        trend.setNewsCount(cache.getNewsCount());
        trend.setPlace(cache.getPlace());
        trend.setApplink(cache.getApplink());
        trend.setDocTypeId(cache.getDocTypeId());

        return trend;
    }

    /**
     * The key is the only stored value not taken from the trend.
     */
    public TrendCache map(String key, Trend trend) {
        final TrendCache cache = new TrendCache();
        cache.setKey(key);
        cache.setId(trend.getId());
        cache.setName(trend.getName());
        cache.setImage(trend.getImage());
        cache.setStatusesCount(trend.getStatusesCount());
        cache.setNewsCount(trend.getNewsCount());
        cache.setPlace(trend.getPlace());
        cache.setApplink(trend.getApplink());
        cache.setDocTypeId(trend.getDocTypeId());

        return cache;
    }
}
