package ru.pelrorex.modules.core.tasks.update;

/**
 * One synchronous step of the migration that runs after an app update.
 */
public interface UpdateRunnable extends Runnable {
}
