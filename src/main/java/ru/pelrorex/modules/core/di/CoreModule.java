/*
 * Supplies app-wide objects to a Dagger graph. The context, injector and device id given to the
 * constructor are returned as given. The other bindings are built from them or from injected
 * dependencies such as Retrofit, the app configs and Glide. Methods marked @Singleton yield one
 * object per component, so the sidebar, permission and favorites subjects act as shared channels
 * between the classes that inject them; the rest run again on every injection. The four runner
 * factories go into a string-keyed map rather than being injected one by one, so a consumer looks
 * each one up by key.
 */
package ru.pelrorex.modules.core.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import javax.inject.Named;
import javax.inject.Singleton;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

import ru.pelrorex.modules.core.analytics.CrashlyticsAdapter;
import ru.pelrorex.modules.core.api.FavoritesApi;
import ru.pelrorex.modules.core.api.services.CoreApi;
import ru.pelrorex.modules.core.api.services.UserApi;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.runners.sidebar.AboutAppSidebarRunnerFactory;
import ru.pelrorex.modules.core.runners.sidebar.FeedbackSidebarRunnerFactory;
import ru.pelrorex.modules.core.runners.sidebar.OurAppsSidebarRunnerFactory;
import ru.pelrorex.modules.core.runners.sidebar.PreferencesSidebarRunnerFactory;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;
import ru.pelrorex.modules.core.util.Edition;
import ru.pelrorex.modules.core.util.Holder;
import ru.pelrorex.modules.core.util.permissions.PermissionState;
import ru.pelrorex.modules.storage.model.match.FavoriteSyncOperation;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Dagger module for app-wide core objects. The shared subjects and the thread pool are one per
 * component; every other injection gets a fresh instance.
 */
@dagger.Module
public class CoreModule {
    /**
     * Returned unchanged by provideInjector; the module only stores it so the graph can hand it
     * out.
     */
    private final Injector injector;
    /**
     * Handed out by provideAndroidId as a plain String with no qualifier, so it is the only
     * unqualified String this module binds.
     */
    private final String androidId;
    /**
     * Source for Glide, the resources, the input method service and, through provideContext, the
     * session preferences; it lives as long as this module does.
     */
    private final Context appContext;

    /**
     * None of the three values is checked here, so a null only fails later, when a factory's null
     * check or a call on the context reaches it.
     */
    public CoreModule(Context appContext, Injector injector, String androidId) {
        this.injector = injector;
        this.androidId = androidId;
        this.appContext = appContext;
    }

    @Provides
    public Context provideContext() {
        return appContext;
    }

    @Provides
    public Injector provideInjector() {
        return injector;
    }

    @Provides
    public EventManager provideEventManager() {
        // Each injection gets a new EventManager, but all of them wrap EventBus's process-wide
        // default bus, so they post to and receive from one bus.
        return new EventManager(EventBus.getDefault());
    }

    /**
     * A SynchronousQueue holds no tasks, so with a core size of zero and no practical thread limit
     * each task goes to an idle thread or starts a new one; nothing waits in a queue.
     */
    @Provides @Singleton
    public ExecutorService provideExecutor() {
        // One pool for the component; its idle threads die after 60 seconds.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<>());
    }

    @Provides
    public CrashlyticsAdapter provideCrashlytics() {
        // Takes no arguments; each call builds a new adapter.
        return new CrashlyticsAdapter();
    }

    @Provides
    public Glide provideGlide() {
        // Glide.get returns Glide's own process-wide instance, so every caller gets the same Glide
        // object even though this binding is unscoped.
        return Glide.get(appContext);
    }

    @Provides
    public Resources provideResources() {
        return appContext.getResources();
    }

    @Provides
    public String provideAndroidId() {
        return androidId;
    }

    @Provides
    public BitmapPool provideBitmapPool(Glide glide) {
        // The pool belongs to the injected Glide, and Glide reuses bitmaps from it for its own
        // loads.
        return glide.getBitmapPool();
    }

