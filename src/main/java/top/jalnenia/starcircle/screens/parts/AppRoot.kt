/*
 * Keeps the current screen, theme settings and language as remembered Compose state and draws the
 * app from them. Theme and language are read from their stores once, on first composition. The
 * splash screen shows for 1.5 seconds before switching to Home. The three update functions change
 * state first and then persist it, and they are passed as callbacks to MainAppScaffold.
 */
package top.jalnenia.starcircle.screens.parts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.InMemoryLanguageSettingsStore
import top.jalnenia.starcircle.i18n.LanguageSettingsStore
import top.jalnenia.starcircle.i18n.LocalAppLanguage
import top.jalnenia.starcircle.i18n.DeviceLocale_androidKt
import top.jalnenia.starcircle.screens.Screen
import top.jalnenia.starcircle.screens.SplashScreen
import top.jalnenia.starcircle.theme.AppPaletteId
import top.jalnenia.starcircle.theme.AppThemeMode
import top.jalnenia.starcircle.theme.InMemoryThemeSettingsStore
import top.jalnenia.starcircle.theme.StarCircleTheme
import top.jalnenia.starcircle.theme.ThemeSettingsStore
import top.jalnenia.starcircle.widget.WidgetSnapshotPublisher

@Composable
fun AppRoot(
    themeSettingsStore: ThemeSettingsStore = InMemoryThemeSettingsStore,
    languageSettingsStore: LanguageSettingsStore = InMemoryLanguageSettingsStore,
    onLanguageChanged: (AppLanguage) -> Unit = {},
) {
    var currentScreen by remember { mutableStateOf<Screen>(Screen.Splash) }
    // Because remember has no keys, a different store passed on a later recomposition is not
    // reloaded.
    var themeSettings by remember { mutableStateOf(themeSettingsStore.load()) }
    // The stored value wins. Only when the store returns null is the device language mapped,
    // falling back to the default, and then saved. The also applies only to that fallback branch.
    var language by remember {
        mutableStateOf(
            languageSettingsStore.load() ?: (AppLanguage.fromCode(DeviceLocale_androidKt.getDeviceLanguageCode()) ?: AppLanguage.default)
                .also(languageSettingsStore::save),
        )
    }
    // Also runs on first composition, so the caller hears the initial language.
    LaunchedEffect(language) {
        onLanguageChanged(language)
    }
    // Обновляем снимок виджета по языку и по границе часа СМЖЦ;
    // ожидание до границы ограничено диапазоном от 1 до 120 секунд.
    LaunchedEffect(language) {
        // Keyed on language, so a language change cancels this loop and restarts it with the new
        // value. If millisToNextChast returns 300, the wait is raised to 1000 ms. If it returns
        // ten minutes, the snapshot is republished every 120 s until the boundary.
        WidgetSnapshotPublisher.publish(language)
        while (isActive) {
            delay(SmzhCalendar.millisToNextChast().coerceIn(1_000L, 120_000L))
            WidgetSnapshotPublisher.publish(language)
        }
    }

    // The Unit key makes this run once. The switch to Home happens after 1500 ms whatever else
    // changes.
    LaunchedEffect(Unit) {
        delay(1500)
        currentScreen = Screen.Home
    }

    // The copy keeps the palette unchanged, and the state updates before the save.
    fun updateThemeMode(mode: AppThemeMode) {
        val newSettings = themeSettings.copy(mode = mode)
        themeSettings = newSettings
        themeSettingsStore.save(newSettings)
    }

    fun updatePalette(paletteId: AppPaletteId) {
        val newSettings = themeSettings.copy(paletteId = paletteId)
        themeSettings = newSettings
        themeSettingsStore.save(newSettings)
    }

    fun updateLanguage(newLanguage: AppLanguage) {
        // Changing language also relaunches the language-keyed effect, which publishes once more.
        language = newLanguage
        languageSettingsStore.save(newLanguage)
        // Сразу перерисовать виджет под новый язык (не ждать границы часа).
        WidgetSnapshotPublisher.publish(newLanguage)
    }

    StarCircleTheme(settings = themeSettings) {
        CompositionLocalProvider(LocalAppLanguage provides language) {
            // Every screen except Splash goes through the scaffold, which changes screens via
            // onScreenSelected.
            when (val screen = currentScreen) {
                is Screen.Splash -> SplashScreen()
                else -> MainAppScaffold(
                    currentScreen = screen,
                    themeSettings = themeSettings,
                    language = language,
                    onScreenSelected = { currentScreen = it },
                    onThemeModeChange = ::updateThemeMode,
                    onPaletteSelected = ::updatePalette,
                    onLanguageSelected = ::updateLanguage,
                )
            }
        }
    }
}
