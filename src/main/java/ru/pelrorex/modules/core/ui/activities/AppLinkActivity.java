/*
 * Works as a trampoline with no layout. It reads the app link from its launch intent, hands the
 * link to the link handler, records a push-open analytics event when the intent is marked as
 * coming from a push, and finishes within the same onCreate.
 */
package ru.pelrorex.modules.core.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Locale;

import javax.inject.Inject;

import ru.pelrorex.modules.core.analytics.AnalyticsEvent;
import ru.pelrorex.modules.core.analytics.Events;
import ru.pelrorex.modules.core.applinks.AppLink;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.components.CoreComponent;

public class AppLinkActivity extends BaseActivity{

	@Inject
	IAppLinkHandler appLinkHandler;

	/**
	 * Sets both extras that onCreate reads, so an intent built here always carries a link and
	 * always counts as a push open.
	 */
	public static Intent pushIntent(Context context, AppLink appLink){
		Intent intent = new Intent(context, AppLinkActivity.class);
		intent.putExtra("extra_app_link", appLink);
		intent.putExtra("extra_from_push", true);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppLink appLink = getIntent().getParcelableExtra("extra_app_link");
		appLinkHandler.handleAppLink(appLink);

		if (getIntent().getBooleanExtra("extra_from_push", false)) {
			// For a link id of 42 the parameters string becomes {"push":{"<PUSH_OPEN value>": 42
			// }}, with the id left unquoted as a JSON number.
			AnalyticsEvent pushEvent = new AnalyticsEvent()
					.setEventCategory(Events.PUSH_RECEIVED)
					.setEventName(String.valueOf(appLink.id))
					.setEventParameters(String.format(Locale.US, "{\"push\":{\"%1$s\": %2$s }}", Events.PUSH_OPEN, appLink.id))
					.setAppmetricaScreenName("{}")
					.setGaScreenName("");

			analytics.track(pushEvent);
		}

		finish();
	}

	@Override
	protected void inject(Injector injector) {
		CoreComponent coreComponent = injector.component();
		coreComponent.inject(this);
	}
}
