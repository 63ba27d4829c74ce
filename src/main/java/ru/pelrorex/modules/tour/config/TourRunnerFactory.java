/*
 * Builds a new TourRunner on each build call and keeps no state between calls.
 */
package ru.pelrorex.modules.tour.config;

import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.IRunnerFactory;

public class TourRunnerFactory implements IRunnerFactory {
    @Override
    public IRunner build() {
        return new TourRunner();
    }
}
