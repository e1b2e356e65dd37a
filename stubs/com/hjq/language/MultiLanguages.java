// Stand-in for MultiLanguages (com.hjq.language.MultiLanguages), which no registry serves. The
// chosen locale is kept in SharedPreferences ("multi_languages"); attach gives a context whose
// resources use it. Until one is chosen the app follows the system's locale.
package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import java.util.Locale;

public final class MultiLanguages {
    private static final String PREFS = "multi_languages";
    private static final String KEY_LOCALE = "locale";

    private static Application application;

    private MultiLanguages() {}

    public static void init(Application app) {
        application = app;
    }

    /** context wrapped so that its resources use the chosen locale; unchanged when none is chosen. */
    public static Context attach(Context context) {
        String tag = prefs(context).getString(KEY_LOCALE, null);
        if (tag == null) return context;
        return context.createConfigurationContext(withLocale(context, Locale.forLanguageTag(tag)));
    }

    public static Locale getAppLanguage(Context context) {
        String tag = prefs(context).getString(KEY_LOCALE, null);
        return tag == null ? Resources.getSystem().getConfiguration().getLocales().get(0)
                : Locale.forLanguageTag(tag);
    }

    /**
     * Keeps locale as the app's language and applies it to the application's resources; contexts
     * attached from now on use it. Returns whether the language changed.
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        boolean changed = !locale.equals(getAppLanguage(context));
        prefs(context).edit().putString(KEY_LOCALE, locale.toLanguageTag()).apply();
        Resources resources = application.getResources();
        resources.updateConfiguration(withLocale(application, locale), resources.getDisplayMetrics());
        return changed;
    }

    private static Configuration withLocale(Context context, Locale locale) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return config;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
