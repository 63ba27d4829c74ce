package ru.pelrorex.modules.core.tasks;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.core.events.EventManager;

/**
 * What a running task sees of its execution: its token and a way to post events stamped with it,
 * so that callers can match replies to the request they made.
 */
public class TaskContext {
    private final int token;
    private final EventManager eventManager;

    public TaskContext(int token, EventManager eventManager) {
        this.token = token;
        this.eventManager = eventManager;
    }

    public int getToken() {
        return token;
    }

    public void post(BaseEvent<?> event) {
        // Any token already on the event is overwritten with this execution's token.
        event.setToken(token);
        eventManager.post(event);
    }
}
