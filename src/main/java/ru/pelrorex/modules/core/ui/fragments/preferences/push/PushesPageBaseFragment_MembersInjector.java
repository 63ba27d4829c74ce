package ru.pelrorex.modules.core.ui.fragments.preferences.push;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.util.FavoritesTaskManager;

/**
 * Dagger field injector; each static method sets one package-visible field of the fragment.
 */
public final class PushesPageBaseFragment_MembersInjector implements MembersInjector<PushesPageBaseFragment> {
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
