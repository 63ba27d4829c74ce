package ru.pelrorex.modules.core.di;

/**
 * Hands out the application's DI component; callers cast it to the module component they need.
 */
public interface Injector {
    <T> T component();
}
