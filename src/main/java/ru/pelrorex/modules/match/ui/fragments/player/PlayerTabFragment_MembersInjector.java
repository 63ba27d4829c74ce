/*
 * Fills PlayerTabFragment's favoritesManager and dataSourceProvider fields. Each injectMembers
 * call takes one value from each provider and writes it through a static setter that assigns the
 * package-visible field directly.
 */
package ru.pelrorex.modules.match.ui.fragments.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.favorites.FavoritesManager;

public final class PlayerTabFragment_MembersInjector implements MembersInjector<PlayerTabFragment> {

	private final Provider<FavoritesManager> favoritesManagerProvider;
	private final Provider<DataSourceProvider> dataSourceProviderProvider;

	public PlayerTabFragment_MembersInjector(Provider<FavoritesManager> favoritesManagerProvider,
			Provider<DataSourceProvider> dataSourceProviderProvider) {
		this.favoritesManagerProvider = favoritesManagerProvider;
		this.dataSourceProviderProvider = dataSourceProviderProvider;
	}

	/**
	 * Both fields are set on every call; the fragment reads both in onCreate to build its tab
	 * delegate.
	 */
	@Override
	public void injectMembers(PlayerTabFragment instance) {
		injectFavoritesManager(instance, favoritesManagerProvider.get());
		injectDataSourceProvider(instance, dataSourceProviderProvider.get());
	}

	/**
	 * Direct field assignment, usable alone to set only the favorites manager.
	 */
	public static void injectFavoritesManager(PlayerTabFragment fragment, FavoritesManager favoritesManager) {
		fragment.favoritesManager = favoritesManager;
	}

	public static void injectDataSourceProvider(PlayerTabFragment fragment, DataSourceProvider dataSourceProvider) {
		fragment.dataSourceProvider = dataSourceProvider;
	}

}
