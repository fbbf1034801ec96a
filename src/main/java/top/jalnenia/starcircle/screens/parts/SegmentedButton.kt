/*
 * Draws one segment of a segmented choice as an outlined button whose look depends on the selected
 * flag. Its colors come from the Material color scheme and from the app palette in
 * LocalAppPalette. The caller owns the selection state and changes it through onClick.
 */
package top.jalnenia.starcircle.screens.parts

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import top.jalnenia.starcircle.theme.LocalAppPalette

@Composable
fun SegmentedButton(
    selected: Boolean,
    onClick: () -> Unit,
    label: String,
    modifier: Modifier = Modifier
) {
    val scheme = MaterialTheme.colorScheme
    val appPalette = LocalAppPalette.current
    // Selected segments use filled button defaults, the others outlined ones; content is always the slider thumb color
    val colors = if (selected) {
        ButtonDefaults.buttonColors(
            containerColor = scheme.primaryContainer,
            contentColor = appPalette.sliderThumb
        )
    } else {
        ButtonDefaults.outlinedButtonColors(
            contentColor = appPalette.sliderThumb
        )
    }
    // Selected segments get a full-strength primary border and the others a faded outline at 55%
    // alpha, so the chosen segment stands out even though every segment is an OutlinedButton.
    val borderColor = if (selected) scheme.primary else scheme.outline.copy(alpha = 0.55f)

    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        colors = colors,
        border = BorderStroke(1.dp, borderColor)
    ) {
        // The explicit text color takes precedence over the content color from colors for the
        // label. Turning off softWrap with one line and an ellipsis stops long labels from making
        // the button taller.
        Text(
            text = label,
            color = scheme.onSurfaceVariant,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge.copy(
                shadow = Shadow(
                    color = Color.Black.copy(alpha = 0.28f),
                    offset = Offset(0.3f, 0.5f),
                    blurRadius = 1f
                )
            )
        )
    }
}
