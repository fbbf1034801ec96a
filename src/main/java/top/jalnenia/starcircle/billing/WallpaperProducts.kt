/*
 * Identifier strings for one product and its purchase option; the first uses underscores, the
 * second hyphens.
 */
package top.jalnenia.starcircle.billing

object WallpaperProducts {
    const val LIVE_WALLPAPER_BACKGROUNDS = "live_wallpaper_backgrounds"
    const val LIVE_WALLPAPER_BACKGROUNDS_PURCHASE_OPTION = "live-wallpaper-backgrounds"
}
