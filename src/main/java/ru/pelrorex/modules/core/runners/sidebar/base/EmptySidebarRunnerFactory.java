package ru.pelrorex.modules.core.runners.sidebar.base;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;

/**
 * Factory for sidebar items whose runner opens nothing: choosing such an item leaves the current
 * screen as it is.
 */
public class EmptySidebarRunnerFactory implements ISidebarRunnerFactory {

    @Override
    public IRunner build(SidebarItemConfig sidebarItemConfig) {
        // A new stateless runner per call; any config is accepted.
        return new EmptyRunner();
    }

    public static class EmptyRunner implements IRunner {
        @Override
        public void run(IRouter router) {
            // opens nothing
        }
    }
}
