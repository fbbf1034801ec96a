/*
 * Stores the live wallpaper's layout and look in private SharedPreferences and keeps block
 * positions inside a 6 by 9 grid. load reads each key, falling back to older position_x,
 * position_y, clock_scale and text_mode values when a newer key is missing, then passes the result
 * through normalize. save also calls normalize first, so both reading and writing use the same
 * clamping. normalize clamps every position, then moves the info block off the clock and the
 * events block off both, using nearestFreeRect and GridRect.overlaps.
 */
package top.jalnenia.starcircle.wallpaper

import android.content.Context
import android.content.SharedPreferences
import kotlin.math.abs

object SmzhWallpaperSettingsStore {

    private const val PREFS_NAME = "smzh_live_wallpaper_settings"

    private const val KEY_GRID_COLUMN = "grid_column"
    private const val KEY_GRID_COLUMN_SPAN = "grid_column_span"
    private const val KEY_GRID_ROW = "grid_row"
    private const val KEY_SHOW_DATE = "show_date"
    private const val KEY_SHOW_WEEKDAY = "show_weekday"
    private const val KEY_CLOCK_EXTRA_LINE = "clock_extra_line"
    private const val KEY_INFO_COLUMN = "info_column"
    private const val KEY_INFO_ROW = "info_row"
    private const val KEY_SHOW_INFO_BLOCK = "show_info_block"
    private const val KEY_INFO_ITEMS = "info_items"
    private const val KEY_EVENTS_COLUMN = "events_column"
    private const val KEY_EVENTS_ROW = "events_row"
    private const val KEY_SHOW_EVENTS_BLOCK = "show_events_block"
    private const val KEY_BACKGROUND_MODE = "background_mode"
    private const val KEY_USE_IMAGE_BACKGROUND = "use_image_background"
    private const val KEY_BACKGROUND_SCROLL_ENABLED = "background_scroll_enabled"
    private const val KEY_BACKGROUND_SCROLL_STRENGTH = "background_scroll_strength"
    private const val KEY_OBJECT_SCROLL_MODE = "object_scroll_mode"
    private const val KEY_SHOW_GREGORIAN_DATE = "show_gregorian_date"

    /**
     * The small info and events blocks are half the grid wide and two rows tall, so they take up 3
     * by 2 cells.
     */
    const val GRID_COLUMNS = 6
    const val GRID_ROWS = 9
    const val MIN_COLUMN = 0
    const val MIN_ROW = 0
    const val MIN_COLUMN_SPAN = 1
    const val MAX_COLUMN_SPAN = GRID_COLUMNS
    const val SMALL_BLOCK_WIDTH = GRID_COLUMNS / 2
    const val SMALL_BLOCK_HEIGHT = 2
    const val MIN_BACKGROUND_SCROLL_STRENGTH = 0
    const val MAX_BACKGROUND_SCROLL_STRENGTH = 35
    const val MAX_INFO_ITEMS = 4

