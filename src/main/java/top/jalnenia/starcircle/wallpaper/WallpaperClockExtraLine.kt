/*
 * Choices for the clock's extra line with their stored keys. fromKey returns null for unknown
 * keys, so the caller can apply its own fallback, as load does.
 */
package top.jalnenia.starcircle.wallpaper

enum class WallpaperClockExtraLine(
    val key: String,
) {
    None("none"),
    SmzhHourName("smzh_hour_name"),
    SmzhDayGod("smzh_day_god"),
    SmzhDayDescription("smzh_day_description"),
    SmzhTimeOfDay("smzh_time_of_day"),
    GregorianDate("gregorian_date"),
    GregorianTime("gregorian_time"),
    ;

    companion object {
        fun fromKey(value: String?): WallpaperClockExtraLine? {
            return entries.firstOrNull { it.key == value }
        }
    }
}
