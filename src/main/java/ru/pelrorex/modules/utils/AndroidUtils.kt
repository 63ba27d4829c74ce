/*
 * Static helpers on the companion object read platform state: API-level checks compare
 * Build.VERSION.SDK_INT with fixed version codes, and the locale and layout direction come from
 * the context's resource configuration. buildAppInfo gathers label/value pairs through private
 * formatters and a package lookup that returns null rather than throwing. openUrlInBrowser starts
 * a view intent for a normalized url, and turnOnFullscreenMode ORs version-gated system UI flags
 * into the window's decor view.
 */
package ru.pelrorex.modules.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager.NameNotFoundException
import android.net.Uri
import android.os.Build
import android.view.View
import java.util.Locale
import ru.pelrorex.modules.utils.text.StringUtils
import ru.pelrorex.modules.utils.text.UrlNormalizer

class AndroidUtils {

    companion object {

        fun isLolipop(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

        fun isIceCream(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH

        /**
         * The app version pair is added first and is left out when package info can't be read, so
         * the list holds three or four pairs; versionName "1.2" with versionCode 12 gives "1.2
         * (12)".
         */
        @JvmStatic
        fun buildAppInfo(ctx: Context): List<StringPair> {
            val packageName = ctx.getPackageName()
            val packageInfo = getPackageInfo(ctx, packageName)
            return ArrayList<StringPair>().apply {
                if (packageInfo != null) {
                    add(StringUtils.keyVal("App version", buildVersion(packageInfo)))
                }
                addAll(listOf(
                    StringUtils.keyVal("Package name", packageName)
                    , StringUtils.keyVal("Android version", buildAndroidVersion())
                    , StringUtils.keyVal("Device", buildDevice())
                ))
            }
        }

        /**
         * From N onward the first entry of the configuration's locale list is returned; below N
         * the older single locale field is read.
         */
        @JvmStatic
        fun getLocale(context: Context): Locale {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales.get(0)
            } else {
                context.resources.configuration.locale
            }
        }

        @JvmStatic
        fun isAtLeastApiVersion(version: Int): Boolean = Build.VERSION.SDK_INT >= version

        /**
         * A package name the manager doesn't know yields false instead of an exception; otherwise
         * the result is true only when the FLAG_DEBUGGABLE bit is set in the application flags.
         */
        @JvmStatic
        fun isDebuggable(ctx: Context): Boolean {
            return try {
                val packageManager = ctx.packageManager
                val packageInfo: ApplicationInfo =
                    packageManager.getApplicationInfo(ctx.packageName, 0)
                (packageInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            } catch (e: NameNotFoundException) {
                false
            }
        }

        @JvmStatic
        fun isJelly(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1

        @JvmStatic
        fun isLTR(context: Context): Boolean =
            context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR

        @JvmStatic
        fun isN(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

        /**
         * Any direction other than LTR counts as RTL, since this is only the negation of isLTR.
         */
        @JvmStatic
        fun isRTL(context: Context): Boolean = !isLTR(context)

        @JvmStatic
        fun openUrlInBrowser(context: Context, url: String) {
            // An empty or null url returns early, so nothing is normalized and no activity is
            // started.
            if (StringUtils.emptyOrNull(url)) {
                return
            }
            val normalUrl = UrlNormalizer.normalize(url)
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(normalUrl)))
        }

        @JvmStatic
        fun turnOnFullscreenMode(activity: Activity) {
            // Starts from the current visibility bits so that flags set elsewhere are kept.
            var uiOptions = activity.window.decorView.systemUiVisibility

            if (isIceCream()) {
                // or sets each flag, so a flag already present stays set and repeated calls keep
                // fullscreen on.
                uiOptions = uiOptions or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }

            if (isJelly()) {
                uiOptions = uiOptions or View.SYSTEM_UI_FLAG_FULLSCREEN
            }

            // Sticky immersive mode is added only on Lollipop and later, after the other two
            // flags.
            if (isLolipop()) {
                uiOptions = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }

            activity.window.decorView.systemUiVisibility = uiOptions
        }

        private fun buildVersion(info: PackageInfo): String =
            "${info.versionName} (${info.versionCode})"

        private fun buildAndroidVersion(): String =
            "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"

        /**
         * capitalize upper-cases the manufacturer's first letter; the model is followed directly
         * by the build host in parentheses, with no space between them.
         */
        private fun buildDevice(): String =
            "${Build.MANUFACTURER.capitalize()} ${Build.MODEL}(${Build.HOST})"

        /**
         * Returning null for a missing package lets buildAppInfo skip the version pair.
         */
        private fun getPackageInfo(context: Context, packageName: String): PackageInfo? {
            return try {
                context.packageManager.getPackageInfo(packageName, 0)
            } catch (e: NameNotFoundException) {
                null
            }
        }
    }
}
