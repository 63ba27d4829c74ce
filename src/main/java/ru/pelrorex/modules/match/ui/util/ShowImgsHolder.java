/*
 * Answers whether images may be shown by reading the injected UI preferences on every call.
 */
package ru.pelrorex.modules.match.ui.util;

import javax.inject.Inject;

import ru.pelrorex.modules.core.user.UIPreferences;

public class ShowImgsHolder {

	private final UIPreferences prefs;

	@Inject
	public ShowImgsHolder(UIPreferences prefs) {
		this.prefs = prefs;
	}

	public boolean canShowImages() {
		return prefs.showImages();
	}
}
