package top.jalnenia.starcircle.wallpaper

/**
 * What the settings preview shows instead of now: the month's art and the phase's hour.
 */
data class SmzhWallpaperPreviewOverride(
    val month: Int,
    val phase: WallpaperBackgroundMode,
)
