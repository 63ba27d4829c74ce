/*
 * Fills the four @Inject fields of PushesPageBaseFragment for Dagger. Each injectMembers call
 * takes one fresh value from each Provider and assigns it, in the order push manager, event
 * manager, favorites manager, config. The static inject methods write the fields directly. This
 * works because the injector shares the fragment's package and the fields are package-private or
 * protected. The fragment's onCreate must run injection before it touches any of these fields.
 */
package ru.pelrorex.modules.core.ui.fragments.preferences.push;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.util.FavoritesTaskManager;

public final class PushesPageBaseFragment_MembersInjector implements MembersInjector<PushesPageBaseFragment> {
  private final Provider<PushManager> pushManagerProvider;
  private final Provider<EventManager> eventManagerProvider;
  private final Provider<FavoritesTaskManager> favManagerProvider;
  private final Provider<ApplicationConfig> appConfigProvider;

  public PushesPageBaseFragment_MembersInjector(Provider<PushManager> pushManagerProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<FavoritesTaskManager> favManagerProvider,
      Provider<ApplicationConfig> appConfigProvider) {
    this.pushManagerProvider = pushManagerProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.favManagerProvider = favManagerProvider;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * Factory used by generated components; it only wraps the providers and calls none of them until
   * injectMembers.
   */
  public static MembersInjector<PushesPageBaseFragment> create(Provider<PushManager> pushManagerProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<FavoritesTaskManager> favManagerProvider,
      Provider<ApplicationConfig> appConfigProvider) {
    return new PushesPageBaseFragment_MembersInjector(pushManagerProvider, eventManagerProvider, favManagerProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(PushesPageBaseFragment instance) {
    injectPushManager(instance, pushManagerProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectFavManager(instance, favManagerProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

	public static void injectPushManager(PushesPageBaseFragment fragment, PushManager pushManager) {
		fragment.pushManager = pushManager;
	}

	public static void injectEventManager(PushesPageBaseFragment fragment, EventManager eventManager) {
		fragment.eventManager = eventManager;
	}

	public static void injectFavManager(PushesPageBaseFragment fragment, FavoritesTaskManager favManager) {
		fragment.favManager = favManager;
	}

	public static void injectAppConfig(PushesPageBaseFragment fragment, ApplicationConfig appConfig) {
		fragment.appConfig = appConfig;
	}
}
