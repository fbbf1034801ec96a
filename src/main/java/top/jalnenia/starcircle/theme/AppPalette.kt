/*
 * Holds one selectable palette: its id, title and description, a Material color scheme, ring
 * colors, single colors for the drawer, slider thumb, QR code and event markers, and a list of
 * preview swatches.
 */
package top.jalnenia.starcircle.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import top.jalnenia.starcircle.models.circle1.RingColors

data class AppPalette(
    val id: AppPaletteId,
    val title: String,
    val description: String,
    val colorScheme: ColorScheme,
    val ringColors: RingColors,
    val drawerSelected: Color,
    val sliderThumb: Color,
    val qrStart: Color,
    val qrEnd: Color,
    val qrFrame: Color,
    val eventHoliday: Color,
    val eventMemorial: Color,
    val eventRest: Color,
    val eventMultiple: Color,
    val eventPost: Color,
    val eventTodayBorder: Color,
    val previewColors: List<Color>
)