    fun load(context: Context): SmzhWallpaperSettings {
        val preferences = context.applicationContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A stored span is used when present. Otherwise it comes from the older clock_scale
        // percent, and the default of 100 gives a span of 3.
        val columnSpan = preferences
            .getInt(KEY_GRID_COLUMN_SPAN, legacySpan(preferences.getInt("clock_scale", 100)))
            .coerceIn(MIN_COLUMN_SPAN, MAX_COLUMN_SPAN)
        // When text_mode is null, showDate defaults to true and showWeekday to false.
        val legacyTextMode = preferences.getString("text_mode", null)
        // A stored extra-line key is used only if fromKey recognizes it. A missing or unknown key
        // falls back to the older boolean flag, which save still writes to match.
        val clockExtraLine = WallpaperClockExtraLine.fromKey(
            preferences.getString(KEY_CLOCK_EXTRA_LINE, null),
        ) ?: if (preferences.getBoolean(KEY_SHOW_GREGORIAN_DATE, false)) {
            WallpaperClockExtraLine.GregorianDate
        } else {
            WallpaperClockExtraLine.None
        }
        // With the legacy defaults, position_x 50 and span 3 give column 2, and position_y 45
        // gives row 4. The row limit of GRID_ROWS - 1 is tightened later by normalize to fit the
        // clock's real height. backgroundScrollStrength is not clamped here; normalize clamps it
        // to 0..35.
        return normalize(
            SmzhWallpaperSettings(
                gridColumn = preferences
                    .getInt(KEY_GRID_COLUMN, legacyColumn(preferences.getInt("position_x", 50), columnSpan))
                    .coerceIn(MIN_COLUMN, GRID_COLUMNS - columnSpan),
                gridColumnSpan = columnSpan,
                gridRow = preferences
                    .getInt(KEY_GRID_ROW, legacyRow(preferences.getInt("position_y", 45)))
                    .coerceIn(MIN_ROW, GRID_ROWS - 1),
                showDate = preferences.getBoolean(KEY_SHOW_DATE, legacyTextMode != "time_only"),
                showWeekday = preferences.getBoolean(KEY_SHOW_WEEKDAY, legacyTextMode == "time_date_weekday"),
                clockExtraLine = clockExtraLine,
                infoColumn = preferences.getInt(KEY_INFO_COLUMN, 0).coerceIn(MIN_COLUMN, GRID_COLUMNS - SMALL_BLOCK_WIDTH),
                infoRow = preferences.getInt(KEY_INFO_ROW, 5).coerceIn(MIN_ROW, GRID_ROWS - SMALL_BLOCK_HEIGHT),
                showInfoBlock = preferences.getBoolean(KEY_SHOW_INFO_BLOCK, true),
                infoItems = parseInfoItems(preferences.getString(KEY_INFO_ITEMS, null)),
                eventsColumn = preferences.getInt(KEY_EVENTS_COLUMN, 3).coerceIn(MIN_COLUMN, GRID_COLUMNS - SMALL_BLOCK_WIDTH),
                eventsRow = preferences.getInt(KEY_EVENTS_ROW, 5).coerceIn(MIN_ROW, GRID_ROWS - SMALL_BLOCK_HEIGHT),
                showEventsBlock = preferences.getBoolean(KEY_SHOW_EVENTS_BLOCK, true),
                backgroundMode = WallpaperBackgroundMode.fromKey(
                    preferences.getString(KEY_BACKGROUND_MODE, null),
                ),
                useImageBackground = preferences.getBoolean(KEY_USE_IMAGE_BACKGROUND, false),
                backgroundScrollEnabled = preferences.getBoolean(KEY_BACKGROUND_SCROLL_ENABLED, true),
                backgroundScrollStrength = preferences
                    .getInt(KEY_BACKGROUND_SCROLL_STRENGTH, 16),
                objectScrollMode = WallpaperObjectScrollMode.fromKey(
                    preferences.getString(KEY_OBJECT_SCROLL_MODE, null),
                ),
            ),
        )
    }

    /**
     * Placement order matters: the clock is never moved. The info block is placed against the
     * clock only, and the events block against the clock and the final info position. When blocks
     * conflict, the earlier one keeps its spot.
     */
    fun normalize(settings: SmzhWallpaperSettings): SmzhWallpaperSettings {
        val columnSpan = settings.gridColumnSpan.coerceIn(MIN_COLUMN_SPAN, MAX_COLUMN_SPAN)
        // take keeps the first MAX_INFO_ITEMS in the set's iteration order.
        val infoItems = settings.infoItems.take(MAX_INFO_ITEMS).toSet()
        // The clock height comes from the incoming settings, which is safe because copy does not
        // change the show flags it depends on. An empty item set becomes just Element, so at least
        // one item is always stored.
        val rawNormalized = settings.copy(
            gridColumn = settings.gridColumn.coerceIn(MIN_COLUMN, GRID_COLUMNS - columnSpan),
            gridColumnSpan = columnSpan,
            gridRow = settings.gridRow.coerceIn(MIN_ROW, GRID_ROWS - clockRect(settings).height),
            infoColumn = settings.infoColumn.coerceIn(MIN_COLUMN, GRID_COLUMNS - SMALL_BLOCK_WIDTH),
            infoRow = settings.infoRow.coerceIn(MIN_ROW, GRID_ROWS - SMALL_BLOCK_HEIGHT),
            infoItems = infoItems.ifEmpty { setOf(WallpaperInfoItem.Element) },
            eventsColumn = settings.eventsColumn.coerceIn(MIN_COLUMN, GRID_COLUMNS - SMALL_BLOCK_WIDTH),
            eventsRow = settings.eventsRow.coerceIn(MIN_ROW, GRID_ROWS - SMALL_BLOCK_HEIGHT),
            backgroundScrollStrength = settings.backgroundScrollStrength.coerceIn(
                MIN_BACKGROUND_SCROLL_STRENGTH,
                MAX_BACKGROUND_SCROLL_STRENGTH,
            ),
        )
        val info = nearestFreeRect(
            column = rawNormalized.infoColumn,
            row = rawNormalized.infoRow,
            width = SMALL_BLOCK_WIDTH,
            height = SMALL_BLOCK_HEIGHT,
            occupied = listOf(clockRect(rawNormalized)),
        )
        val withInfo = rawNormalized.copy(
            infoColumn = info.column,
            infoRow = info.row,
        )
        val events = nearestFreeRect(
            column = withInfo.eventsColumn,
            row = withInfo.eventsRow,
            width = SMALL_BLOCK_WIDTH,
            height = SMALL_BLOCK_HEIGHT,
            occupied = listOf(clockRect(withInfo), infoRect(withInfo)),
        )
        return withInfo.copy(
            eventsColumn = events.column,
            eventsRow = events.row,
        )
    }

