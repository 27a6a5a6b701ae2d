/*
 * Applies an app language to a Context. wrap reads the language code saved under a fixed key in
 * the default SharedPreferences, or uses the given default, and passes it to updateResources,
 * which saves it again and applies it. Callers must use the returned Context, because on API 24
 * and later the change exists only there.
 */
package com.example.music_school_universal.silencemusicschool.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {


    private static String getPersistedLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString("Locale.Helper.Selected.Language", defaultLanguage);
    }

    public static Context wrap(Context context, String defaultLanguage) {
        String language = getPersistedLanguage(context, defaultLanguage);

        return updateResources(context, language);
    }

    private static void persistLanguage(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Locale.Helper.Selected.Language", language);
        editor.apply();
    }

    /**
     * Example: updateResources(ctx, "fa") stores "fa", sets the JVM default locale and returns a
     * context with that locale and its right-to-left layout direction.
     */
    public static Context updateResources(Context context, String language) {
        persistLanguage(context, language);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResourcesApi24(context, language);
        } else  {
            return updateResourcesLegacy(context, language);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResourcesApi24(Context context, String language) {
        Locale locale = new Locale(language);
        // Locale.setDefault changes the default for the whole process, so formatting changes
        // everywhere and not only in this context.
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        // createConfigurationContext returns a new Context carrying the new locale.
        return context.createConfigurationContext(configuration);

    }

    private static Context updateResourcesLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        // Before API 24 the existing Resources are updated in place, so the same context is
        // returned with the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
