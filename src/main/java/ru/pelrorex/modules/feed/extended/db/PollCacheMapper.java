/*
 * Converts polls and their variants to and from cache records. Going to the cache, the poll's
 * fields are copied under the key, and each variant becomes a PollVariantCache that also records
 * the poll id. Coming back, the same fields are restored, and each tag is rebuilt through Tag's
 * constructor. Variant lists are built only when non-empty, so an empty or null list leaves the
 * target's variants at whatever the new object holds by default.
 */
package ru.pelrorex.modules.feed.extended.db;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.feed.api.model.Tag;
import ru.pelrorex.modules.feed.extended.api.model.polls.Poll;
import ru.pelrorex.modules.storage.model.polls.PollCache;
import ru.pelrorex.modules.storage.model.polls.PollVariantCache;
import ru.pelrorex.modules.storage.model.polls.TagCache;
import ru.pelrorex.modules.utils.CollectionUtils;

public class PollCacheMapper {

    @Inject
    public PollCacheMapper() {}

    public List<Poll> map(List<PollCache> pollsCache) {
        return CollectionUtils.convert(pollsCache, this::map);
    }

    public PollCache map(String key, Poll poll) {
        final PollCache cache = new PollCache();
        // The key is set on the poll record only; variant records are tied to their poll by poll
        // id instead.
        cache.setKey(key);
        cache.setId(poll.getId());
        cache.setVotes(poll.getVotes());
        cache.setTitle(poll.getTitle());
        cache.setDocTypeId(poll.getDocTypeId());
        cache.setCommentsCount(poll.getCommentsCount());
        cache.setCompleted(poll.isCompleted());

        // Because an empty list is skipped, a poll with zero variants and one with null variants
        // produce the same cache record.
        if (CollectionUtils.notEmpty(poll.getVariants())) {
            final List<PollVariantCache> variantsCache = new ArrayList<>(poll.getVariants().size());
            for (Poll.Variant variant: poll.getVariants()) {
                final PollVariantCache variantCache = new PollVariantCache();
                variantCache.setId(variant.getId());
                variantCache.setPollId(poll.getId());
                variantCache.setVotes(variant.getVotes());
                variantCache.setTitle(variant.getTitle());
                variantCache.setSelected(variant.isSelected());
                variantCache.setVotesPercent(variant.getVotesPercent());
                // Each variant must carry a tag, because mapTag reads its fields without a null
                // check.
                variantCache.setTag(mapTag(variant.getTag()));

                variantsCache.add(variantCache);
            }
            cache.setVariants(variantsCache);
        }

        return cache;
    }

    public Poll map(PollCache cache) {
        final Poll poll = new Poll();
        poll.setId(cache.getId());
        poll.setVotes(cache.getVotes());
        poll.setTitle(cache.getTitle());
        poll.setDocTypeId(cache.getDocTypeId());
        poll.setCommentsCount(cache.getCommentsCount());
        poll.setCompleted(cache.isCompleted());

        // The same rule applies on the way back: every cached variant with a non-empty list must
        // have a tag cache for mapTag below.
        List<PollVariantCache> variantsCache = cache.getVariants();
        if (CollectionUtils.notEmpty(variantsCache)) {
            final List<Poll.Variant> variants = new ArrayList<>(variantsCache.size());
            for (PollVariantCache variantCache: variantsCache) {
                final Poll.Variant variant = new Poll.Variant();
                variant.setId(variantCache.getId());
                variant.setVotes(variantCache.getVotes());
                variant.setTitle(variantCache.getTitle());
                variant.setSelected(variantCache.isSelected());
                variant.setVotesPercent(variantCache.getVotesPercent());
                variant.setTag(mapTag(variantCache.getTagCache()));

                variants.add(variant);
            }
            poll.setVariants(variants);
        }

        return poll;
    }

    /**
     * The second constructor argument is null, so only id, name and image survive a round trip
     * through TagCache.
     */
    private Tag mapTag(TagCache tagCache) {
        Tag tag = new Tag(tagCache.getId(), null, tagCache.getName());
        tag.setImg(tagCache.getImg());
        return tag;
    }

    /**
     * The two mapTag overloads are chosen by argument type: a Tag goes to the cache, and a
     * TagCache comes back.
     */
    private TagCache mapTag(Tag tag) {
        TagCache tagCache = new TagCache();
        tagCache.setId(tag.getId());
        tagCache.setName(tag.getName());
        tagCache.setImg(tag.getImg());
        return tagCache;
    }
}
