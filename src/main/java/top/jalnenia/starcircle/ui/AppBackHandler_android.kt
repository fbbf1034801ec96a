/*
 * Android back handling and app closing: AppBackHandler forwards to the activity BackHandler, and
 * rememberAppCloser finds the hosting Activity behind the Compose context and returns a callback
 * that finishes it.
 */
package top.jalnenia.starcircle.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun AppBackHandler(
    enabled: Boolean = true,
    onBack: () -> Unit,
) {
    BackHandler(enabled = enabled, onBack = onBack)
}

/**
 * Unwraps the ContextWrapper chain until an Activity appears, or yields null when the chain ends
 * without one.
 */
private tailrec fun Context.findActivity(): Activity? =
    when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }

@Composable
internal fun rememberAppCloser(): () -> Unit {
    val context = LocalContext.current
    val activity = remember(context) { context.findActivity() }
    return remember(activity) {
        { activity?.finish() }
    }
}
