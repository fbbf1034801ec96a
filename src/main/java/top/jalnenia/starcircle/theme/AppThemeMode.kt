/*
 * Theme mode with a stored key; fromKey maps null or unknown keys to System.
 */
package top.jalnenia.starcircle.theme

enum class AppThemeMode(val key: String) {
    System("system"),
    Day("day"),
    Night("night");

    companion object {
        fun fromKey(key: String?): AppThemeMode =
            entries.firstOrNull { it.key == key } ?: System
    }
}
