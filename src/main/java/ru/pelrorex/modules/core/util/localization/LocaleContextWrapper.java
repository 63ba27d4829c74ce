/*
 * Builds a context whose resources resolve strings and layouts for a chosen locale; wrap is the
 * entry point and returns the wrapper around a context created with the new configuration.
 */
package ru.pelrorex.modules.core.util.localization;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Wraps a context so that its resources use the given locale whatever the device language.
 */
public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, Locale locale) {
        // Copied so the base context's configuration is not changed.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // Changes the process-wide default locale too, so formatting that reads Locale.getDefault
        // follows the chosen locale.
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        return new LocaleContextWrapper(context.createConfigurationContext(configuration));
    }
}
