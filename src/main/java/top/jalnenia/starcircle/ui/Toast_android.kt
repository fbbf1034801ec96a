package top.jalnenia.starcircle.ui

import android.widget.Toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * Returns a callback that shows a brief Toast with the given message.
 */
@Composable
fun rememberToast(): (String) -> Unit {
    val context = LocalContext.current
    // Keyed on context so the callback is rebuilt only when the context changes; each call shows a
    // short-duration Toast.
    return remember(context) {
        { message: String ->
            Toast
                .makeText(context, message, Toast.LENGTH_SHORT)
                .show()
        }
    }
}
