/*
 * Builds the app's main shell: a scaffold whose top bar toggles a right-side navigation drawer,
 * and a body that shows the screen matching currentScreen. Navigation, theme and language state
 * belong to the caller; this composable only reports choices through the callbacks and redraws
 * when currentScreen changes. Each screen reports its own title through a callback that writes the
 * local title state, which the app bar reads. A back handler closes the drawer first, then returns
 * to Home, and on Home closes the app only after two presses within the exit window.
 */
package top.jalnenia.starcircle.screens.parts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.screens.AboutScreen
import top.jalnenia.starcircle.screens.CalendarSwitcherScrollable
import top.jalnenia.starcircle.screens.ConverterScreen
import top.jalnenia.starcircle.screens.EventsScreen
import top.jalnenia.starcircle.screens.HomeScreen
import top.jalnenia.starcircle.screens.Screen
import top.jalnenia.starcircle.screens.SettingsScreen
import top.jalnenia.starcircle.screens.WallpaperSettingsScreen
import top.jalnenia.starcircle.theme.AppPaletteId
import top.jalnenia.starcircle.theme.AppThemeMode
import top.jalnenia.starcircle.theme.ThemeSettings
import top.jalnenia.starcircle.ui.AppBackHandler
import top.jalnenia.starcircle.ui.AppBarWithMenu
import top.jalnenia.starcircle.ui.rememberAppCloser
import top.jalnenia.starcircle.ui.rememberToast
import top.jalnenia.starcircle.wallpaper.isWallpaperSettingsAvailable

/**
 * Window in milliseconds for a second back press on Home to close the app; for example, presses at
 * 10000 and 11500 ms are 1500 apart, which is within 2000, so the app closes.
 */
private const val EXIT_BACK_INTERVAL_MS = 2000L

@Composable
fun MainAppScaffold(
    currentScreen: Screen,
    themeSettings: ThemeSettings,
    language: AppLanguage,
    onScreenSelected: (Screen) -> Unit,
    onThemeModeChange: (AppThemeMode) -> Unit,
    onPaletteSelected: (AppPaletteId) -> Unit,
    onLanguageSelected: (AppLanguage) -> Unit,
) {
    // This one state is shared by the back handler, the menu button, the drawer item callback and
    // the gesture flag; open and close suspend, so every call goes through scope.
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val showToast = rememberToast()
    val closeApp = rememberAppCloser()
    // Keyed on language, so a language change resets the title to the Home string in the new
    // language until the visible screen reports its own title again.
    var title: String by remember(language) { mutableStateOf(AppStringNames.home.byLanguage(language)) }
    // 0 means no recent press; epoch milliseconds minus 0 is far above the window, so the first
    // press on Home only shows the toast.
    var lastBackPressAt: Long by remember { mutableStateOf(0L) }
    // Swiping only works while the drawer is not closed
    val gesturesEnabled by remember { derivedStateOf { drawerState.currentValue != DrawerValue.Closed } }

    // The checks run in order: a drawer that is not closed is closed first, otherwise a non-Home
    // screen returns to Home, and only on Home does the exit logic run.
    AppBackHandler(
        onBack = {
            if (drawerState.currentValue == DrawerValue.Closed) {
                if (currentScreen != Screen.Home) {
                    // The timestamp is reset so that arriving on Home needs two fresh presses to
                    // exit rather than pairing with an old press.
                    lastBackPressAt = 0L
                    onScreenSelected(Screen.Home)
                } else {
                    val nowMs = Clock.System.now().toEpochMilliseconds()
                    // For example, a press at time T stores T and shows the toast; a press at
                    // T+1800 closes the app, while a press at T+2500 stores the new time and shows
                    // the toast again.
                    if (nowMs - lastBackPressAt <= EXIT_BACK_INTERVAL_MS) {
                        closeApp()
                    } else {
                        lastBackPressAt = nowMs
                        showToast(AppStringNames.pressBackAgainToExit.byLanguage(language))
                    }
                }
            } else {
                scope.launch { drawerState.close() }
            }
        },
    )

    Scaffold(
        topBar = {
            AppBarWithMenu(title, language, onLanguageSelected) {
                // The menu button toggles on the drawer's current value, and the suspending
                // animation runs in the remembered scope.
                scope.launch {
                    if (drawerState.currentValue == DrawerValue.Closed) {
                        drawerState.open()
                    } else {
                        drawerState.close()
                    }
                }
            }
        },
    ) { padding ->
        // The drawer is laid out right-to-left so it opens from the right; its contents stay left-to-right
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            // gesturesEnabled is false while the drawer is closed, so a swipe cannot open it and
            // only the menu button can; once it is open, swiping can close it.
            ModalNavigationDrawer(
                drawerContent = {
                    ModalDrawerSheet(drawerShape = RectangleShape) {
                        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                            // The top padding equals the expanded app bar height, so the drawer
                            // items start below the bar.
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(top = TopAppBarDefaults.TopAppBarExpandedHeight),
                            ) {
                                AppDrawer(
                                    currentScreen,
                                    themeSettings,
                                    language,
                                    { screen ->
                                        scope.launch { drawerState.close() }
                                        // The close is launched but not awaited, so the screen
                                        // switches at once while the drawer animates shut.
                                        onScreenSelected(screen)
                                    },
                                    onThemeModeChange,
                                )
                            }
                        }
                    }
                },
                drawerState = drawerState,
                gesturesEnabled = gesturesEnabled,
            ) {
                // The body sits inside the right-to-left provider, so it is set back to
                // left-to-right; the Scaffold padding keeps the content clear of the top bar.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    Box(
                        modifier = Modifier
                            .padding(padding)
                            .fillMaxSize(),
                    ) {
                        // Every branch hands the screen a lambda that writes title, so the bar
                        // shows whatever the visible screen last reported; any screen value not
                        // listed renders an empty body.
                        when (currentScreen) {
                            Screen.Home -> HomeScreen({ title = it })
                            Screen.Converter -> ConverterScreen({ title = it })
                            Screen.Calendar -> CalendarSwitcherScrollable(modifier = Modifier.fillMaxSize()) {
                                title = it
                            }
                            Screen.Events -> EventsScreen({ title = it })
                            Screen.Settings -> SettingsScreen(themeSettings, onPaletteSelected, { title = it })
                            Screen.LiveWallpaper -> {
                                // When wallpaper settings are unavailable, LiveWallpaper falls
                                // back to the Settings screen; otherwise the second callback sends
                                // the user back to Home.
                                if (isWallpaperSettingsAvailable()) {
                                    WallpaperSettingsScreen(
                                        { title = it },
                                        { onScreenSelected(Screen.Home) },
                                    )
                                } else {
                                    SettingsScreen(themeSettings, onPaletteSelected, { title = it })
                                }
                            }
                            Screen.About -> AboutScreen { title = it }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