    /**
     * The coerceIn calls repeat limits that normalize already applied. The row limit here
     * (GRID_ROWS - 1) is looser than normalize's, so it does not change a normalized value. apply
     * writes asynchronously.
     */
    fun save(context: Context, settings: SmzhWallpaperSettings) {
        val normalized = normalize(settings)
        val columnSpan = normalized.gridColumnSpan.coerceIn(MIN_COLUMN_SPAN, MAX_COLUMN_SPAN)
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putInt(KEY_GRID_COLUMN, normalized.gridColumn.coerceIn(MIN_COLUMN, GRID_COLUMNS - columnSpan))
            .putInt(KEY_GRID_COLUMN_SPAN, columnSpan)
            .putInt(KEY_GRID_ROW, normalized.gridRow.coerceIn(MIN_ROW, GRID_ROWS - 1))
            .putBoolean(KEY_SHOW_DATE, normalized.showDate)
            .putBoolean(KEY_SHOW_WEEKDAY, normalized.showWeekday)
            .putString(KEY_CLOCK_EXTRA_LINE, normalized.clockExtraLine.key)
            .putBoolean(
                KEY_SHOW_GREGORIAN_DATE,
                normalized.clockExtraLine == WallpaperClockExtraLine.GregorianDate,
            )
            .putInt(KEY_INFO_COLUMN, normalized.infoColumn)
            .putInt(KEY_INFO_ROW, normalized.infoRow)
            .putBoolean(KEY_SHOW_INFO_BLOCK, normalized.showInfoBlock)
            .putString(KEY_INFO_ITEMS, normalized.infoItems.joinToString(",") { it.key })
            .putInt(KEY_EVENTS_COLUMN, normalized.eventsColumn)
            .putInt(KEY_EVENTS_ROW, normalized.eventsRow)
            .putBoolean(KEY_SHOW_EVENTS_BLOCK, normalized.showEventsBlock)
            .putString(KEY_BACKGROUND_MODE, normalized.backgroundMode.key)
            .putBoolean(KEY_USE_IMAGE_BACKGROUND, normalized.useImageBackground)
            .putBoolean(KEY_BACKGROUND_SCROLL_ENABLED, normalized.backgroundScrollEnabled)
            .putInt(KEY_BACKGROUND_SCROLL_STRENGTH, normalized.backgroundScrollStrength)
            .putString(KEY_OBJECT_SCROLL_MODE, normalized.objectScrollMode.key)
            .apply()
    }

    /**
     * Scales the percent to a grid column, then shifts it left by half the span to center the
     * clock. For example, 100 percent with span 2 gives 6 - 1 = 5, which is clamped to 4.
     */
    private fun legacyColumn(percent: Int, span: Int): Int {
        return ((percent.coerceIn(0, 100) / 100f) * GRID_COLUMNS)
            .toInt()
            .minus(span / 2)
            .coerceIn(MIN_COLUMN, GRID_COLUMNS - span)
    }

    /**
     * For example, 100 percent gives 9, which is clamped to row 8.
     */
    private fun legacyRow(percent: Int): Int {
        return ((percent.coerceIn(0, 100) / 100f) * GRID_ROWS)
            .toInt()
            .coerceIn(MIN_ROW, GRID_ROWS - 1)
    }

