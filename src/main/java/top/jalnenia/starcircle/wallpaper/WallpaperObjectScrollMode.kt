/*
 * The two object scroll modes with their storage keys; a null or unrecognized key falls back to
 * Fixed.
 */
package top.jalnenia.starcircle.wallpaper

enum class WallpaperObjectScrollMode(
    val key: String,
) {
    Fixed("fixed"),
    WithBackground("with_background"),
    ;

    companion object {
        fun fromKey(value: String?): WallpaperObjectScrollMode {
            return entries.firstOrNull { it.key == value } ?: Fixed
        }
    }
}
