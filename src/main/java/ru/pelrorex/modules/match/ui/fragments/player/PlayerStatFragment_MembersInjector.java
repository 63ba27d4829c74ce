/*
 * Fills PlayerStatFragment's four @Inject fields from providers. injectMembers takes one value
 * from each provider on every call and passes it to a static setter. The setter writes the
 * package-visible field directly, which is why those fields are not private. The setters can also
 * be called alone to set a single field.
 */
package ru.pelrorex.modules.match.ui.fragments.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.match.sources.PlayerSeasonsDataSource;
import ru.pelrorex.modules.match.sources.params.PlayerParams;
import ru.pelrorex.modules.match.ui.delegates.HeaderSpinnersDelegate;

public final class PlayerStatFragment_MembersInjector implements MembersInjector<PlayerStatFragment> {

	/**
	 * One provider per injected field; each is read only inside injectMembers.
	 */
	private final Provider<PlayerSeasonsDataSource> playerSeasonsDataSourceProvider;
	private final Provider<HeaderSpinnersDelegate<PlayerParams>> spinnersDelegateProvider;
	private final Provider<DataSourceProvider> dataSourceProviderProvider;
	private final Provider<TeamEtalonConfig> teamConfigProvider;

	public PlayerStatFragment_MembersInjector(Provider<PlayerSeasonsDataSource> playerSeasonsDataSourceProvider,
			Provider<HeaderSpinnersDelegate<PlayerParams>> spinnersDelegateProvider,
			Provider<DataSourceProvider> dataSourceProviderProvider,
			Provider<TeamEtalonConfig> teamConfigProvider) {
		this.playerSeasonsDataSourceProvider = playerSeasonsDataSourceProvider;
		this.spinnersDelegateProvider = spinnersDelegateProvider;
		this.dataSourceProviderProvider = dataSourceProviderProvider;
		this.teamConfigProvider = teamConfigProvider;
	}

	/**
	 * Calls Provider.get once per field on each injection, so whether the fragment gets a shared
	 * or a new instance depends on the provider's own scope.
	 */
	@Override
	public void injectMembers(PlayerStatFragment instance) {
		injectPlayerSeasonsDataSource(instance, playerSeasonsDataSourceProvider.get());
		injectSpinnersDelegate(instance, spinnersDelegateProvider.get());
		injectDataSourceProvider(instance, dataSourceProviderProvider.get());
		injectTeamConfig(instance, teamConfigProvider.get());
	}

	/**
	 * Assigns the field directly; the fragment reads it in onCreate to fetch its two data sources.
	 */
	public static void injectDataSourceProvider(PlayerStatFragment fragment, DataSourceProvider dataSourceProvider) {
		fragment.dataSourceProvider = dataSourceProvider;
	}

	public static void injectPlayerSeasonsDataSource(PlayerStatFragment fragment,
			PlayerSeasonsDataSource playerSeasonsDataSource) {
		fragment.playerSeasonsDataSource = playerSeasonsDataSource;
	}

	public static void injectSpinnersDelegate(PlayerStatFragment fragment,
			HeaderSpinnersDelegate<PlayerParams> spinnersDelegate) {
		fragment.spinnersDelegate = spinnersDelegate;
	}

	public static void injectTeamConfig(PlayerStatFragment fragment, TeamEtalonConfig teamConfig) {
		fragment.teamConfig = teamConfig;
	}

}
