/*
 * Stores the chosen app language as its code string in private shared preferences, and every save
 * also broadcasts the widget-update action so widgets redraw in the new language. The companion
 * reads the same key without an instance. Its loadOrDefault falls back first to the device locale
 * and then to the enum default.
 */
package top.jalnenia.starcircle.i18n

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import java.util.Locale
import top.jalnenia.starcircle.ACTION_UPDATE_WIDGETS
import top.jalnenia.starcircle.SmzhUpdateReceiver

class AndroidLanguageSettingsStore(context: Context) : LanguageSettingsStore {
    private val appContext = context.applicationContext
    private val prefs: SharedPreferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun load(): AppLanguage? {
        // A missing key or an unrecognised stored code both give null.
        return AppLanguage.fromCode(prefs.getString(KEY_LANGUAGE, null))
    }

    override fun save(language: AppLanguage) {
        prefs.edit().putString(KEY_LANGUAGE, language.code).apply()
        // Notify widgets to refresh so they pick up the new language
        val intent = Intent(appContext, SmzhUpdateReceiver::class.java).apply {
            action = ACTION_UPDATE_WIDGETS
        }
        appContext.sendBroadcast(intent)
    }

    companion object {
        const val PREFS_NAME = "starcircle_language_settings"
        const val KEY_LANGUAGE = "selected_language"

        /** Reads the saved language directly from preferences, without a store instance. */
        fun load(context: Context): AppLanguage? {
            return AppLanguage.fromCode(
                context.applicationContext
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getString(KEY_LANGUAGE, null)
            )
        }

        fun loadOrDefault(context: Context): AppLanguage {
            // Example: with nothing saved and a device locale of "cs", this gives CS; with a
            // locale of "de", it gives RU.
            return load(context) ?: AppLanguage.fromCode(Locale.getDefault().language) ?: AppLanguage.default
        }
    }
}
