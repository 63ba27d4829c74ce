/*
 * Creates MatchChatTask instances for Dagger from three providers. get passes the stored providers
 * to provideInstance. provideInstance resolves a Context, a LegacyChatApi and an AuthManager in
 * that order and hands them to the constructor, so each get returns a new task.
 */
package ru.pelrorex.modules.match.legacy.tasks.match;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.match.legacy.api.services.LegacyChatApi;

public final class MatchChatTask_Factory implements Factory<MatchChatTask> {
  private final Provider<Context> contextProvider;

  private final Provider<LegacyChatApi> apiProvider;

  private final Provider<AuthManager> authManagerProvider;

  public MatchChatTask_Factory(Provider<Context> contextProvider,
      Provider<LegacyChatApi> apiProvider, Provider<AuthManager> authManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public MatchChatTask get() {
    return provideInstance(contextProvider, apiProvider, authManagerProvider);
  }

  public static MatchChatTask provideInstance(Provider<Context> contextProvider,
      Provider<LegacyChatApi> apiProvider, Provider<AuthManager> authManagerProvider) {
    return new MatchChatTask(contextProvider.get(), apiProvider.get(), authManagerProvider.get());
  }

  /**
   * Stores the providers in a new factory. None of them is resolved until get or provideInstance
   * is called.
   */
  public static MatchChatTask_Factory create(Provider<Context> contextProvider,
      Provider<LegacyChatApi> apiProvider, Provider<AuthManager> authManagerProvider) {
    return new MatchChatTask_Factory(contextProvider, apiProvider, authManagerProvider);
  }
}
