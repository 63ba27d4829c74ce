/*
 * Builds a SubscriptionSidebarAdapter for each SidebarItemConfig it receives. It passes along the
 * router, preferences and app config it was constructed with, so every adapter it builds shares
 * those three objects.
 */
package ru.pelrorex.runners.sidebar

import ru.pelrorex.modules.core.config.IRouter
import ru.pelrorex.modules.core.config.app.ApplicationConfig
import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarItemAdapterFactory
import ru.pelrorex.modules.core.user.AppPreferences

class SubscriptionSidebarAdapterFactory(private val router: IRouter,
                                        private val prefs: AppPreferences,
                                        private val appConfig: ApplicationConfig) : ISidebarItemAdapterFactory {

    override fun build(config: SidebarItemConfig): SidebarAdapter = SubscriptionSidebarAdapter(config, router, prefs, appConfig)

    companion object
}
