/*
 * Supplies the statuses feature's bindings: a Retrofit-built status API, two scoped reactive
 * subjects, and runner factories contributed to string-keyed maps. The named content factory then
 * reads the content map back to choose between an extended entry and this module's default.
 */
package ru.pelrorex.modules.statuses.di.modules;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import javax.inject.Named;
import javax.inject.Singleton;

import java.util.Map;

import retrofit2.Retrofit;

import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;
import ru.pelrorex.modules.statuses.api.services.StatusApi;
import ru.pelrorex.modules.statuses.api.util.StatusLoadingState;
import ru.pelrorex.modules.statuses.runners.content.StatusContentRunnerFactory;
import ru.pelrorex.modules.statuses.runners.sidebar.TeamRightNowSidebarRunnerFactory;
import ru.pelrorex.modules.statuses.runners.sidebar.TournamentRightNowSidebarRunnerFactory;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

@Module
public class StatusesModule {
	@Provides
	public StatusApi providesStatusApi(Retrofit retrofit) {
		// Unscoped, so every request for StatusApi asks Retrofit again for a proxy built from the
		// interface's annotations.
		return retrofit.create(StatusApi.class);
	}

	@Provides @Singleton
	public BehaviorSubject<StatusLoadingState> provideStatusState() {
		// A BehaviorSubject replays its latest value to each new subscriber, so a screen that
		// subscribes before any load still gets this starting state at once.
		return BehaviorSubject.create(new StatusLoadingState(0L, false));
	}

	@Provides @Singleton
	public PublishSubject<StatusItem> providePostedStatusSubject() {
		// One subject per component, so a poster and a listener share events.
		return PublishSubject.create();
	}

	@Provides @IntoMap @StringKey("team_right_now")
	public ISidebarRunnerFactory provideTeamRightNowRunnerFactory(TeamEtalonConfig config) {
		return new TeamRightNowSidebarRunnerFactory(config);
	}

	@Provides @IntoMap @StringKey("tournament_right_now")
	public ISidebarRunnerFactory provideTournamentRightNowRunnerFactory(TournamentEtalonConfig config) {
		return new TournamentRightNowSidebarRunnerFactory(config);
	}

	@Provides @IntoMap @StringKey("status_content_factory")
	public IContentRunnerFactory provideStatusContentRunnerFactory(ILocaleHolder localeHolder, IAppLinkHandler appLinkHandler) {
		return new StatusContentRunnerFactory(localeHolder, appLinkHandler);
	}

	@Provides @Named("status_specific_content_factory")
	public IContentRunnerFactory provideSpecificContentRunnerFactory(Map<String, IContentRunnerFactory> contentFactoryMap) {
		// Prefers an entry under the extended key when another module contributes one; with only
		// this module's entries the lookup returns null and the status factory below is used.
		IContentRunnerFactory factory = contentFactoryMap.get("extended_content_factory");
		return factory == null ? contentFactoryMap.get("status_content_factory") : factory;
	}
}