    /**
     * Starts with false, so new subscribers get a value at once. One subject per
     * component, shared by the screens that open the sidebar and those that follow it.
     */
    @Provides @Singleton
    public BehaviorSubject<Boolean> provideSidebarState() {
        return BehaviorSubject.create(false);
    }

    /**
     * Has no initial value, so subscribers get nothing until the first state is pushed; after that
     * each late subscriber gets the latest state.
     */
    @Provides @Singleton
    public BehaviorSubject<PermissionState> providePermissionStateSubject() {
        return BehaviorSubject.create();
    }

    /**
     * A PublishSubject replays nothing, so a subscriber sees only the operation lists emitted
     * after it subscribes.
     */
    @Provides @Singleton
    public PublishSubject<List<FavoriteSyncOperation>> provideFavoritesSyncOperationsChangedSubject() {
        return PublishSubject.create();
    }

    @Provides @Singleton @Named("fav_sync_state")
    public BehaviorSubject<Boolean> provideFavSyncStateSubject() {
        return BehaviorSubject.create();
    }

    @Provides
    public RequestManager provideImageLoader() {
        // Glide.with on the application context gives a manager tied to the app's lifetime, not to
        // a screen's, so its loads are not paused or cleared along with an activity.
        return Glide.with(appContext);
    }

    @Provides
    public InputMethodManager provideInputMethodManager() {
        // getSystemService returns Object, hence the cast to the keyboard service type.
        return (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Provides
    public Integer provideAppVersion(ApplicationConfig config) {
        // Bound as a bare Integer, so any unqualified Integer injection in the graph receives this
        // version code.
        return config.versionCode;
    }

    @Provides
    public SharedPreferences provideSessionPreferences(Context context) {
        // Uses the injected Context rather than the field. With the fixed name "session" and
        // MODE_PRIVATE, each call opens the same private preferences file, and Android returns the
        // same object for that name within a process.
        return context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    @Provides
    public Edition provideDefaultEdition() {
        // A fixed default: always RU, with no look at locale or stored settings.
        return Edition.RU;
    }

    @Provides
    public Holder<Edition> provideEdition() {
        // A new Holder on each injection, because this binding is unscoped, so a value set through
        // one injection site is not seen by another.
        return new Holder<>();
    }

    @Provides
    public UserApi provideAuthApi(Retrofit retrofit) {
        // Bound as UserApi. Each injection asks the given Retrofit for a new proxy that implements
        // the interface's annotated methods.
        return retrofit.create(UserApi.class);
    }

    @Provides
    public CoreApi provideCoreApi(Retrofit retrofit) {
        // Built the same way as the user API; only the interface class passed to create differs.
        return retrofit.create(CoreApi.class);
    }

    @Provides
    public FavoritesApi provideFavoritesApi(Retrofit retrofit) {
        // Like the other API providers, this makes a new proxy on each injection.
        return retrofit.create(FavoritesApi.class);
    }

    /**
     * The four runner factories below go into the sidebar's runner map under the names a sidebar
     * config gives its items.
     */
    @Provides @IntoMap @StringKey("about_app")
    public ISidebarRunnerFactory provideAboutAppRunnerFactory() {
        // Stored in the map under "about_app" and takes no dependencies.
        return new AboutAppSidebarRunnerFactory();
    }

    @Provides @IntoMap @StringKey("preferences")
    public ISidebarRunnerFactory providePreferencesRunnerFactory() {
        return new PreferencesSidebarRunnerFactory();
    }

    @Provides @IntoMap @StringKey("feedback")
    public ISidebarRunnerFactory provideFeedbackRunnerFactory(TeamEtalonConfig config) {
        // The only runner factory that needs an injected value; the config is resolved from the
        // graph when this map entry is built.
        return new FeedbackSidebarRunnerFactory(config);
    }

    @Provides @IntoMap @StringKey("our_apps")
    public ISidebarRunnerFactory provideOurAppsSidebarRunnerFactory() {
        // Keys must be unique across all contributions to this map, so a second binding under
        // "our_apps" would stop the graph from building.
        return new OurAppsSidebarRunnerFactory();
    }
}
