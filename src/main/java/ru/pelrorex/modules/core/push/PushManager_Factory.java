/*
 * A Dagger Factory for PushManager that holds one Provider per constructor dependency and, on
 * every get(), pulls a value from each provider and calls the constructor. It keeps no instance,
 * so each get() yields a new PushManager with its own scheduler and favourites subscription; any
 * caching is left to the component that uses it. The provider order must match PushManager's
 * constructor parameters, which put config before api, unlike PushManager's field order.
 */
package ru.pelrorex.modules.core.push;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.PushApi;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.tasks.TaskExecutor;
import ru.pelrorex.modules.core.util.ConnectivityStateReceiver;

public final class PushManager_Factory implements Factory<PushManager> {
  private final Provider<Context> ctxProvider;
  private final Provider<ApplicationConfig> configProvider;
  private final Provider<PushApi> apiProvider;
  private final Provider<ConnectivityStateReceiver> receiverProvider;
  private final Provider<PushPreferences> prefsProvider;
  private final Provider<TaskExecutor> executorProvider;
  private final Provider<FavoritesManager> favManagerProvider;

  public PushManager_Factory(Provider<Context> ctxProvider,
      Provider<ApplicationConfig> configProvider,
      Provider<PushApi> apiProvider,
      Provider<ConnectivityStateReceiver> receiverProvider,
      Provider<PushPreferences> prefsProvider,
      Provider<TaskExecutor> executorProvider,
      Provider<FavoritesManager> favManagerProvider) {
    this.ctxProvider = ctxProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.receiverProvider = receiverProvider;
    this.prefsProvider = prefsProvider;
    this.executorProvider = executorProvider;
    this.favManagerProvider = favManagerProvider;
  }

  @Override
  public PushManager get() {
    // Delegates to the static form so callers that already hold providers can build an instance
    // without a factory object.
    return provideInstance(ctxProvider, configProvider, apiProvider, receiverProvider, prefsProvider, executorProvider, favManagerProvider);
  }

  public static PushManager provideInstance(Provider<Context> ctxProvider,
      Provider<ApplicationConfig> configProvider,
      Provider<PushApi> apiProvider,
      Provider<ConnectivityStateReceiver> receiverProvider,
      Provider<PushPreferences> prefsProvider,
      Provider<TaskExecutor> executorProvider,
      Provider<FavoritesManager> favManagerProvider) {
    // Each provider is read exactly once per call, in constructor order: ctx, config, api,
    // receiver, prefs, executor, favManager.
    return new PushManager(ctxProvider.get(), configProvider.get(), apiProvider.get(), receiverProvider.get(), prefsProvider.get(), executorProvider.get(), favManagerProvider.get());
  }

  public static PushManager_Factory create(Provider<Context> ctxProvider,
      Provider<ApplicationConfig> configProvider,
      Provider<PushApi> apiProvider,
      Provider<ConnectivityStateReceiver> receiverProvider,
      Provider<PushPreferences> prefsProvider,
      Provider<TaskExecutor> executorProvider,
      Provider<FavoritesManager> favManagerProvider) {
    // Only wraps the providers; nothing is resolved until get() runs.
    return new PushManager_Factory(ctxProvider, configProvider, apiProvider, receiverProvider, prefsProvider, executorProvider, favManagerProvider);
  }
}
