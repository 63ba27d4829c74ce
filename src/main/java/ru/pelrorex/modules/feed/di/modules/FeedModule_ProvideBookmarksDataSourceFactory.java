/*
 * Produces the bookmarks IDataSource by resolving an Injector from its provider and passing it to
 * FeedModule.provideBookmarksDataSource on every get(), with no caching between calls.
 */
package ru.pelrorex.modules.feed.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.di.Injector;

public final class FeedModule_ProvideBookmarksDataSourceFactory implements Factory<IDataSource> {
    private final FeedModule module;
    private final Provider<Injector> injectorProvider;

    public FeedModule_ProvideBookmarksDataSourceFactory(FeedModule module, Provider<Injector> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public IDataSource get() {
        return provideInstance(module, injectorProvider);
    }

    public static IDataSource provideInstance(FeedModule module, Provider<Injector> injectorProvider) {
        // The Injector is fetched afresh per call; whether the same instance comes back depends on
        // how injectorProvider is scoped.
        return proxyProvideBookmarksDataSource(module, injectorProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; neither checks its arguments.
     */
    public static FeedModule_ProvideBookmarksDataSourceFactory create(FeedModule module, Provider<Injector> injectorProvider) {
        return new FeedModule_ProvideBookmarksDataSourceFactory(module, injectorProvider);
    }


    public static IDataSource proxyProvideBookmarksDataSource(FeedModule instance, Injector injector) {
        // Throws NullPointerException with the message below if the module returns null.
        return Preconditions.checkNotNull(instance.provideBookmarksDataSource(injector),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
