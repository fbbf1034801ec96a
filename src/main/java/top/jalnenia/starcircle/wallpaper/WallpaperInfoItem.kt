/*
 * Items the info block can show, each with the key used in the comma-separated stored list;
 * unknown keys give null.
 */
package top.jalnenia.starcircle.wallpaper

enum class WallpaperInfoItem(val key: String) {
    Element("element"),
    MonthDescription("month_description"),
    Chertog("chertog"),
    ChertogGod("chertog_god"),
    Tree("tree"),
    DayGod("day_god"),
    DayDescription("day_description"),
    HourDescription("hour_description"),
    ;

    companion object {
        fun fromKey(key: String): WallpaperInfoItem? {
            return entries.firstOrNull { it.key == key }
        }
    }
}
