package ru.pelrorex.modules.core.applinks;

import android.content.Context;

/**
 * Opens the screen an app link points to. While an activity context is registered, screens start
 * from it; otherwise from the application context.
 */
public interface IAppLinkHandler {
    /**
     * Screens start from this context until unregister is called.
     */
    void register(Context context);

    /**
     * After this call, screens start from the application context.
     */
    void unregister();

    void handleAppLink(String url, String callerPackage);

    void handleAppLink(AppLink appLink);
}
