package ru.pelrorex.modules.core.util.leakcanary;

/**
 * Gives screens access to LeakCanary's watcher without depending on it: watched objects are
 * reported if they are not collected after destruction.
 */
public interface IRefWatcherHolder {
    /**
     * Pass an object once it should be unreachable, like a destroyed screen.
     */
    void watch(Object watchedReference);
}
