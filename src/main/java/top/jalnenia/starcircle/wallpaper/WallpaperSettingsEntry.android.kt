/*
 * Launches the wallpaper settings activity as soon as this composable enters composition and calls
 * onFinished when that activity returns. The launcher is registered before the effect so the
 * effect has something to launch through.
 */
package top.jalnenia.starcircle.wallpaper

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

@Composable
fun WallpaperSettingsEntry(
    modifier: Modifier,
    onFinished: () -> Unit,
) {
    val context = LocalContext.current
    val settingsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) {
        // Ignores the result code, so a cancelled activity also finishes.
        onFinished()
    }

    LaunchedEffect(context) {
        settingsLauncher.launch(
            Intent(context, SmzhWallpaperSettingsActivity::class.java).apply {
                putExtra(SmzhWallpaperSettingsActivity.EXTRA_FINISH_PARENT_ON_BACK, true)
            },
        )
    }
}

internal fun isWallpaperSettingsAvailable(): Boolean = true
