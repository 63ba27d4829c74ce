/*
 * Supplies AssetHelper instances to Dagger from a Context provider and a Gson provider. Each get
 * call pulls current values from both providers and builds a new AssetHelper. Any reuse of a
 * single instance would have to come from the component's scoping, not from this class.
 */
package ru.pelrorex.modules.match.legacy.util;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetHelper_Factory implements Factory<AssetHelper> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Gson> jsonProvider;

    public AssetHelper_Factory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Gson> jsonProvider) {
        this.contextProvider = contextProvider;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public AssetHelper get() {
        return provideInstance(contextProvider, jsonProvider);
    }

    /**
     * Resolves both providers at call time, then constructs the helper from their values.
     */
    public static AssetHelper provideInstance(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Gson> jsonProvider) {
        return new AssetHelper(contextProvider.get(), jsonProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public static AssetHelper_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Gson> jsonProvider) {
        return new AssetHelper_Factory(contextProvider, jsonProvider);
    }
}
