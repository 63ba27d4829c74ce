/*
 * Supplies an ISidebarRunnerFactory built by FeedModule.provideTournamentNewFeedRunnerFactory from
 * a TournamentEtalonConfig taken from its provider. get() resolves the config and calls the module
 * anew each time, keeping no instance.
 */
package ru.pelrorex.modules.feed.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public final class FeedModule_ProvideTournamentNewFeedRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
    private final FeedModule module;
    /**
     * Despite its name, this provider yields a TournamentEtalonConfig, which is what the module
     * method receives.
     */
    private final Provider<TournamentEtalonConfig> teamEtalonConfigProvider;

    public FeedModule_ProvideTournamentNewFeedRunnerFactoryFactory(FeedModule module, Provider<TournamentEtalonConfig> teamEtalonConfigProvider) {
        this.module = module;
        this.teamEtalonConfigProvider = teamEtalonConfigProvider;
    }

    @Override
    public ISidebarRunnerFactory get() {
        return provideInstance(module, teamEtalonConfigProvider);
    }

    public static ISidebarRunnerFactory provideInstance(FeedModule module, Provider<TournamentEtalonConfig> teamEtalonConfigProvider) {
        // One config lookup per get().
        return proxyProvideTournamentNewFeedRunnerFactory(module, teamEtalonConfigProvider.get());
    }

    public static FeedModule_ProvideTournamentNewFeedRunnerFactoryFactory create(FeedModule module, Provider<TournamentEtalonConfig> teamEtalonConfigProvider) {
        // Same as the constructor; arguments are not checked.
        return new FeedModule_ProvideTournamentNewFeedRunnerFactoryFactory(module, teamEtalonConfigProvider);
    }

    public static ISidebarRunnerFactory proxyProvideTournamentNewFeedRunnerFactory(FeedModule instance, TournamentEtalonConfig teamEtalonConfig) {
        // Throws NullPointerException with the message below if the module returns null.
        return Preconditions.checkNotNull(instance.provideTournamentNewFeedRunnerFactory(teamEtalonConfig),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
