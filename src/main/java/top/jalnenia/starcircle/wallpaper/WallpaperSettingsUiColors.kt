/*
 * Groups six Int color values for the wallpaper settings screen.
 */
package top.jalnenia.starcircle.wallpaper

internal data class WallpaperSettingsUiColors(
    val background: Int,
    val onBackground: Int,
    val onSurfaceVariant: Int,
    val primary: Int,
    val onPrimary: Int,
    val divider: Int,
)
