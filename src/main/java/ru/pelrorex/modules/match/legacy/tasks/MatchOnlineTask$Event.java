package ru.pelrorex.modules.match.legacy.tasks;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;

/**
 * matchId ties the event to the match it reports on.
 */
public class MatchOnlineTask$Event extends BaseEvent<MatchOnline> {
    public long matchId;
}
