/*
 * Chooses the line-up player view for a display version: PHOTO builds a photo view of the given
 * size, NUMBER builds a numbered view that uses the reserve flag.
 */
package ru.pelrorex.modules.match.ui.util;

import android.content.Context;

import ru.pelrorex.modules.core.util.MatchLineUpVersionManager;
import ru.pelrorex.modules.match.ui.views.match.LineUpPlayerView;
import ru.pelrorex.modules.match.ui.views.match.NumberLineUpPlayerView;
import ru.pelrorex.modules.match.ui.views.match.PhotoLineUpPlayerView;
import ru.pelrorex.modules.utils.DevUtils;

public class LineUpPlayerViewBuilder {

	private LineUpPlayerViewBuilder(){}

	public static LineUpPlayerView createPlayerView(Context context, MatchLineUpVersionManager.LineUpVersion version, int playerSize, boolean reserve, PhotoLineUpPlayerView.Callback callback) {
		switch (version) {
			case PHOTO:
				return new PhotoLineUpPlayerView(context, playerSize, callback);

			case NUMBER:
				return new NumberLineUpPlayerView(context, reserve, callback);

			// Any other version is reported through DevUtils and yields null, which callers must
			// handle.
			default:
				DevUtils.errorHere("Unexpected LineUpVersion");
				return null;
		}
	}
}
