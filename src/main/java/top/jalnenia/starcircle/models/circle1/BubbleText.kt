/*
 * Holds one text entry at a position, with an optional angle defaulting to null.
 */
package top.jalnenia.starcircle.models.circle1

import androidx.compose.ui.geometry.Offset

data class BubbleText(
    val pos: Offset,
    val text: String,
    val angle: Float? = null,
    val isText: Boolean = false,
    val current: Boolean = false,
)
