/*
 * Dagger component that builds the whole object graph from the app module and the feature modules
 * named in its annotation. By extending each feature's component interface, it puts all their
 * injection methods and getters on one generated class. Singleton bindings exist once per instance
 * of this component, so they are shared only when the app holds a single instance. Besides the
 * inherited members, it injects the two startup managers and hands out a few app-wide objects.
 */
package ru.pelrorex.di.components;

import java.util.Map;

import javax.inject.Singleton;

import dagger.Component;

import ru.pelrorex.cache.InitializationManager;
import ru.pelrorex.di.modules.AppModule;
import ru.pelrorex.modules.comments.di.components.CommentsComponent;
import ru.pelrorex.modules.comments.di.modules.CommentsModule;
import ru.pelrorex.modules.core.analytics.CrashlyticsAdapter;
import ru.pelrorex.modules.core.config.IRunnerFactory;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.di.ConfigurationModule;
import ru.pelrorex.modules.core.di.CoreApiModule;
import ru.pelrorex.modules.core.di.CoreModule;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.push.PushPreferences;
import ru.pelrorex.modules.feed.di.components.FeedComponent;
import ru.pelrorex.modules.feed.di.modules.FeedModule;
import ru.pelrorex.modules.feed.extended.di.components.ExtendedFeedComponent;
import ru.pelrorex.modules.feed.extended.di.modules.ExtendedFeedModule;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.di.modules.MatchModule;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.di.module.LegacyMatchModule;
import ru.pelrorex.modules.playoff.di.PlayoffComponent;
import ru.pelrorex.modules.playoff.di.PlayoffModule;
import ru.pelrorex.modules.statuses.di.components.StatusesComponent;
import ru.pelrorex.modules.statuses.di.modules.StatusesModule;
import ru.pelrorex.modules.tour.di.TourComponent;
import ru.pelrorex.modules.tour.di.TourModule;
import ru.pelrorex.update.MigrationManager;

/**
 * The application's single component: every module's component interface is served by it, so a
 * screen casts the Injector's component to the interface of its own module.
 */
@Singleton
@Component(modules = {
        AppModule.class,
        CoreModule.class,
        CoreApiModule.class,
        ConfigurationModule.class,
        FeedModule.class,
        ExtendedFeedModule.class,
        CommentsModule.class,
        StatusesModule.class,
        MatchModule.class,
        LegacyMatchModule.class,
        TourModule.class,
        PlayoffModule.class
})
public interface AppComponent extends CoreComponent, FeedComponent, ExtendedFeedComponent, CommentsComponent,
        StatusesComponent, MatchComponent, LegacyMatchComponent, TourComponent, PlayoffComponent {

    // Members injection: AppModule builds InitializationManager with new, so Dagger does not fill
    // its fields then; calling this fills the @Inject fields of the given instance.
    void inject(InitializationManager initializationManager);

    // Same as above for MigrationManager, which AppModule also builds with new from the Injector.
    void inject(MigrationManager migrationManager);

    // Provision method for code that is not injected; it returns whatever binding the modules give
    // for PushPreferences.
    PushPreferences getPushPreferences();

    CrashlyticsAdapter getCrashlyticsAdapter();

    // Bound as a singleton by AppModule.provideApplicationConfig, so every caller of this
    // component gets the same config instance.
    ApplicationConfig getApplicationConfig();

    /**
     * The screen runners ("tour", ...) that TourUtil looks up once the application starts.
     */
    Map<String, IRunnerFactory> getRunnerFactories();
}
