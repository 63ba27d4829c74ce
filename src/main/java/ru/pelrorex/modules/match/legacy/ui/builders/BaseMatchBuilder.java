/*
 * Fills a TournamentMatch of type T from a BaseMatch: it copies the id, category and time, sets
 * the calendar flag, and reads the status-derived flags and progress through
 * MatchStatusExtensions.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import ru.pelrorex.modules.core.calendar.CalendarManager;
import ru.pelrorex.modules.match.legacy.api.model.BaseMatch;
import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;
import ru.pelrorex.modules.match.legacy.api.model.TournamentMatch;
import ru.pelrorex.modules.match.legacy.util.MatchExtensions;
import ru.pelrorex.modules.match.legacy.util.MatchStatusExtensions;

abstract class BaseMatchBuilder<T extends TournamentMatch> {

	private CalendarManager calendarManager;

	public BaseMatchBuilder(CalendarManager calendarManager) {
		this.calendarManager = calendarManager;
	}

	protected void init(T target, BaseMatch source, long categoryId) {
		target.setId(source.getId());
		target.setCategoryId(categoryId);
		// source time comes in seconds, convert to milliseconds
		long sourceTime = source.getTime();
		target.setTime(sourceTime * 1000L);
		// The calendar check is given the source itself, so the source's time is switched to
		// milliseconds only for the verifyEvent call and then put back to seconds, leaving the
		// caller's object as it came; e.g. 1500000000 becomes 1500000000000 during the check only.
		source.setTime(target.getTime());
		target.setInCalendar(calendarManager.verifyEvent(source));
		source.setTime(sourceTime);
		MatchStatus status = MatchStatus.forValue(source.getStatusId());
		target.setStatus(status);
		target.setFinalType(source.getFinalType());
		target.setStarted(MatchStatusExtensions.isStarted(status));
		target.setEnded(MatchStatusExtensions.isEnded(status));
		target.setInconsistent(MatchExtensions.isInconsistent(target));
		target.setProgress(MatchStatusExtensions.getProgress(status));
	}
}
