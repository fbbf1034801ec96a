/*
 * Renders a list of label–value pairs as a simple table, in which each pair becomes a full-width
 * row of two start-aligned texts inside one column, with a thin divider beneath it.
 */
package top.jalnenia.starcircle.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun TwoColumnTable(
    rows: List<Pair<String, String>>,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 5.dp,
    verticalPadding: Dp = 4.dp,
    style: TextStyle? = null,
) {
    // Falls back to the ambient text style when none is given
    val textStyle = style ?: LocalTextStyle.current

    Column(modifier = modifier ) {
        // Each pair is split into label and value. An empty list gives an empty column, and a
        // divider follows every row, including the last one.
        rows.forEach { (label, value) ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = verticalPadding)) {
                // The weights 2f and 5f split the row 2:5, so a 350dp row gives the label 100dp
                // and the value 250dp, each less twice horizontalPadding for its text.
                Text(
                    text = label,
                    style = textStyle,
                    modifier = Modifier.weight(2f).padding(horizontal = horizontalPadding),
                    textAlign = TextAlign.Start
                )
                Text(
                    text = value, style = textStyle,
                    modifier = Modifier.weight(5f).padding(horizontal = horizontalPadding),
                    textAlign = TextAlign.Start
                )
            }
            // The divider inset is a fixed 3dp and does not depend on horizontalPadding.
            HorizontalDivider(modifier = Modifier.padding(horizontal = 3.dp))
        }
    }
}
