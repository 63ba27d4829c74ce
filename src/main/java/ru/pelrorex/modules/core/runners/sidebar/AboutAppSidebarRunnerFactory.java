/*
 * Sidebar factory whose runner starts the about-app screen; build never reads the item's config,
 * so every item using this factory behaves the same.
 */
package ru.pelrorex.modules.core.runners.sidebar;

import android.content.Intent;

import ru.pelrorex.modules.core.config.IRouter;
import ru.pelrorex.modules.core.config.IRunner;
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;
import ru.pelrorex.modules.core.ui.activities.AboutAppActivity;

public class AboutAppSidebarRunnerFactory implements ISidebarRunnerFactory {

    @Override
    public IRunner build(SidebarItemConfig sidebarItemConfig) {
        // A new runner on each call; it holds no state.
        return new AboutAppRunner();
    }

    /**
     * Opens the screen about the app.
     */
    public static class AboutAppRunner implements IRunner {
        @Override
        public void run(IRouter router) {
            // The intent is built from the router's context and carries no extras.
            router.startActivity(new Intent(router.getContext(), AboutAppActivity.class));
        }
    }
}
