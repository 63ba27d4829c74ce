package ru.pelrorex.modules.match.ui.fragments.player;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class PlayerFeedFragment_MembersInjector implements MembersInjector<PlayerFeedFragment> {
    /**
     * Plain assignment with no null check, so whatever value is supplied is stored as is.
     */
    public static void injectApplicationConfig(PlayerFeedFragment instance, ApplicationConfig applicationConfig) {
        instance.applicationConfig = applicationConfig;
    }

    public static void injectDataSourceProvider(PlayerFeedFragment instance, DataSourceProvider dataSourceProvider) {
        instance.dataSourceProvider = dataSourceProvider;
    }

    public static void injectImageLoader(PlayerFeedFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectRateDelegate(PlayerFeedFragment instance, RateDelegate rateDelegate) {
        instance.rateDelegate = rateDelegate;
    }

    public static void injectRouter(PlayerFeedFragment instance, MainRouter router) {
        instance.router = router;
    }

    public static void injectRunnerFactory(PlayerFeedFragment instance, IContentRunnerFactory runnerFactory) {
        instance.runnerFactory = runnerFactory;
    }

    public static void injectTeamConfig(PlayerFeedFragment instance, TeamEtalonConfig teamConfig) {
        instance.teamConfig = teamConfig;
    }

    public static void injectUiPrefs(PlayerFeedFragment instance, UIPreferences uiPrefs) {
        instance.uiPrefs = uiPrefs;
    }
}