    /**
     * The scale is clamped to 60..160 and multiplied by 3, then truncated. So 60 gives 1.8, then
     * 1; and 160 gives 4.8, then 4. A legacy span is therefore always between 1 and 4.
     */
    private fun legacySpan(scalePercent: Int): Int {
        return ((scalePercent.coerceIn(60, 160) / 100f) * 3f)
            .toInt()
            .coerceIn(MIN_COLUMN_SPAN, GRID_COLUMNS)
    }

    private fun infoRect(settings: SmzhWallpaperSettings): GridRect {
        return GridRect(
            column = settings.infoColumn,
            row = settings.infoRow,
            width = SMALL_BLOCK_WIDTH,
            height = SMALL_BLOCK_HEIGHT,
        )
    }

    /**
     * The clock is two rows tall when at least two of date, weekday and extra line are on;
     * otherwise it is one row.
     */
    private fun clockRect(settings: SmzhWallpaperSettings): GridRect {
        val hasTwoRows = listOf(settings.showDate, settings.showWeekday, settings.clockExtraLine != WallpaperClockExtraLine.None).count { it } >= 2
        val height = if (hasTwoRows) 2 else 1
        return GridRect(
            column = settings.gridColumn,
            row = settings.gridRow,
            width = settings.gridColumnSpan,
            height = height,
        )
    }

    /**
     * A null value means the list was never saved, so four defaults are returned. Unknown keys are
     * dropped, and duplicates collapse in toSet after take, so the result can have fewer than four
     * items. A string with no known keys gives an empty set, which normalize turns into Element.
     */
    private fun parseInfoItems(raw: String?): Set<WallpaperInfoItem> {
        if (raw == null) return setOf(
            WallpaperInfoItem.Element,
            WallpaperInfoItem.MonthDescription,
            WallpaperInfoItem.Chertog,
            WallpaperInfoItem.DayDescription,
        )
        return raw.split(",")
            .mapNotNull { WallpaperInfoItem.fromKey(it) }
            .take(MAX_INFO_ITEMS)
            .toSet()
    }

    /**
     * First the requested spot is clamped into the grid, and it is returned if it overlaps
     * nothing. Otherwise every position is scanned row by row, and the free one with the smallest
     * column-plus-row distance wins. The strict less-than means ties go to the earlier row, then
     * the earlier column. If nothing is free, the clamped spot is returned even though it
     * overlaps.
     */
    private fun nearestFreeRect(
        column: Int,
        row: Int,
        width: Int,
        height: Int,
        occupied: List<GridRect>,
    ): GridRect {
        val maxColumn = GRID_COLUMNS - width
        val maxRow = GRID_ROWS - height
        val preferred = GridRect(
            column = column.coerceIn(MIN_COLUMN, maxColumn),
            row = row.coerceIn(MIN_ROW, maxRow),
            width = width,
            height = height,
        )
        if (occupied.isEmpty() || occupied.none { preferred.overlaps(it) }) return preferred

        var best: GridRect? = null
        var bestDistance = Int.MAX_VALUE
        // Example: a clock at (0,4) with width 6 and height 1 blocks info rows 3 and 4. Row 5 is
        // distance 1 and beats row 2 at distance 2, so the info block goes to (0,5).
        for (candidateRow in MIN_ROW..maxRow) {
            for (candidateColumn in MIN_COLUMN..maxColumn) {
                val candidate = GridRect(candidateColumn, candidateRow, width, height)
                if (occupied.any { candidate.overlaps(it) }) continue
                val distance = abs(candidateColumn - preferred.column) +
                    abs(candidateRow - preferred.row)
                if (distance < bestDistance) {
                    bestDistance = distance
                    best = candidate
                }
            }
        }
        return best ?: preferred
    }

    /**
     * Cells are treated as half-open ranges, so rectangles that only share an edge do not overlap.
     * For example, (0,0,3,2) and (3,0,3,2) fail the test because 0 + 3 is not greater than 3.
     */
    data class GridRect(
        val column: Int,
        val row: Int,
        val width: Int,
        val height: Int,
    ) {
        fun overlaps(other: GridRect): Boolean {
            return column < other.column + other.width &&
                column + width > other.column &&
                row < other.row + other.height &&
                row + height > other.row
        }
    }
}
