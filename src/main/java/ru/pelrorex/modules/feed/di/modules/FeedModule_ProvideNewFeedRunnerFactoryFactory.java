/*
 * Produces an ISidebarRunnerFactory by taking a TeamEtalonConfig from its provider and passing it
 * to FeedModule.provideNewFeedRunnerFactory. get() resolves the config on every call and caches
 * nothing.
 */
package ru.pelrorex.modules.feed.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public final class FeedModule_ProvideNewFeedRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {

    private final FeedModule module;
    /**
     * Resolved once per get(), so config lookups happen as often as runner factories are
     * requested.
     */
    private final Provider<TeamEtalonConfig> teamEtalonConfigProvider;

    public FeedModule_ProvideNewFeedRunnerFactoryFactory(FeedModule module, Provider<TeamEtalonConfig> teamEtalonConfigProvider) {
        this.module = module;
        this.teamEtalonConfigProvider = teamEtalonConfigProvider;
    }

    @Override
    public ISidebarRunnerFactory get() {
        return provideInstance(module, teamEtalonConfigProvider);
    }

    public static ISidebarRunnerFactory provideInstance(FeedModule module, Provider<TeamEtalonConfig> teamEtalonConfigProvider) {
        return proxyProvideNewFeedRunnerFactory(module, teamEtalonConfigProvider.get());
    }

    /**
     * Equivalent to the constructor; a null module is not caught until get().
     */
    public static FeedModule_ProvideNewFeedRunnerFactoryFactory create(FeedModule module, Provider<TeamEtalonConfig> teamEtalonConfigProvider) {
        return new FeedModule_ProvideNewFeedRunnerFactoryFactory(module, teamEtalonConfigProvider);
    }

    public static ISidebarRunnerFactory proxyProvideNewFeedRunnerFactory(FeedModule instance, TeamEtalonConfig teamEtalonConfig) {
        // Throws NullPointerException with the message below if the module hands back null.
        return Preconditions.checkNotNull(instance.provideNewFeedRunnerFactory(teamEtalonConfig),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
