/*
 * Dagger factory that creates a new FeedItemBuilder on each get call, pulling the context, ad flag
 * holder and categories manager from their providers at that moment. provideInstance performs the
 * same construction statically for given providers. create wraps the three providers into a
 * factory instance.
 */
package ru.pelrorex.modules.feed.ui.builders;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.categories.CategoriesManager;
import ru.pelrorex.modules.core.util.ads.ShowAdHolder;

public final class FeedItemBuilder_Factory implements Factory<FeedItemBuilder> {
	/**
	 * Providers are stored rather than resolved, so each get asks all three afresh.
	 */
	private final Provider<Context> ctxProvider;

	private final Provider<ShowAdHolder> showAdProvider;

	private final Provider<CategoriesManager> categoriesManagerProvider;

	public FeedItemBuilder_Factory(Provider<Context> ctxProvider, Provider<ShowAdHolder> showAdProvider,
			Provider<CategoriesManager> categoriesManagerProvider) {
		this.ctxProvider = ctxProvider;
		this.showAdProvider = showAdProvider;
		this.categoriesManagerProvider = categoriesManagerProvider;
	}

	@Override
	public FeedItemBuilder get() {
		return provideInstance(ctxProvider, showAdProvider, categoriesManagerProvider);
	}

	public static FeedItemBuilder provideInstance(Provider<Context> ctxProvider,
			Provider<ShowAdHolder> showAdProvider, Provider<CategoriesManager> categoriesManagerProvider) {
		return new FeedItemBuilder(ctxProvider.get(), showAdProvider.get(), categoriesManagerProvider.get());
	}

	public static FeedItemBuilder_Factory create(Provider<Context> ctxProvider,
			Provider<ShowAdHolder> showAdProvider, Provider<CategoriesManager> categoriesManagerProvider) {
		return new FeedItemBuilder_Factory(ctxProvider, showAdProvider, categoriesManagerProvider);
	}
}
