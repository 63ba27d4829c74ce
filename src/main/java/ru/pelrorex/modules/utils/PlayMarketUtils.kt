package ru.pelrorex.modules.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

class PlayMarketUtils {
    companion object {
        private var MARKET_LINK_PATTERN = "market://details?id=%1\$s"
        private var WEB_LINK_PATTERN = "https://play.google.com/store/apps/details?id=%1\$s"

        /**
         * Метод получение интента для открытия гугл-плей. Сначала пытается найти
         * приложение маркета, если его нет - открывает в браузере.
         * @param packageName имя пакета, у которого надо получить интент
         * @return открывающий play интент, или null в случае провала
         */
        fun getIntent(context: Context, packageName: String): Intent? {
            val intent = Intent(Intent.ACTION_VIEW)
            // The market scheme only resolves when a store app is installed; otherwise the web
            // link is tried.
            intent.data = Uri.parse(String.format(MARKET_LINK_PATTERN, packageName))
            if (IntentUtils.isActivityValid(context, intent)) {
                return intent
            }
            intent.data = Uri.parse(String.format(WEB_LINK_PATTERN, packageName))
            return if (IntentUtils.isActivityValid(context, intent)) {
                // The web link is wrapped in a chooser so the user picks a browser; the market
                // intent is returned directly.
                Intent.createChooser(intent, null)
            } else null
        }
    }
}
