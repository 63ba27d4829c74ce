package ru.pelrorex.di.modules;

import android.content.Context;

import com.squareup.leakcanary.RefWatcher;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.util.Calendar;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import ru.pelrorex.api.internal.PersistentCookieStore;
import ru.pelrorex.api.util.GsonTypeAdapters;
import ru.pelrorex.cache.CleanUpManager;
import ru.pelrorex.cache.InitializationManager;
import ru.pelrorex.modules.core.api.util.IGsonTypeAdepters;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.cache.ICleanUpManager;
import ru.pelrorex.modules.core.cache.IInitializationManager;
import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.categories.CategoriesManager;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ApplicationType;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarItemAdapterFactory;
import ru.pelrorex.modules.core.tasks.update.IMigrationManager;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.core.util.leakcanary.IRefWatcherHolder;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.runners.sidebar.AppsAdsSidebarAdapterFactory;
import ru.pelrorex.runners.sidebar.CategoriesSidebarAdapterFactory;
import ru.pelrorex.runners.sidebar.FavTeamSidebarAdapterFactory;
import ru.pelrorex.runners.sidebar.FavouriteTagsSidebarAdapterFactory;
import ru.pelrorex.runners.sidebar.LoginPageSidebarAdapterFactory;
import ru.pelrorex.runners.sidebar.SubscriptionSidebarAdapterFactory;
import ru.pelrorex.update.MigrationManager;
import ru.pelrorex.util.AppLinkHandler;
import ru.pelrorex.util.LocaleHolder;

import rx.subjects.BehaviorSubject;

/**
 * This application's own bindings: its build settings, the sidebar adapters of its own items, the
 * asset names of its configs and the managers the modules reach through their interfaces.
 */
@Module
public class AppModule {

    /**
     * System property that points the app at its API server, e.g. http://127.0.0.1:8080 (no trailing
     * slash). The server can't be reached from here: without the property the app calls the API
     * stand-in on this machine (stubs/server) at its default port.
     */
    public static final String API_BASE_URL_PROPERTY = "shakhtar.apiBaseUrl";

    /**
     * This is used when the property is unset. It has no trailing slash because paths are
     * appended, for example "/agreement.html".
     */
    private static final String DEFAULT_API_BASE_URL = "http://127.0.0.1:8080";

    private final RefWatcher refWatcher;

    /**
     * The RefWatcher is handed in by whoever builds the component, since no provider here makes
     * one.
     */
    public AppModule(RefWatcher refWatcher) {
        this.refWatcher = refWatcher;
    }

    /**
     * The settings of this build. Ad, analytics, billing, sign-in and push keys are empty: this
     * build has none, so those services stay off. AppMetrica refuses to start without a key and
     * Google sign-in without a server client id, so they get ones that are plainly not real.
     */
    @Provides
    @Singleton
    public ApplicationConfig provideApplicationConfig() {
        String apiBaseUrl = apiBaseUrl();
        return new ApplicationConfig(ApplicationType.ETALON_TEAM, "ru.pelrorex.shakhtar", 400, "4.0.0", true,
                apiBaseUrl, URI.create(apiBaseUrl).getHost(), "", apiBaseUrl + "/agreement.html", "",
                "00000000-0000-0000-0000-000000000000", "", "",
                "", "0-not-a-real-id.apps.googleusercontent.com", "",
                "", true, "",
                "", "", "",
                "", "", "ru.pelrorex.shakhtar.NOTIFICATION_DELETED",
                new Long[]{Categories.FOOTBALL.id})
                .setBuildYear(Calendar.getInstance().get(Calendar.YEAR))
                .setCleverUrl(apiBaseUrl);
    }

    /** The API base URL this build is pointed at; also read by ChatService, which Dagger builds without the config. */
    public static String apiBaseUrl() {
        // Unlike the config, this reads the property on every call.
        return System.getProperty(API_BASE_URL_PROPERTY, DEFAULT_API_BASE_URL);
    }

    @Provides
    @Singleton
    public TeamEtalonConfig provideTeamEtalonConfig() {
        // The club's tag (1047810) as the earlier version's MatchHelper knew it.
        return new TeamEtalonConfig(Categories.FOOTBALL.id, 0L, 1047810L, "Шахтёр");
    }

    @Provides
    public TournamentEtalonConfig provideTournamentEtalonConfig() {
        // This is unscoped, so each injection gets a new config.
        return new TournamentEtalonConfig();
    }

