package ru.pelrorex.modules.core.config;

/**
 * An action bound to a sidebar item, a content item or a feature: opens its screen through the
 * router.
 */
public interface IRunner {
    /**
     * The router supplies the Context and starts activities on the runner's behalf.
     */
    void run(IRouter router);
}
