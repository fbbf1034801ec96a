/*
 * Composes the settings screen in Polish with the night theme and the SandLime palette. It checks
 * the reported title, the night-mode notice, and which palette entry is marked selected. It then
 * taps another palette, which must hand exactly that id to the selection callback.
 */
package top.jalnenia.starcircle.screens

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import top.jalnenia.starcircle.ComposeScreenRule
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.LocalAppLanguage
import top.jalnenia.starcircle.theme.AppPaletteId
import top.jalnenia.starcircle.theme.AppThemeMode
import top.jalnenia.starcircle.theme.StarCircleTheme
import top.jalnenia.starcircle.theme.ThemeSettings

@RunWith(AndroidJUnit4::class)
class SettingsScreenTest {
    @get:Rule val rule = ComposeScreenRule()

    @Test
    fun listsPalettesMarksCurrentAndHandsOnTappedId() {
        // The same settings object drives both the theme and the screen, so the screen marks
        // SandLime as current.
        val settings = ThemeSettings(AppThemeMode.Night, AppPaletteId.SandLime)
        val picked = mutableListOf<AppPaletteId>()
        // Receives the title reported by the screen's callback.
        var title = ""
        rule.setContent {
            CompositionLocalProvider(LocalAppLanguage provides AppLanguage.PL) {
                StarCircleTheme(settings) { SettingsScreen(settings, { picked += it }, { title = it }) }
            }
        }

        // Lets composition and its effects finish before the reported title is read.
        rule.waitForIdle()
        assertEquals("Ustawienia", title)
        // The notice is matched as a substring, so it may sit inside longer text.
        rule.onNodeWithText("Teraz włączony jest motyw nocny.", substring = true).assertExists()
        rule.onNodeWithText("Złoto i fiolet").assertIsNotSelected()
        rule.onNodeWithText("Piasek i limonka").assertIsSelected()
        rule.onNodeWithText("Jasny dzień").assertIsNotSelected()
        // The entry lies below the fold, so it is scrolled into view. It must not be selected
        // before the click.
        rule.onNodeWithText("Wieczorne niebo").performScrollTo().assertIsNotSelected().performClick()
        // The callback must receive exactly the tapped palette's id, once.
        assertEquals(listOf(AppPaletteId.EveningSky), picked)
    }
}
