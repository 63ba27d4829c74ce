package ru.pelrorex.modules.feed.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.cache.FeedCacheManager;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;

public final class FeedModule_ProvideRelatedFeedDataSourceFactory implements Factory<IDataSource> {

    /**
     * Wraps the module's related feed source and rejects a null result with NullPointerException,
     * so the returned IDataSource is never null.
     */
    public static IDataSource proxyProvideRelatedFeedDataSource(FeedModule instance, FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder builder) {
        return Preconditions.checkNotNull(instance.provideRelatedFeedDataSource(api, cacheManager, builder),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
