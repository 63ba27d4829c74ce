package ru.pelrorex.shakhtar;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import ru.pelrorex.di.AppInjector;
import ru.pelrorex.di.components.AppComponent;
import ru.pelrorex.modules.core.analytics.Appmetrica;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.InjectorProvider;
import ru.pelrorex.modules.core.util.TourUtil;
import ru.pelrorex.modules.core.util.crashlytics.CrashlyticsLogger;
import ru.pelrorex.modules.utils.Typefaces;

import timber.log.Timber;

/**
 * Sets up, once per process, what every screen relies on: logging, the database, the leak
 * watcher, analytics and the DI graph that screens and services reach through {@link InjectorProvider}.
 */
public class ShakhtarApplication extends Application implements InjectorProvider {

    private AppInjector injector;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only debuggable builds plant a tree, so Timber calls in other builds print nothing.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Timber.plant(new Timber.DebugTree());
        }
        // DBFlow must be initialised before any of its models is read or saved.
        FlowManager.init(this);
        Typefaces.init(this);

        RefWatcher refWatcher = LeakCanary.install(this);
        // The platform may have no android id (the test host has none); the feedback form then sends
        // an empty one.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        injector = new AppInjector(this, androidId != null ? androidId : "", refWatcher);

        // The crash logger, analytics and tour set-up below all take their parts from the graph,
        // so the graph is built first.
        AppComponent component = injector.component();
        CrashlyticsLogger.init(component.getCrashlyticsAdapter());
        ApplicationConfig config = component.getApplicationConfig();
        // The AppMetrica key comes from the application config.
        YandexMetrica.activate(this, Appmetrica.setHosts(YandexMetricaConfig.newConfigBuilder(config.yandexAppmetrica).build()));
        TourUtil.init(component.getRunnerFactories());
    }

    @Override
    public Injector getInjector() {
        return injector;
    }
}
