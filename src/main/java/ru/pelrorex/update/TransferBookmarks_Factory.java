/*
 * Creates TransferBookmarks from providers for its context, Gson and bookmark source. All three
 * are resolved on each get, so every call builds a new instance. provideInstance builds the same
 * object without needing a factory instance, and create wraps the providers for the DI component.
 */
package ru.pelrorex.update;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.feed.bookmarks.BookmarksSource;

public final class TransferBookmarks_Factory implements Factory<TransferBookmarks> {

	private final Provider<Context> ctxProvider;
	private final Provider<Gson> gsonProvider;
	private final Provider<BookmarksSource> managerProvider;

	public TransferBookmarks_Factory(Provider<Context> ctxProvider, Provider<Gson> gsonProvider,
			Provider<BookmarksSource> managerProvider) {
		this.ctxProvider = ctxProvider;
		this.gsonProvider = gsonProvider;
		this.managerProvider = managerProvider;
	}

	@Override
	public TransferBookmarks get() {
		return provideInstance(ctxProvider, gsonProvider, managerProvider);
	}

	public static TransferBookmarks provideInstance(Provider<Context> ctxProvider, Provider<Gson> gsonProvider,
			Provider<BookmarksSource> managerProvider) {
		// The arguments follow the constructor's order: context, Gson, then bookmark source.
		return new TransferBookmarks(ctxProvider.get(), gsonProvider.get(), managerProvider.get());
	}

	public static TransferBookmarks_Factory create(Provider<Context> ctxProvider, Provider<Gson> gsonProvider,
			Provider<BookmarksSource> managerProvider) {
		return new TransferBookmarks_Factory(ctxProvider, gsonProvider, managerProvider);
	}
}
