/*
 * Supplies the legacy match HTTP services, three sidebar runner factories and the sidebar image
 * loader delegate. Each service interface becomes a working client through the Retrofit instance
 * the graph supplies, so all of them share its base URL, converters and HTTP client. The runner
 * factories are collected into a string-keyed map, which the sidebar reads by item name.
 */
package ru.pelrorex.modules.match.legacy.di.module;

import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import retrofit2.Retrofit;

import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;
import ru.pelrorex.modules.core.ui.sidebar.ISidebarImageLoaderDelegate;
import ru.pelrorex.modules.match.legacy.api.PopularItemsApi;
import ru.pelrorex.modules.match.legacy.api.services.FactApi;
import ru.pelrorex.modules.match.legacy.api.services.LegacyPlayerApi;
import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;
import ru.pelrorex.modules.match.legacy.api.services.MatchVideoApi;
import ru.pelrorex.modules.match.legacy.api.services.OldTeamApi;
import ru.pelrorex.modules.match.legacy.api.services.SearchApi;
import ru.pelrorex.modules.match.legacy.config.sidebar.FavouritesSidebarRunnerFactory;
import ru.pelrorex.modules.match.legacy.config.sidebar.MatchCenterSidebarRunnerFactory;
import ru.pelrorex.modules.match.legacy.config.sidebar.StatisticsSidebarRunnerFactory;
import ru.pelrorex.modules.match.legacy.config.sidebar.TagTeamSidebarImageLoaderDelegate;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

/**
 * No method here carries a scope annotation, so every injection point calls its method again and
 * gets a new object.
 */
@dagger.Module
public class LegacyMatchModule {

	@Provides
	public LegacyPlayerApi providePlayerApi(Retrofit retrofit) {
		// Retrofit.create builds a proxy that turns each annotated interface method into an HTTP
		// call. It throws IllegalArgumentException if it is given a class that is not an
		// interface, and that error surfaces when this binding is first requested.
		return retrofit.create(LegacyPlayerApi.class);
	}

	@Provides
	public OldTeamApi provideTeamApi(Retrofit retrofit) {
		return retrofit.create(OldTeamApi.class);
	}

	@Provides
	public FactApi provideFactApi(Retrofit retrofit) {
		return retrofit.create(FactApi.class);
	}

	@Provides
	public SearchApi provideSearchApi(Retrofit retrofit) {
		return retrofit.create(SearchApi.class);
	}

	@Provides
	public MatchVideoApi provideVideoApi(Retrofit retrofit) {
		return retrofit.create(MatchVideoApi.class);
	}

	@Provides
	public LegacyTournamentApi provideTournamentApi(Retrofit retrofit) {
		return retrofit.create(LegacyTournamentApi.class);
	}

	@Provides
	public PopularItemsApi providePopularItemsApi(Retrofit retrofit) {
		return retrofit.create(PopularItemsApi.class);
	}

	/**
	 * The three runner factories below go into the sidebar's runner map under the names a sidebar
	 * config gives its items.
	 */
	@Provides @IntoMap @StringKey("match_center")
	public ISidebarRunnerFactory provideMatchCenterRunner() {
		return new MatchCenterSidebarRunnerFactory();
	}

	/**
	 * Keys must stay unique across every module that contributes to this map, because a repeated
	 * key makes the graph fail to build.
	 */
	@Provides @IntoMap @StringKey("statistics")
	public ISidebarRunnerFactory provideStatisticsRunnerFactory() {
		return new StatisticsSidebarRunnerFactory();
	}

	@Provides @IntoMap @StringKey("favourites")
	public ISidebarRunnerFactory provideFavouritesRunnerFactory() {
		return new FavouritesSidebarRunnerFactory();
	}

	@Provides
	public ISidebarImageLoaderDelegate provideSidebarImageLoaderDelegate(ImageLoader imageLoader) {
		// The delegate wraps the ImageLoader that the graph supplies rather than building a loader
		// of its own.
		return new TagTeamSidebarImageLoaderDelegate(imageLoader);
	}
}
