/*
 * Stores a sid cookie in a java.net CookieManager for the locale holder's base URL by handing it a
 * Set-Cookie header, so the manager treats it like a cookie the server sent.
 */
package ru.pelrorex.modules.core.api.util.cookies;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.CookieManager;
import java.net.URI;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import ru.pelrorex.modules.core.config.app.ILocaleHolder;

public class CookieHelper {

    public static void setSid(@NonNull final CookieManager cookieManager, @NonNull final String value, @NonNull final ILocaleHolder localeHolder) throws IOException {
        cookieManager.put(URI.create(localeHolder.getBaseUrl()), Collections.singletonMap("Set-Cookie", Collections.singletonList("sid=" + value + buildExpires())));
    }

    private static String buildExpires() {
        // Expiry is 365 days from now, giving a header value of the form "sid=<value>;
        // expires=<date>".
        return "; expires=" + formatExpires(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(365)));
    }

    private static String formatExpires(final Date expiresDate) {
        // Locale.US keeps day and month names in English whatever the device locale, and the GMT
        // zone matches the zzz suffix of the cookie date pattern.
        DateFormat formatter = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss zzz", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        return formatter.format(expiresDate);
    }
}
