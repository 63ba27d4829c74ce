/*
 * Fetches the app list for the user's country code from OurAppsApi on the IO scheduler and turns
 * it into UI items. Standalone main apps come first as AppItem entries, then each group as an
 * AppGroupItem holding its remaining apps. Apps with no link, or whose bundleId equals this app's
 * appId, are dropped, and a group left with no apps is dropped entirely.
 */
package ru.pelrorex.modules.core.repositories

import ru.pelrorex.modules.core.api.OurAppsApi
import ru.pelrorex.modules.core.api.model.apps.OurApps
import ru.pelrorex.modules.core.config.app.ApplicationConfig
import ru.pelrorex.modules.core.config.app.ILocaleHolder
import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.core.ui.items.apps.AppGroupItem
import ru.pelrorex.modules.core.ui.items.apps.AppItem
import rx.Single
import rx.schedulers.Schedulers
import javax.inject.Inject

/**
 * Репозиторий для получения списка приложений (Our Apps)
 */
class OurAppsRepository @Inject constructor(
        private val appConfig: ApplicationConfig,
        private val localeHolder: ILocaleHolder,
        private val api: OurAppsApi
) {

    fun getOurApps(): Single<List<Item>> {
        return api.getOurApps(localeHolder.countryCode)
                .subscribeOn(Schedulers.io())
                .map { constructItems(it) }
    }

    private fun constructItems(apps: OurApps): List<Item> {
        // The capacity counts each main app and each group once. It is only a size hint, since
        // skipped entries make the final list shorter.
        val items = ArrayList<Item>(apps.main.size + apps.groups.size)
        apps.main.forEach {
            if (!it.shouldSkip()) {
                items += AppItem(it)
            }
        }
        apps.groups.forEach { group ->
            val groupItems = group.apps.filter { !it.shouldSkip() }.map { AppItem(it) }
            if (groupItems.isNotEmpty()) {
                items += AppGroupItem(group, groupItems)
            }
        }
        return items
    }

    // Skip apps without a link and the current app itself
    private fun OurApps.App.shouldSkip(): Boolean {
        return link.isNullOrEmpty() || (!bundleId.isNullOrEmpty() && bundleId == appConfig.appId)
    }

}
