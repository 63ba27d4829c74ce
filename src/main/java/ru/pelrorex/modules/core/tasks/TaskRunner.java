/*
 * Runs one task synchronously on the calling thread, with a TaskContext holding the given token,
 * so events the task posts through it carry that token. Any Throwable from run, Errors included,
 * is logged in debug builds, handed to the crash reporter under the task's class name and passed
 * to onFailure.
 */
package ru.pelrorex.modules.core.tasks;

import javax.inject.Inject;

import ru.pelrorex.modules.core.analytics.CrashlyticsAdapter;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.events.EventManager;

import timber.log.Timber;

/**
 * Runs one task on the calling thread and hands its result or error to the task's callbacks.
 */
public class TaskRunner {
    private final ApplicationConfig config;
    private final EventManager eventManager;
    private final CrashlyticsAdapter crashlyticsAdapter;

    @Inject
    public TaskRunner(ApplicationConfig config, EventManager eventManager, CrashlyticsAdapter crashlyticsAdapter) {
        this.config = config;
        this.eventManager = eventManager;
        this.crashlyticsAdapter = crashlyticsAdapter;
    }

    @SuppressWarnings("unchecked")
    public void run(ITask task, int token) {
        final TaskContext context = new TaskContext(token, eventManager);
        final Object result;
        try {
            result = task.run(context);
        } catch (Throwable throwable) {
            if (config.isDebug()) {
                Timber.e(throwable, "task %s failed", task.getClass().getSimpleName());
            }
            crashlyticsAdapter.set(task.getClass().getSimpleName(), throwable);
            task.onFailure(context, throwable);
            // Returning here keeps onSuccess from running after a failure.
            return;
        }
        // onSuccess sits outside the try, so an exception it throws reaches the caller instead of
        // onFailure.
        task.onSuccess(context, result);
    }
}
