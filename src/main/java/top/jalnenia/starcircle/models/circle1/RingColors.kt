/*
 * Groups the colours for drawing a ring; each has a default, so callers override only what they
 * change.
 */
package top.jalnenia.starcircle.models.circle1

import androidx.compose.ui.graphics.Color

/**
 * The base and current defaults are the same colour value.
 */
data class RingColors(
    val base: Color       = Color(0xFFEFC700),
    val segment: Color    = Color(0xFF6750A4),
    val past: Color       = Color(0xFF9780D4),
    val current: Color    = Color(0xFFEFC700),
    val border: Color     = Color(0x338B95A3),
    val text: Color       = Color(0xFFE5E7EB),
    val textDark: Color   = Color.Black,
)
