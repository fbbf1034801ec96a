package top.jalnenia.starcircle.i18n;

import java.util.Locale;

public final class DeviceLocale_androidKt {

    /**
     * Code языка из системной локали Android: `Locale.getDefault().language`
     * (например, "ru" на русской Android, "pl" на польской).
     */
    public static final String getDeviceLanguageCode() {
        // Read on every call, so a change of the default locale shows up on the next call.
        // This is a bare language code with no country part; callers must compare it against codes
        // such as "ru" or "pl".
        return Locale.getDefault().getLanguage();
    }
}
