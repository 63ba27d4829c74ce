/*
 * Dagger uses this to fill BaseMatchFragment's teamEtalonConfig and sessionManager fields from the
 * providers given at construction. Those fields are package-private, which lets this class in the
 * same package assign them directly.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.user.SessionManager;

public final class BaseMatchFragment_MembersInjector implements MembersInjector<BaseMatchFragment> {
  private final Provider<TeamEtalonConfig> teamEtalonConfigProvider;
  private final Provider<SessionManager> sessionManagerProvider;

  public BaseMatchFragment_MembersInjector(Provider<TeamEtalonConfig> teamEtalonConfigProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.teamEtalonConfigProvider = teamEtalonConfigProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(BaseMatchFragment instance) {
    injectTeamEtalonConfig(instance, teamEtalonConfigProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Public and static, so the field can be set without an injector instance.
   */
  public static void injectTeamEtalonConfig(BaseMatchFragment instance, TeamEtalonConfig teamEtalonConfig) {
    instance.teamEtalonConfig = teamEtalonConfig;
  }

  public static void injectSessionManager(BaseMatchFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
