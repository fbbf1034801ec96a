/*
 * Draws a thin panel edge that shows whether a side pane is collapsed. A faint top-to-bottom
 * gradient fills the whole strip, and a small darker bar marks which edge the pane folds toward.
 */
package top.jalnenia.starcircle.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

/** Vertical gradient strip with a short bar centred on its start or end edge. */
@Composable
fun Sash(modifier: Modifier = Modifier, collapsed: Boolean) {
    // The caller's modifier sets the strip's size. This file only adds the gradient fill.
    Box(
        modifier.background(
            Brush.verticalGradient(
                listOf(
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.10f),
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.04f),
                ),
            ),
        ),
    ) {
        // Padding comes before width, so the 3dp gap lies outside the 4dp bar and the background
        // covers only the bar. When collapsed, the bar hugs the start edge, otherwise the end
        // edge. fillMaxHeight(0.22f) makes a 200dp strip carry a 44dp bar.
        Box(
            Modifier
                .padding(
                    start = if (collapsed) 3.dp else 0.dp,
                    end = if (collapsed) 0.dp else 3.dp,
                )
                .width(4.dp)
                .fillMaxHeight(0.22f)
                .align(if (collapsed) Alignment.CenterStart else Alignment.CenterEnd)
                .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.28f)),
        )
    }
}
