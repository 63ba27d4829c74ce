/*
 * Holds a single static runner for the tour, built from the factory registered under the key
 * "tour"; start runs it only if init found such a factory.
 */
package ru.pelrorex.modules.core.util;

import java.util.Map;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.IRunnerFactory;

public class TourUtil {
    private static IRunner tourRunner;

    /**
     * A map without a "tour" entry leaves any runner from an earlier call in place.
     */
    public static void init(Map<String, IRunnerFactory> map) {
        IRunnerFactory runnerFactory = map.get("tour");
        if (runnerFactory != null) {
            tourRunner = runnerFactory.build();
        }
    }

    public static boolean hasTour() {
        return tourRunner != null;
    }

    public static void start(IRouter router) {
        if (hasTour()) {
            tourRunner.run(router);
        }
    }
}
