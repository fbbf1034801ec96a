/*
 * Background time-of-day modes with their stored keys; a null or unrecognized key falls back to
 * Auto.
 */
package top.jalnenia.starcircle.wallpaper

enum class WallpaperBackgroundMode(
    val key: String,
) {
    Auto("auto"),
    Morning("morning"),
    Day("day"),
    Evening("evening"),
    Night("night"),
    ;

    companion object {
        fun fromKey(value: String?): WallpaperBackgroundMode {
            return entries.firstOrNull { it.key == value } ?: Auto
        }
    }
}
