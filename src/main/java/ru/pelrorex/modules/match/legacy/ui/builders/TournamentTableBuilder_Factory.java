/*
 * Supplies TournamentTableBuilder instances for dependency injection from two providers, a legend
 * builder and Resources. Each get call pulls a value from both providers and constructs a new
 * builder, passing the legend builder first and the resources second. The static create and
 * provideInstance methods expose the same construction without needing an existing factory
 * instance.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.res.Resources;

import dagger.internal.Factory;

public final class TournamentTableBuilder_Factory implements Factory<TournamentTableBuilder> {
    private final javax.inject.Provider<LegendBuilder> legendBuilderProvider;
    private final javax.inject.Provider<Resources> resProvider;
    
    public TournamentTableBuilder_Factory(javax.inject.Provider<LegendBuilder> legendBuilderProvider, javax.inject.Provider<Resources> resProvider) {  
        this.legendBuilderProvider = legendBuilderProvider;
        this.resProvider = resProvider;
    }
    
    @Override
    public TournamentTableBuilder get() {  
        return provideInstance(legendBuilderProvider, resProvider);
    }
    
    public static TournamentTableBuilder provideInstance(javax.inject.Provider<LegendBuilder> legendBuilderProvider, javax.inject.Provider<Resources> resProvider) {  
        return new TournamentTableBuilder(legendBuilderProvider.get(), resProvider.get());
    }
    
    public static TournamentTableBuilder_Factory create(javax.inject.Provider<LegendBuilder> legendBuilderProvider, javax.inject.Provider<Resources> resProvider) {  
        return new TournamentTableBuilder_Factory(legendBuilderProvider, resProvider);
    }
}
