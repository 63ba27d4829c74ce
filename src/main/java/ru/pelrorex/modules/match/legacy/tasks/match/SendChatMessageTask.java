/*
 * Posts a chat message to a match through the legacy chat API and returns the API's send result.
 * withParams takes the text first and the match id second. run passes them to send in the reverse
 * order, match id first and message second.
 */
package ru.pelrorex.modules.match.legacy.tasks.match;

import javax.inject.Inject;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.tasks.TaskBase;
import ru.pelrorex.modules.core.tasks.TaskContext;
import ru.pelrorex.modules.match.legacy.api.services.LegacyChatApi;

public class SendChatMessageTask extends TaskBase<LegacyChatApi.SendResult> {
    private final LegacyChatApi api;

    private String message;
    private long matchId;

    @Inject
    public SendChatMessageTask(LegacyChatApi api) {
        this.api = api;
    }

    public SendChatMessageTask withParams(String message, long matchId) {
        this.message = message;
        this.matchId = matchId;
        return this;
    }

    @Override
    protected Event buildEvent() {
        return new Event();
    }

    @Override
    public LegacyChatApi.SendResult run(TaskContext taskContext) throws Exception {
        return api.send(matchId, message);
    }

    public static class Event extends BaseEvent<LegacyChatApi.SendResult> { }
}
