/*
 * Supplies VideoBuilder instances for dependency injection from three providers: context, RuTube
 * thumbnail loader and locale holder. Each get call draws a value from every provider and builds a
 * new VideoBuilder, so nothing is kept between calls. The static create and provideInstance
 * methods let callers make the factory, or a builder, straight from providers.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.Context;

import dagger.internal.Factory;

import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.match.legacy.util.RuTubeThumbLoader;

public final class VideoBuilder_Factory implements Factory<VideoBuilder> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<RuTubeThumbLoader> rutubeThumbLoaderProvider;
    private final javax.inject.Provider<ILocaleHolder> localeHolderProvider;
    
    /**
     * The providers are only stored here; none is queried until get or provideInstance runs.
     */
    public VideoBuilder_Factory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<RuTubeThumbLoader> rutubeThumbLoaderProvider, javax.inject.Provider<ILocaleHolder> localeHolderProvider) {  
        this.contextProvider = contextProvider;
        this.rutubeThumbLoaderProvider = rutubeThumbLoaderProvider;
        this.localeHolderProvider = localeHolderProvider;
    }
    
    @Override
    public VideoBuilder get() {  
        return provideInstance(contextProvider, rutubeThumbLoaderProvider, localeHolderProvider);
    }
    
    public static VideoBuilder provideInstance(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<RuTubeThumbLoader> rutubeThumbLoaderProvider, javax.inject.Provider<ILocaleHolder> localeHolderProvider) {  
        // Arguments follow the VideoBuilder constructor's order, context, thumbnail loader, then
        // locale holder, not the order in which the builder stores its fields.
        return new VideoBuilder(contextProvider.get(), rutubeThumbLoaderProvider.get(), localeHolderProvider.get());
    }
    
    public static VideoBuilder_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<RuTubeThumbLoader> rutubeThumbLoaderProvider, javax.inject.Provider<ILocaleHolder> localeHolderProvider) {  
        return new VideoBuilder_Factory(contextProvider, rutubeThumbLoaderProvider, localeHolderProvider);
    }
}
