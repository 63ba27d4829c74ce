package ru.pelrorex.modules.core.util;

import android.os.Build;

public class BuildUtils {
    private BuildUtils() {
    }

    /**
     * @param apiVersion check version
     *
     * @return true, если зависимось от {@link Build.VERSION#SDK_INT} больше или равно переданой
     */
    public static boolean isAtLeastApiVersion(int apiVersion) {
        // True when the running platform API level is equal to or above apiVersion.
        return Build.VERSION.SDK_INT >= apiVersion;
    }

    /**
     * @return true, если зависимость от {@link Build.VERSION#SDK_INT} больше или равно 21 API Lollipop
     */
    public static boolean isAtLeast21Api() {
        // Same check fixed at API 21.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
