package ru.pelrorex.modules.core.tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Starts tasks on the executor; each execution gets a new token, which the events it posts carry.
 */
public class TaskExecutor {
    /**
     * Static, so tokens are unique across all executors; the first is 1 and after
     * Integer.MAX_VALUE they wrap to negative values.
     */
    private static final AtomicInteger lastToken = new AtomicInteger();

    private final ExecutorService executor;
    private final Provider<TaskRunner> runners;

    @Inject
    public TaskExecutor(ExecutorService executor, Provider<TaskRunner> runners) {
        this.executor = executor;
        this.runners = runners;
    }

    /**
     * @return the token of this execution
     */
    public int execute(final ITask<?> task) {
        final int token = lastToken.incrementAndGet();
        // The runner is taken on the calling thread, before the task is queued.
        final TaskRunner runner = runners.get();
        executor.execute(() -> runner.run(task, token));
        // Returned right after queuing; by then the task may already be running.
        return token;
    }
}
