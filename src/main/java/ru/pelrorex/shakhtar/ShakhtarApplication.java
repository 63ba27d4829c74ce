package ru.pelrorex.shakhtar;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import ru.pelrorex.di.AppInjector;
import ru.pelrorex.di.components.AppComponent;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.InjectorProvider;
import ru.pelrorex.modules.core.util.TourUtil;
import ru.pelrorex.modules.core.util.crashlytics.CrashlyticsLogger;
import ru.pelrorex.modules.utils.Typefaces;

import timber.log.Timber;

/**
 * Sets up, once per process, what every screen relies on: logging, the database, the leak
 * watcher and the DI graph that screens and services reach through {@link InjectorProvider}.
 */
public class ShakhtarApplication extends Application implements InjectorProvider {

    private AppInjector injector;

    @Override
    public void onCreate() {
        super.onCreate();
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Timber.plant(new Timber.DebugTree());
        }
        FlowManager.init(this);
        Typefaces.init(this);

        RefWatcher refWatcher = LeakCanary.install(this);
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        injector = new AppInjector(this, androidId, refWatcher);

        AppComponent component = injector.component();
        CrashlyticsLogger.init(component.getCrashlyticsAdapter());
        TourUtil.init(component.getRunnerFactories());
    }

    @Override
    public Injector getInjector() {
        return injector;
    }
}
