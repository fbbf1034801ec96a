/*
 * Holds one immutable set of wallpaper display options, each with a default, so calling the
 * constructor with no arguments gives a complete layout; changed settings come from copy(), and
 * equality compares every field by value.
 */
package top.jalnenia.starcircle.wallpaper

/**
 * By default the clock sits at column 1, row 3, spanning 4 columns, and the info and events blocks
 * share row 5 at columns 0 and 3.
 */
data class SmzhWallpaperSettings(
    val gridColumn: Int = 1,
    val gridColumnSpan: Int = 4,
    val gridRow: Int = 3,
    val showDate: Boolean = true,
    val showWeekday: Boolean = false,
    val clockExtraLine: WallpaperClockExtraLine = WallpaperClockExtraLine.None,
    val infoColumn: Int = 0,
    val infoRow: Int = 5,
    val showInfoBlock: Boolean = true,
    val infoItems: Set<WallpaperInfoItem> = setOf(
        WallpaperInfoItem.Element,
        WallpaperInfoItem.MonthDescription,
        WallpaperInfoItem.Chertog,
        WallpaperInfoItem.DayDescription
    ),
    val eventsColumn: Int = 3,
    val eventsRow: Int = 5,
    val showEventsBlock: Boolean = true,
    val backgroundMode: WallpaperBackgroundMode = WallpaperBackgroundMode.Auto,
    val useImageBackground: Boolean = false,
    val backgroundScrollEnabled: Boolean = true,
    val backgroundScrollStrength: Int = 16,
    val objectScrollMode: WallpaperObjectScrollMode = WallpaperObjectScrollMode.Fixed,
)
