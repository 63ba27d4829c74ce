/*
 * Builds a Dagger AppComponent once, in the constructor, and hands it out through component() and
 * getPushPreferences.
 */
package ru.pelrorex.di;

import android.content.Context;

import com.squareup.leakcanary.RefWatcher;

import ru.pelrorex.di.components.AppComponent;
import ru.pelrorex.di.components.DaggerAppComponent;
import ru.pelrorex.di.modules.AppModule;
import ru.pelrorex.modules.comments.di.modules.CommentsModule;
import ru.pelrorex.modules.core.di.CoreApiModule;
import ru.pelrorex.modules.core.di.CoreModule;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.push.PushPreferences;
import ru.pelrorex.modules.feed.di.modules.FeedModule;
import ru.pelrorex.modules.feed.extended.di.modules.ExtendedFeedModule;
import ru.pelrorex.modules.statuses.di.modules.StatusesModule;

public class AppInjector implements Injector {

    private AppComponent appComponent;

    /**
     * Each module gets a fresh instance; CoreModule also receives this injector itself together
     * with the context and androidId, and AppModule receives the refWatcher.
     */
    public AppInjector(Context context, String androidId, RefWatcher refWatcher) {
        this.appComponent =
                DaggerAppComponent.builder()
                        .feedModule(new FeedModule())
                        .coreApiModule(new CoreApiModule())
                        .commentsModule(new CommentsModule())
                        .appModule(new AppModule(refWatcher))
                        .statusesModule(new StatusesModule())
                        .extendedFeedModule(new ExtendedFeedModule())
                        .coreModule(new CoreModule(context, this, androidId))
                        .build();
    }

    /**
     * The cast is unchecked, so the caller's chosen T decides the type; a wrong choice surfaces as
     * a ClassCastException where the result is used, as when InitializationManager casts it to
     * AppComponent.
     */
    @Override
    public <T> T component() {
        return (T) appComponent;
    }

    public PushPreferences getPushPreferences() {
        return appComponent.getPushPreferences();
    }
}
