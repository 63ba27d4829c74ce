/*
 * Decides on each call whether ads should be shown: true only when the stored preferences say the
 * user is neither VIP nor subscribed.
 */
package ru.pelrorex.modules.core.util.ads;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.AppPreferences;

public class ShowAdHolder {
	private AppPreferences prefs;

	@Inject
	public ShowAdHolder(AppPreferences prefs) {
		this.prefs = prefs;
	}

	public boolean get() {
		return !prefs.isVip() && !prefs.hasSubscription();
	}
}
