/*
 * Reports whether the device has a connected active network, and whether that network is Wi-Fi.
 * Each call reads the active network info from ConnectivityManager.
 */
package ru.pelrorex.modules.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

class ConnectivityUtils {

    companion object {

        fun getNetworkInfo(ctx: Context): NetworkInfo? {
            val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return cm.activeNetworkInfo
        }

        @JvmStatic
        fun isConnected(ctx: Context): Boolean {
            val info = getNetworkInfo(ctx)
            // No active network counts as disconnected, so notConnected returns true in that case.
            return info != null && info.isConnected
        }

        @JvmStatic
        fun notConnected(ctx: Context): Boolean {
            return !isConnected(ctx)
        }

        @JvmStatic
        fun isConnectedWifi(ctx: Context): Boolean {
            val info = getNetworkInfo(ctx)
            // A connected network of any other type, such as mobile data, returns false.
            return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
        }

    }

}
