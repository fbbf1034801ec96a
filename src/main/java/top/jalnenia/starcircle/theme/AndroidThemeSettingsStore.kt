/*
 * Persists theme settings as two strings in private SharedPreferences: the mode key and the
 * palette id key. load passes the stored strings back through the fromKey functions, giving null
 * for a key that was never written. save writes both and commits them asynchronously with apply.
 */
package top.jalnenia.starcircle.theme

import android.content.Context

class AndroidThemeSettingsStore(context: Context) : ThemeSettingsStore {
    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun load(): ThemeSettings {
        return ThemeSettings(
            mode = AppThemeMode.fromKey(prefs.getString(KEY_MODE, null)),
            paletteId = AppPaletteId.fromKey(prefs.getString(KEY_PALETTE, null))
        )
    }

    override fun save(settings: ThemeSettings) {
        prefs.edit()
            .putString(KEY_MODE, settings.mode.key)
            .putString(KEY_PALETTE, settings.paletteId.key)
            .apply()
    }

    private companion object {
        const val PREFS_NAME = "starcircle_theme_settings"
        const val KEY_MODE = "theme_mode"
        const val KEY_PALETTE = "theme_palette"
    }
}
