/*
 * A sidebar adapter that adds at most one drawer item, which opens the subscription purchase
 * screen. The item is built only when the app config turns buying on and the user has no
 * subscription. Choosing it by position or by id starts BuySubscriptionActivity through the
 * router.
 */
package ru.pelrorex.runners.sidebar

import android.content.Context
import android.content.Intent

import com.mikepenz.materialdrawer.model.AbstractDrawerItem

import ru.pelrorex.modules.core.config.IRouter
import ru.pelrorex.modules.core.config.app.ApplicationConfig
import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig
import ru.pelrorex.modules.core.ui.activities.preferences.BuySubscriptionActivity
import ru.pelrorex.modules.core.ui.sidebar.DrawerItem
import ru.pelrorex.modules.core.user.AppPreferences
import ru.pelrorex.shakhtar.R

class SubscriptionSidebarAdapter(config: SidebarItemConfig,
                                 private val router: IRouter,
                                 private val prefs: AppPreferences,
                                 private val appConfig: ApplicationConfig)
    : SidebarAdapter(config) {

    override fun getItemForPosition(ctx: Context, pos: Int, orientation: Int): AbstractDrawerItem<*, *>? {
        // Returns null when buying is turned off or a subscription already exists; pos and
        // orientation are not read.
        if (appConfig.buySubscription && !prefs.hasSubscription())
            return DrawerItem()
                    .withSelectable(true)
                    .withIcon(R.drawable.ic_sidebar_no_ads)
                    .withIconTintingEnabled(true)
                    .withSelectable(false)
                    .withSelectedIconColorRes(R.color.accent)
                    .withName(R.string.sidebar_in_app)
        return null
    }

    override fun getItemsCount(): Int {
        // Reads only the subscription flag; appConfig.buySubscription is checked in
        // getItemForPosition, not here.
        return if (!prefs.hasSubscription()) 1 else 0
    }

    override fun getItemType(pos: Int) = 0

    override fun getPositionById(id: Long) = 2

    /**
     * Always returns false, and the position is not read.
     */
    override fun onSidebarItemChosen(pos: Int): Boolean {
        val context = router.context
        BuySubscriptionActivity()
        val intent = Intent(context, BuySubscriptionActivity::class.java)
        router.startActivity(intent)
        return false
    }

    /**
     * Every id maps to position 2, and onSidebarItemChosen ignores the position, so any id opens
     * the purchase screen.
     */
    override fun onSidebarItemChosenById(id: Long) = onSidebarItemChosen(getPositionById(id))
}
