/*
 * Supplies configuration objects and sidebar factories to a Dagger graph. Three providers read a
 * JSON asset and parse it with the injected Gson into a typed config; the asset name comes from a
 * @Named string binding. The @IntoMap providers add entries to string-keyed maps of header
 * adapter, item adapter, runner and content factories. provideSidebarContext takes the sidebar
 * config and three of those maps and builds one initialized SidebarContext. No provider here
 * carries a scope annotation, so each request for a binding calls its method again.
 */
package ru.pelrorex.modules.core.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import javax.inject.Named;

import java.util.Map;

import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.config.ResourceMapper;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.config.app.PushPreferencesDefaultsConfig;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.config.main.IndexFragmentConfig;
import ru.pelrorex.modules.core.config.sidebar.SidebarConfig;
import ru.pelrorex.modules.core.config.sidebar.SidebarContext;
import ru.pelrorex.modules.core.config.sidebar.factories.ISidebarHeaderAdapterFactory;
import ru.pelrorex.modules.core.config.sidebar.factories.SidebarFlagmanHeaderAdapterFactory;
import ru.pelrorex.modules.core.config.sidebar.factories.SidebarTeamEtalonHeaderAdapterFactory;
import ru.pelrorex.modules.core.config.sidebar.factories.SidebarTournamentEtalonHeaderAdapterFactory;
import ru.pelrorex.modules.core.runners.content.EmptyContentRunnerFactory;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.runners.sidebar.base.EmptySidebarItemAdapterFactory;
import ru.pelrorex.modules.core.runners.sidebar.base.EmptySidebarRunnerFactory;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarItemAdapterFactory;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;
import ru.pelrorex.modules.core.util.AssetsUtils;

@Module
public class ConfigurationModule {
	@Provides
	public SidebarConfig provideConfigJson(Context ctx, @Named("sidebar_config_asset") String configAssetName, Gson gson) {
		// The asset is read in full on every call. Malformed JSON makes Gson throw
		// JsonSyntaxException, which reaches whoever requested SidebarConfig.
		String configJson = AssetsUtils.readAssetAsString(ctx.getAssets(), configAssetName);
		return gson.fromJson(configJson, SidebarConfig.class);
	}

	/**
	 * Same asset-and-Gson pattern as provideConfigJson, reading the push defaults asset.
	 */
	@Provides
	public PushPreferencesDefaultsConfig providePushPrefsDefaults(Context ctx, @Named("push_prefs_defaults_asset") String configAssetName, Gson gson) {
		String configJson = AssetsUtils.readAssetAsString(ctx.getAssets(), configAssetName);
		return gson.fromJson(configJson, PushPreferencesDefaultsConfig.class);
	}

	@Provides
	public SidebarContext provideSidebarContext(SidebarConfig sidebarConfig,
	                                     ResourceMapper resourceMapper,
	                                     Map<String, ISidebarRunnerFactory> runnersMap,
	                                     Map<String, ISidebarItemAdapterFactory> adaptersMap,
	                                     Map<String, ISidebarHeaderAdapterFactory> headerAdaptersMap) {

		// The context starts from the resource mapper, then receives the config and the three
		// factory maps, each keyed by its @StringKey value, such as "flagman" or "empty".
		SidebarContext ctx = new SidebarContext(resourceMapper);
		ctx.setConfig(sidebarConfig);
		ctx.addHeaderAdapterFactories(headerAdaptersMap);
		ctx.addRunnerFactories(runnersMap);
		ctx.addAdapterFactories(adaptersMap);

		// init is called only after the config and all three maps are attached, so it runs against
		// the complete set; moving it above the add calls would run it before those entries exist.
		ctx.init();
		return ctx;
	}

	/**
	 * This method and the two below go into the header adapter map under the header types a sidebar
	 * config names.
	 */
	@Provides @IntoMap @StringKey("flagman")
	public ISidebarHeaderAdapterFactory provideSidebarFlagmanHeaderAdapterFactory(Context ctx,
										  AuthManager authManager,
										  MainRouter mainRouter,
										  IAppLinkHandler appLinkHandler) {
		// Each request builds a new factory holding the context, auth manager, router and app link
		// handler.
		return new SidebarFlagmanHeaderAdapterFactory(ctx, authManager, mainRouter, appLinkHandler);
	}

	/**
	 * Registered under "team_etalon"; Dagger rejects at build time a key repeated within the same
	 * map.
	 */
	@Provides @IntoMap @StringKey("team_etalon")
	public ISidebarHeaderAdapterFactory provideSidebarTeamEtalonHeaderAdapterFactory(Context ctx, TeamEtalonConfig teamEtalonConfig) {
		return new SidebarTeamEtalonHeaderAdapterFactory(ctx, teamEtalonConfig);
	}

	@Provides @IntoMap @StringKey("tournament_etalon")
	public ISidebarHeaderAdapterFactory provideSidebarTournamentEtalonHeaderAdapterFactory(Context ctx, TournamentEtalonConfig tournamentEtalonConfig) {
		return new SidebarTournamentEtalonHeaderAdapterFactory(ctx, tournamentEtalonConfig);
	}

	/**
	 * Same read-then-parse steps as the two asset providers above, but Gson comes before the asset
	 * name here, and the matching factory keeps that order.
	 */
	@Provides
	public IndexFragmentConfig provideIndexFragmentConfig(Context ctx, Gson gson, @Named("index_fragment_config_asset") String indexFragmentConfigName) {
		String configJson = AssetsUtils.readAssetAsString(ctx.getAssets(), indexFragmentConfigName);
		return gson.fromJson(configJson, IndexFragmentConfig.class);
	}

	@Provides @IntoMap @StringKey("empty")
	public ISidebarItemAdapterFactory provideEmptySidebarItemAdapterFactoryMap() {
		return new EmptySidebarItemAdapterFactory();
	}

	/**
	 * The key "empty" also appears on the item adapter provider above; the two live in separate
	 * maps, one per value type, so they do not clash.
	 */
	@Provides @IntoMap @StringKey("empty")
	public ISidebarRunnerFactory provideEmptyRunnerFactoryMap() {
		return new EmptySidebarRunnerFactory();
	}

	/**
	 * Goes into the IContentRunnerFactory map, which provideSidebarContext does not take; a
	 * consumer finds it under "empty_content_factory".
	 */
	@Provides @IntoMap @StringKey("empty_content_factory")
	public IContentRunnerFactory provideEmptyContentFactory(ILocaleHolder localeHolder, IAppLinkHandler appLinkHandler) {
		return new EmptyContentRunnerFactory(localeHolder, appLinkHandler);
	}
}
