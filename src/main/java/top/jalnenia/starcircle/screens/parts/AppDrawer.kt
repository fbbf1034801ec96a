/*
 * Builds the navigation drawer: a column of tappable text entries, one per screen, with a theme
 * selector pinned to the bottom. AppDrawer keeps no state of its own. It reports taps through
 * onScreenSelected and onThemeModeChange, and relies on the caller to pass back a new
 * currentScreen and themeSettings so the highlight and theme label update. ThemeModeMenu only
 * remembers whether its dropdown is open. The two private AppThemeMode extensions supply the icon
 * and localized label used on both the button and the menu items.
 */
package top.jalnenia.starcircle.screens.parts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BrightnessAuto
import androidx.compose.material.icons.outlined.DarkMode
import androidx.compose.material.icons.outlined.LightMode
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.screens.Screen
import top.jalnenia.starcircle.theme.AppThemeMode
import top.jalnenia.starcircle.theme.LocalAppPalette
import top.jalnenia.starcircle.theme.ThemeSettings
import top.jalnenia.starcircle.wallpaper.isWallpaperSettingsAvailable

/**
 * An entry is highlighted when its screen equals currentScreen, so at most one is highlighted. If
 * currentScreen is LiveWallpaper while that entry is hidden, none is highlighted.
 */
@Composable
fun AppDrawer(
    currentScreen: Screen,
    themeSettings: ThemeSettings,
    language: AppLanguage,
    onScreenSelected: (Screen) -> Unit,
    onThemeModeChange: (AppThemeMode) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(bottom = 12.dp),
    ) {
        DrawerItem(
            text = AppStringNames.home.byLanguage(language),
            selected = currentScreen == Screen.Home,
            onClick = { onScreenSelected(Screen.Home) },
        )
        DrawerItem(
            text = AppStringNames.converter.byLanguage(language),
            selected = currentScreen == Screen.Converter,
            onClick = { onScreenSelected(Screen.Converter) },
        )
        DrawerItem(
            text = AppStringNames.calendar.byLanguage(language),
            selected = currentScreen == Screen.Calendar,
            onClick = { onScreenSelected(Screen.Calendar) },
        )
        DrawerItem(
            text = AppStringNames.events.byLanguage(language),
            selected = currentScreen == Screen.Events,
            onClick = { onScreenSelected(Screen.Events) },
        )
        DrawerItem(
            text = AppStringNames.settings.byLanguage(language),
            selected = currentScreen == Screen.Settings,
            onClick = { onScreenSelected(Screen.Settings) },
        )
        // The live wallpaper entry is shown only when isWallpaperSettingsAvailable() returns true.
        // The check runs on every recomposition of the drawer, not just once.
        if (isWallpaperSettingsAvailable()) {
            DrawerItem(
                text = AppStringNames.liveWallpaper.byLanguage(language),
                selected = currentScreen == Screen.LiveWallpaper,
                onClick = { onScreenSelected(Screen.LiveWallpaper) },
            )
        }
        DrawerItem(
            text = AppStringNames.about.byLanguage(language),
            selected = currentScreen == Screen.About,
            onClick = { onScreenSelected(Screen.About) },
        )
        // The weighted spacer takes all leftover height, which pushes the divider and theme
        // selector to the bottom. This works only because the Column fills the maximum size. If
        // the entries already use the full height, the spacer gets no height at all.
        Spacer(modifier = Modifier.weight(1f))
        HorizontalDivider()
        ThemeModeMenu(
            mode = themeSettings.mode,
            language = language,
            onThemeModeChange = onThemeModeChange,
        )
    }
}

@Composable
fun DrawerItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val palette = LocalAppPalette.current
    // Colour is the only cue for selection. The selected entry uses the palette's drawerSelected
    // colour, and every other entry uses the theme's primary colour.
    val textColor =
        if (selected) {
            palette.drawerSelected
        } else {
            MaterialTheme.colorScheme.primary
        }
    // clickable comes after fillMaxWidth and before padding. As a result, the full row width,
    // including the 20dp padding, responds to taps, not just the text glyphs.
    Text(
        text = text,
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(20.dp),
        color = textColor,
    )
}

@Composable
private fun ThemeModeMenu(
    mode: AppThemeMode,
    language: AppLanguage,
    onThemeModeChange: (AppThemeMode) -> Unit,
) {
    // Only whether the menu is open is remembered here. It is independent of mode and resets if
    // ThemeModeMenu leaves the composition.
    var themeMenu by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            Text(
                text = "${AppStringNames.theme.byLanguage(language)}:",
                style = MaterialTheme.typography.titleSmall,
            )
        }
        // The button shows the icon and label of the current mode. Tapping it only opens the
        // dropdown and changes nothing else.
        TextButton(
            onClick = { themeMenu = true },
        ) {
            Icon(
                modifier = Modifier.size(20.dp),
                imageVector = mode.icon(),
                contentDescription = AppStringNames.theme.byLanguage(language),
            )
            Spacer(Modifier.size(8.dp))
            Text(
                text = mode.label(language),
            )
        }

        // Picking an item reports it to the caller and closes the menu. The button changes only
        // when the caller passes a new mode back. With three modes there are always two items; for
        // example, when Day is current, the menu offers System and Night.
        DropdownMenu(
            expanded = themeMenu,
            onDismissRequest = { themeMenu = false },
        ) {
            // Only the modes other than the current one are offered
            AppThemeMode.entries
                .filter { it != mode }
                .forEach { item ->
                    DropdownMenuItem(
                        text = { Text(item.label(language)) },
                        onClick = {
                            onThemeModeChange(item)
                            themeMenu = false
                        },
                        leadingIcon = {
                            Icon(
                                imageVector = item.icon(),
                                contentDescription = item.label(language),
                            )
                        },
                    )
                }
        }
    }
}

/**
 * The when has no else branch and must cover every AppThemeMode value. Adding a mode therefore
 * needs a branch here and in label, or the code will not compile.
 */
private fun AppThemeMode.icon(): ImageVector =
    when (this) {
        AppThemeMode.System -> Icons.Outlined.BrightnessAuto
        AppThemeMode.Day -> Icons.Outlined.LightMode
        AppThemeMode.Night -> Icons.Outlined.DarkMode
    }

/**
 * The same label is used for the button text, the menu item text and the menu icon's content
 * description, so all three stay in the chosen language.
 */
private fun AppThemeMode.label(language: AppLanguage): String =
    when (this) {
        AppThemeMode.System -> AppStringNames.systemTheme.byLanguage(language)
        AppThemeMode.Day -> AppStringNames.lightTheme.byLanguage(language)
        AppThemeMode.Night -> AppStringNames.darkTheme.byLanguage(language)
    }
