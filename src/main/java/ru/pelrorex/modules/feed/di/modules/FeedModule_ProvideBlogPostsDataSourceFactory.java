package ru.pelrorex.modules.feed.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.cache.FeedCacheManager;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;

public final class FeedModule_ProvideBlogPostsDataSourceFactory implements Factory<IDataSource> {

    public static IDataSource proxyProvideBlogPostsDataSource(FeedModule instance, FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder builder) {
        // Wraps the module's blog posts source and throws a NullPointerException with this message
        // when the module returns null, so callers never receive a null IDataSource.
        return Preconditions.checkNotNull(instance.provideBlogPostsDataSource(api, cacheManager, builder),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
