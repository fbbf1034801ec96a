/*
 * Turns the theme mode into a dark flag, with System following the device setting. It then builds
 * the matching palette and provides it both as LocalAppPalette and as the MaterialTheme colour
 * scheme, so content can read either one.
 */
package top.jalnenia.starcircle.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme

/**
 * This default is used only where no StarCircleTheme supplies a value, and it is built from a
 * default ThemeSettings.
 */
val LocalAppPalette = staticCompositionLocalOf<AppPalette> {
    AppPalettes.paletteFor(ThemeSettings())
}

@Composable
fun StarCircleTheme(
    settings: ThemeSettings,
    content: @Composable () -> Unit,
) {
    val isDark = when (settings.mode) {
        AppThemeMode.System -> isSystemInDarkTheme()
        AppThemeMode.Day -> false
        AppThemeMode.Night -> true
    }

    val palette = AppPalettes.paletteFor(settings.paletteId, isDark)

    CompositionLocalProvider(LocalAppPalette provides palette) {
        MaterialTheme(
            colorScheme = palette.colorScheme,
            content = content,
        )
    }
}
