/*
 * Builds a CalendarMatchItem from any BaseMatch by creating an empty item and letting the
 * inherited two-argument init fill it; the constructor only hands the context and calendar manager
 * on to MatchItemBuilderBase.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.Context;

import javax.inject.Inject;

import ru.pelrorex.modules.core.calendar.CalendarManager;
import ru.pelrorex.modules.match.legacy.api.model.BaseMatch;
import ru.pelrorex.modules.match.legacy.api.model.MatchCommand;
import ru.pelrorex.modules.match.ui.items.teamfeed.CalendarMatchItem;

public class CalendarMatchItemBuilder extends MatchItemBuilderBase {

	@Inject
	public CalendarMatchItemBuilder(Context ctx, CalendarManager calendarManager) {
		super(ctx, calendarManager);
	}

	public CalendarMatchItem build(BaseMatch<? extends MatchCommand> src) {
		CalendarMatchItem dest = new CalendarMatchItem();
		init(dest, src);
		return dest;
	}
}
