package ru.pelrorex.modules.core.config;

/**
 * Builds the runner of a feature registered by name (e.g. "tour").
 */
public interface IRunnerFactory {
    /**
     * Takes no arguments: a feature runner needs no sidebar item config.
     */
    IRunner build();
}
