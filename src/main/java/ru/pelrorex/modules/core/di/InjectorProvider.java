package ru.pelrorex.modules.core.di;

/**
 * Implemented by the Application: the way screens and services reach the Injector.
 */
public interface InjectorProvider {
    /**
     * Reached by casting the Application to this interface.
     */
    Injector getInjector();
}
