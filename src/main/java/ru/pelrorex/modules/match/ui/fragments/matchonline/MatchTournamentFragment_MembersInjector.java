/*
 * Dagger members injector that fills the two @Inject fields of MatchTournamentFragment from their
 * providers.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class MatchTournamentFragment_MembersInjector implements MembersInjector<MatchTournamentFragment> {

	private final Provider<DataSourceProvider> dataSourceProvider;
	private final Provider<ImageLoader> imageLoaderProvider;

	public MatchTournamentFragment_MembersInjector(Provider<DataSourceProvider> dataSourceProvider,
			Provider<ImageLoader> imageLoaderProvider) {
		this.dataSourceProvider = dataSourceProvider;
		this.imageLoaderProvider = imageLoaderProvider;
	}

	/**
	 * Each call takes a fresh get() from both providers, so whether instances are shared depends
	 * on the providers' scopes; the data source provider is set first.
	 */
	@Override
	public void injectMembers(MatchTournamentFragment instance) {
		injectDataSourceProvider(instance, dataSourceProvider.get());
		injectImageLoader(instance, imageLoaderProvider.get());
	}

	/**
	 * Writes the package-visible field directly, which is why the injector lives in the fragment's
	 * package.
	 */
	public static void injectDataSourceProvider(MatchTournamentFragment instance, DataSourceProvider dataSourceProvider) {
		instance.dataSourceProvider = dataSourceProvider;
	}

	public static void injectImageLoader(MatchTournamentFragment instance, ImageLoader imageLoader) {
		instance.imageLoader = imageLoader;
	}
}
