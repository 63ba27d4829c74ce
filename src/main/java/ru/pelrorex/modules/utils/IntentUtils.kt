/*
 * Helpers that start activities and system screens. Several of them first ask PackageManager
 * whether any activity matches and show a toast instead of starting. goTo(Intent), openUrl and the
 * gallery picker check before starting; goTo(Class), openGooglePlay's non-null intent and the
 * notification settings screen are started directly. Picker and URL intents are wrapped in a
 * chooser.
 */
package ru.pelrorex.modules.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment

class IntentUtils {
    companion object {

        /**
         * True when at least one activity matches with no query flags; a null PackageManager
         * counts as no match.
         */
        @JvmStatic
        fun isActivityValid(context: Context, intent: Intent): Boolean {
            val intentValid: Boolean
            val pm = context.packageManager
            if (pm != null) {
                val activities = pm.queryIntentActivities(intent, 0)
                intentValid = activities != null && activities.size > 0
            } else {
                intentValid = false
            }
            return intentValid
        }

        /**
         * Resolving first avoids the ActivityNotFoundException that startActivity throws for an
         * implicit intent that no activity handles.
         */
        @JvmStatic
        fun goTo(act: Activity, intent: Intent) {
            val valid = isActivityValid(act, intent)
            if (!valid) {
                ToastUtils.show(act, R.string.error_no_activity)
                return
            }
            act.startActivity(intent)
        }

        /**
         * An explicit component intent, started without any resolve check.
         */
        @JvmStatic
        fun goTo(act: Activity, activityClass: Class<out Activity>) {
            act.startActivity(Intent(act, activityClass))
        }

        /**
         * Uri.parse does no validation; the resolve check runs on the VIEW intent itself, and the
         * chooser around it has no title.
         */
        fun openUrl(act: Activity, url: String) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            val valid = isActivityValid(act, intent)
            if (!valid) {
                ToastUtils.show(act, R.string.error_no_activity)
                return
            }
            act.startActivity(Intent.createChooser(intent, null))
        }

        /**
         * The result arrives in the fragment's onActivityResult with requestCode. Nothing starts
         * when no app offers image content, because createGalleryIntent has already shown the
         * toast.
         */
        @JvmStatic
        fun pickupImageFromGallery(frg: Fragment, requestCode: Int) {
            val intent = createGalleryIntent(frg.context)
            if (intent != null) {
                frg.startActivityForResult(Intent.createChooser(intent, null), requestCode)
            }
        }

        private fun createGalleryIntent(context: Context?): Intent? {
            var intent: Intent? = null
            intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"

            if (context!!.packageManager.queryIntentActivities(intent, 0).isEmpty()) {
                Toast.makeText(context, R.string.error_no_activity, Toast.LENGTH_LONG).show()
                return null // Explicit intent == null
            }
            return intent
        }

        /**
         * A null intent from PlayMarketUtils produces a toast; otherwise the intent is started
         * directly.
         */
        @JvmStatic
        fun openGooglePlay(context: Context, appId: String) {
            val intent = PlayMarketUtils.getIntent(context, appId)
            if (intent == null) {
                ToastUtils.show(context, R.string.error_no_activity)
            } else {
                context.startActivity(intent)
            }
        }


        /**
         * Starts the package's launcher activity. A missing PackageManager, package or launch
         * intent is only logged, with no toast.
         */
        fun openAnotherApp(act: Activity, packageName: String) {
            if (act.packageManager != null) {
                val appIntent = act.packageManager.getLaunchIntentForPackage(packageName)
                if (appIntent != null) {
                    act.startActivity(appIntent)
                    return
                }
            }
            Log.e("sportsru", "Error opening activity with package name $packageName")
        }



        /**
         * True only when packageName owns an activity in the MAIN/LAUNCHER query results; a null
         * PackageManager or no match gives false.
         */
        fun isIntentSafe(ctx: Context, packageName: String?): Boolean {
            var intent = Intent(Intent.ACTION_MAIN, null)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            val pm = ctx.packageManager
            if (pm != null) {
                val activities: List<ResolveInfo>? = pm.queryIntentActivities(intent, 0)
                if (activities != null) {
                    for (app in activities) {
                        if (app.activityInfo.packageName == packageName) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * SDK above N_MR1 (26 and up) passes EXTRA_APP_PACKAGE; 21 to 25 (for example N_MR1
         * itself, 25) passes "app_package" and "app_uid"; older versions open the app details
         * page. The intent is started without a resolve check.
         */
        @JvmStatic
        fun showSystemNotificationSettings(context: Context) {
            var intent = Intent()
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            } else {
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:" + context.packageName)
            }
            context.startActivity(intent)
        }
    }
}
