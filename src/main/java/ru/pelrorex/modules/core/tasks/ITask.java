package ru.pelrorex.modules.core.tasks;

/**
 * A unit of background work run by TaskExecutor: run on a worker thread, then onSuccess with its
 * result or onFailure with what it threw.
 */
public interface ITask<T> {
    /**
     * Exactly one of onSuccess and onFailure follows, on the same worker thread.
     */
    T run(TaskContext context) throws Exception;

    void onSuccess(TaskContext context, T result);

    void onFailure(TaskContext context, Throwable throwable);
}
