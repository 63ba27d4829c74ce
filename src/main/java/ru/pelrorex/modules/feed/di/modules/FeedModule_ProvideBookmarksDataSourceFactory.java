package ru.pelrorex.modules.feed.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.di.Injector;

public final class FeedModule_ProvideBookmarksDataSourceFactory implements Factory<IDataSource> {

    /**
     * Passes the injector straight to the module. A null result fails here with the fixed message
     * rather than surfacing later at the point of use.
     */
    public static IDataSource proxyProvideBookmarksDataSource(FeedModule instance, Injector injector) {
        return Preconditions.checkNotNull(instance.provideBookmarksDataSource(injector),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
