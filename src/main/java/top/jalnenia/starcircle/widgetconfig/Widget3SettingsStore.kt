package top.jalnenia.starcircle.widgetconfig

import android.content.Context

import androidx.core.content.edit

/**
 * Widget 3's choices per widget id. Values are resource names: a drawable for the background, a
 * font, and the suffix of the small_/big_ hand drawables. The first name of each list is the default.
 */
object Widget3SettingsStore {
    private const val PREFS = "smzh_widget3_settings"

    val backgrounds = listOf("clock_bg_01", "clock_bg_02", "clock_bg_03", "clock_bg_04", "clock_bg_05")
    val fonts = listOf("baby_happy_font", "bighome_font", "click_clock_font", "forge_garage_font")
    val arrows = listOf("arrow_1", "arrow_2")

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun loadBackground(context: Context, appWidgetId: Int): String =
        prefs(context).getString("background_$appWidgetId", null) ?: backgrounds.first()

    fun loadFont(context: Context, appWidgetId: Int): String =
        prefs(context).getString("font_$appWidgetId", null) ?: fonts.first()

    fun loadArrow(context: Context, appWidgetId: Int): String =
        prefs(context).getString("arrow_$appWidgetId", null) ?: arrows.first()

    fun save(context: Context, appWidgetId: Int, background: String, font: String, arrow: String) {
        prefs(context).edit {
            putString("background_$appWidgetId", background)
            putString("font_$appWidgetId", font)
            putString("arrow_$appWidgetId", arrow)
        }
    }

    fun remove(context: Context, appWidgetId: Int) {
        prefs(context).edit {
            remove("background_$appWidgetId")
            remove("font_$appWidgetId")
            remove("arrow_$appWidgetId")
        }
    }
}
