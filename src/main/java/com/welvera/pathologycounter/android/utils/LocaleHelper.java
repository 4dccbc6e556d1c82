/*
 * Switches the app's language at runtime by changing both the JVM default locale and the given
 * context's resource configuration to the language code passed in.
 */
package com.welvera.pathologycounter.android.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleHelper {

    /**
     * Makes the language the default and applies it to the context's resources.
     */
    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // Copied so the live configuration changes only through updateConfiguration below.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return context;
    }
}
