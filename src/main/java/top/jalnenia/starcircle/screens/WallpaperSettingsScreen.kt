/*
 * Shows a heading and a description, both from WallpaperStringNames, and composes
 * WallpaperSettingsEntry next to them. The title goes to onTitleChange, keyed on language.
 * onFinished is passed straight through to the entry, so this screen does nothing itself when the
 * wallpaper settings return.
 */
package top.jalnenia.starcircle.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.i18n.LocalAppLanguage
import top.jalnenia.starcircle.i18n.WallpaperStringNames
import top.jalnenia.starcircle.wallpaper.WallpaperSettingsEntry

/**
 * The drawer's Live wallpaper entry: a short text while WallpaperSettingsEntry opens the wallpaper
 * settings activity; onFinished runs when that activity returns.
 */
@Composable
fun WallpaperSettingsScreen(
    onTitleChange: (String) -> Unit,
    onFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val language = LocalAppLanguage.current
    LaunchedEffect(language) { onTitleChange(AppStringNames.liveWallpaper.byLanguage(language)) }
    Column(
        modifier = modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = WallpaperStringNames.configureLiveWallpaper.byLanguage(language),
            style = MaterialTheme.typography.titleLarge,
        )
        Text(
            text = WallpaperStringNames.entryDescription.byLanguage(language),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
    // Composed after the Column with a bare Modifier rather than modifier, so the caller's size
    // and padding apply only to the text.
    WallpaperSettingsEntry(modifier = Modifier, onFinished = onFinished)
}
