/*
 * Builds MatchStatusFormatter instances for dependency injection. get() calls the static
 * provideInstance, which pulls a Context from the provider and constructs a new formatter on each
 * call. create() is the static entry point for wrapping a provider in this factory.
 */
package ru.pelrorex.modules.match.legacy.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchStatusFormatter_Factory implements Factory<MatchStatusFormatter> {
    private final Provider<Context> ctxProvider;

    public MatchStatusFormatter_Factory(Provider<Context> ctxProvider) {

        this.ctxProvider = ctxProvider;
    }

    @Override
    public MatchStatusFormatter get() {
        return provideInstance(ctxProvider);
    }

    public static MatchStatusFormatter provideInstance(Provider<Context> ctxProvider) {
        // The provider is queried on every call, so callers get a new formatter each time rather
        // than a cached one.
        return new MatchStatusFormatter(ctxProvider.get());
    }

    public static MatchStatusFormatter_Factory create(Provider<Context> ctxProvider) {
        return new MatchStatusFormatter_Factory(ctxProvider);
    }

}
