/*
 * Supplies TournamentItemBuilder instances for dependency injection. get asks the held Context
 * provider for a context on every call and constructs a new builder, so each call yields a
 * distinct instance. create and provideInstance offer the same construction from a provider
 * without an existing factory.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.Context;

import dagger.internal.Factory;

public final class TournamentItemBuilder_Factory implements Factory<TournamentItemBuilder> {
    private final javax.inject.Provider<Context> ctxProvider;
    
    public TournamentItemBuilder_Factory(javax.inject.Provider<Context> ctxProvider) {  
        this.ctxProvider = ctxProvider;
    }
    
    @Override
    public TournamentItemBuilder get() {  
        return provideInstance(ctxProvider);
    }
    
    public static TournamentItemBuilder provideInstance(javax.inject.Provider<Context> ctxProvider) {  
        return new TournamentItemBuilder(ctxProvider.get());
    }
    
    public static TournamentItemBuilder_Factory create(javax.inject.Provider<Context> ctxProvider) {  
        return new TournamentItemBuilder_Factory(ctxProvider);
    }
}
