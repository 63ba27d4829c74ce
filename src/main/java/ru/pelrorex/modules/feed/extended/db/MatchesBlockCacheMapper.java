/*
 * Converts a matches block between its grouped in-memory form and a flat cache record. Going to
 * the cache, the groups are merged into one list, which MatchCacheMapper stores under the key.
 * Coming back, the flat list is split into groups of two again. The button title is copied in both
 * directions.
 */
package ru.pelrorex.modules.feed.extended.db;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.feed.extended.entities.MatchesBlock;
import ru.pelrorex.modules.match.legacy.db.MatchCacheMapper;
import ru.pelrorex.modules.storage.model.match.MatchesBlockCache;
import ru.pelrorex.modules.utils.CollectionUtils;

public class MatchesBlockCacheMapper {

    private MatchCacheMapper matchesMapper;

    @Inject
    public MatchesBlockCacheMapper(MatchCacheMapper matchesMapper) {
        this.matchesMapper = matchesMapper;
    }

    public List<MatchesBlock> map(List<MatchesBlockCache> matchesBlockCache) {
        return CollectionUtils.convert(matchesBlockCache, this::map);
    }

    public MatchesBlock map(MatchesBlockCache matchesBlockCache) {
        final List matches = matchesMapper.map(matchesBlockCache.getMatches());
        // Groups are always rebuilt with size 2, whatever their size was when stored, so a block
        // saved with other group sizes comes back regrouped in pairs.
        final List groupsOfMatches = CollectionUtils.splitIntoGroups(matches, 2);

        return new MatchesBlock(groupsOfMatches, matchesBlockCache.getButtonTitle());
    }

    public MatchesBlockCache map(String key, MatchesBlock matchesBlock) {
        final MatchesBlockCache cache = new MatchesBlockCache();
        cache.setKey(key);
        cache.setButtonTitle(matchesBlock.getButtonTitle());
        // The groups are flattened into one ordered list, and the grouping itself is not stored.
        final List matches = CollectionUtils.merge(matchesBlock.getGroupsOfMatches());
        cache.setMatches(matchesMapper.map(key, matches));

        return cache;
    }
}
