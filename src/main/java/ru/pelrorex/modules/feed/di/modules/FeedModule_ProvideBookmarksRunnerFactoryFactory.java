/*
 * Supplies an ISidebarRunnerFactory by calling FeedModule.provideBookmarksRunnerFactory, which
 * takes no dependencies, so the only state held is the module instance.
 */
package ru.pelrorex.modules.feed.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public final class FeedModule_ProvideBookmarksRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
    private final FeedModule module;

    public FeedModule_ProvideBookmarksRunnerFactoryFactory(FeedModule module) {
        this.module = module;
    }

    @Override
    public ISidebarRunnerFactory get() {
        // Each get() invokes the module again; any reuse of one runner factory must come from the
        // module or from whoever wraps this factory.
        return provideInstance(module);
    }

    public static ISidebarRunnerFactory provideInstance(FeedModule module) {
        return proxyProvideBookmarksRunnerFactory(module);
    }

    public static FeedModule_ProvideBookmarksRunnerFactoryFactory create(FeedModule module) {
      return new FeedModule_ProvideBookmarksRunnerFactoryFactory(module);
    }

    public static ISidebarRunnerFactory proxyProvideBookmarksRunnerFactory(FeedModule instance) {
        // A null return is turned into a NullPointerException with the message below.
        return Preconditions.checkNotNull(instance.provideBookmarksRunnerFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
