// Stand-in for MultiLanguages' locale list (com.hjq.language), which no registry serves: the
// locales the app picks.
package com.hjq.language;

import java.util.Locale;

public final class LocaleContract {
    private LocaleContract() {}

    public static Locale getSimplifiedChineseLocale() {
        return Locale.SIMPLIFIED_CHINESE;
    }

    public static Locale getEnglishLocale() {
        return Locale.ENGLISH;
    }
}