    @Provides
    public ILocaleHolder privideLanguageHolder(AppPreferences prefs, ApplicationConfig applicationConfig) {
        // This is unscoped: each injection gets its own LocaleHolder over the same preferences and
        // config.
        return new LocaleHolder(prefs, applicationConfig);
    }

    @Provides
    public IRefWatcherHolder privideRefWatcherHolder() {
        // Each holder forwards to the one RefWatcher given to the constructor.
        return refWatcher::watch;
    }

    @Provides
    public IGsonTypeAdepters provideGsonTypeAdapters() {
        return new GsonTypeAdapters();
    }

    @Provides
    @Singleton
    public CookieManager provideCookieManager(PersistentCookieStore store) {
        // ACCEPT_ALL keeps cookies from any host. The store is a singleton, so every client using
        // this manager shares the persisted session.
        return new CookieManager(store, CookiePolicy.ACCEPT_ALL);
    }

    @Provides
    @Singleton
    public IInitializationManager provideCacheManager(Injector injector) {
        // This is a singleton, unlike the migration manager below, which is made anew for each
        // injection.
        return new InitializationManager(injector);
    }

    @Provides
    public IMigrationManager provideMigrationManager(Injector injector) {
        return new MigrationManager(injector);
    }

    @Provides
    public ICleanUpManager provideCleanUpManager(Context ctx) {
        // This is unscoped. CleanUpManager keeps only the context, so a new instance each time
        // holds no separate state.
        return new CleanUpManager(ctx);
    }

    /**
     * One handler for the app: a screen registers itself on it to start the links it receives.
     */
    @Provides
    @Singleton
    public IAppLinkHandler providesApplinKHandler(Context ctx) {
        return new AppLinkHandler(ctx);
    }

    /**
     * Shared by the screens that change the favourite team and those that follow the change.
     */
    @Provides
    @Singleton
    public BehaviorSubject<Favorite> provideChangeTeamSubject() {
        // BehaviorSubject replays the last favourite to each new subscriber. Before the first
        // onNext it emits nothing.
        return BehaviorSubject.create();
    }

    @Provides
    @Named("sidebar_config_asset")
    public String provideSidebarConfigAssetName() {
        // The @Named qualifier tells these String bindings apart, so a consumer must ask with
        // exactly the same name.
        return "sidebar_config.json";
    }

    @Provides
    @Named("push_prefs_defaults_asset")
    public String provideDefaultPushPrefsAssetName() {
        return "push_preferences_defaults.json";
    }

    @Provides
    @Named("index_fragment_config_asset")
    public String provideInexFragmentConfigAssetName() {
        return "index_fragment_config.json";
    }

    /**
     * The keys build a Map<String, ISidebarItemAdapterFactory>. Two providers with the same key
     * fail at compile time.
     */
    @Provides @IntoMap @StringKey("categories")
    public ISidebarItemAdapterFactory provideCategoriesAdapterFactory(CategoriesManager categoriesManager, MainRouter mainRouter) {
        return new CategoriesSidebarAdapterFactory(categoriesManager, mainRouter);
    }

    @Provides @IntoMap @StringKey("fav_team")
    public ISidebarItemAdapterFactory provideFavTeamSidebarItemAdapterFactory(FavoritesManager favManager, MainRouter router) {
        return new FavTeamSidebarAdapterFactory(favManager, router);
    }

    @Provides @IntoMap @StringKey("favourite_tags")
    public ISidebarItemAdapterFactory provideFavouriteTagsSidebarItemAdapterFactory(FavoritesManager favoritesManager, MainRouter router) {
        return new FavouriteTagsSidebarAdapterFactory(favoritesManager, router);
    }

    @Provides @IntoMap @StringKey("login_page")
    public ISidebarItemAdapterFactory provideLoginPageSidebarItemAdapterFactory(AuthManager authManager, MainRouter router) {
        return new LoginPageSidebarAdapterFactory(authManager, router);
    }

    @Provides @IntoMap @StringKey("subscription")
    public ISidebarItemAdapterFactory provideSubscriptionAdapterFactory(MainRouter router, AppPreferences prefs, ApplicationConfig appConfig) {
        return new SubscriptionSidebarAdapterFactory(router, prefs, appConfig);
    }

    @Provides @IntoMap @StringKey("apps_ads")
    public ISidebarItemAdapterFactory provideAppsAdsSidebarAdapterFactory(Context context) {
        return new AppsAdsSidebarAdapterFactory(context);
    }
}
