package ru.pelrorex.modules.comments.ui.builders;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.ILocaleHolder;

/**
 * Dagger factory; each get() builds a new CommentItemBuilder from whatever the providers return at
 * that moment.
 */
public final class CommentItemBuilder_Factory implements Factory<CommentItemBuilder> {
    private final Provider<Context> ctxProvider;

    private final Provider<ILocaleHolder> localeHolderProvider;

    public CommentItemBuilder_Factory(
            Provider<Context> ctxProvider, Provider<ILocaleHolder> localeHolderProvider) {
        this.ctxProvider = ctxProvider;
        this.localeHolderProvider = localeHolderProvider;
    }

    @Override
    public CommentItemBuilder get() {
        return provideInstance(ctxProvider, localeHolderProvider);
    }

    /**
     * Both providers are read on every call, so scoping is left to the providers.
     */
    public static CommentItemBuilder provideInstance(
            Provider<Context> ctxProvider, Provider<ILocaleHolder> localeHolderProvider) {
        return new CommentItemBuilder(ctxProvider.get(), localeHolderProvider.get());
    }

    public static CommentItemBuilder_Factory create(
            Provider<Context> ctxProvider, Provider<ILocaleHolder> localeHolderProvider) {
        return new CommentItemBuilder_Factory(ctxProvider, localeHolderProvider);
    }
}
