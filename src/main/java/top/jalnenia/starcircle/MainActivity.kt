/*
 * Compose preview that renders ConverterScreen with a remembered callback that ignores every
 * string it receives.
 */
package top.jalnenia.starcircle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import top.jalnenia.starcircle.screens.ConverterScreen

@Preview
@Composable
fun AppAndroidPreview() {
    ConverterScreen(remember { { _: String -> } })
}
