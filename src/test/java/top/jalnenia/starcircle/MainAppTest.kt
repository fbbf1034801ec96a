package top.jalnenia.starcircle

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import top.jalnenia.starcircle.i18n.AndroidLanguageSettingsStore
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.theme.AndroidThemeSettingsStore
import top.jalnenia.starcircle.theme.AppPaletteId
import top.jalnenia.starcircle.theme.AppThemeMode

// Tall enough for the whole drawer, theme row included.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class MainAppTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val ru = AppLanguage.RU

    @Before
    fun passSplash() {
        // Home's clock loop never ends, so the test clock only moves by hand.
        rule.mainClock.autoAdvance = false
        // The title is shown on the splash. Advancing 1.6 s of test clock moves past it, and the
        // same figure is used again after each recreate().
        rule.onNodeWithText(AppStringNames.appTitle.byLanguage(ru)).assertExists()
        rule.mainClock.advanceTimeBy(1_600)
    }

    // The app bar's title; the drawer's items with the same text are clickable.
    private fun assertTitle(text: String) = rule.onNode(hasText(text) and !hasClickAction()).assertExists()

    private fun openDrawerAndPick(item: String) {
        rule.onNodeWithContentDescription(AppStringNames.menu.byLanguage(ru)).performClick()
        // The test clock does not move on its own, so the drawer's open animation needs this
        // explicit step before its items can be tapped.
        rule.mainClock.advanceTimeBy(1_000)
        // hasClickAction picks the drawer item and not the app bar title with the same text.
        rule.onNode(hasText(item) and hasClickAction()).performClick()
        rule.mainClock.advanceTimeBy(1_000)
    }

    private fun back() {
        // The back dispatcher has to be called on the UI thread.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        // Hands the state written outside composition on to the recomposer, as a frame would.
        rule.waitForIdle()
        // Lets the drawer close or the screen change settle before the next assertion.
        rule.mainClock.advanceTimeBy(1_000)
    }

    @Test
    fun startsOnHomeAndDrawerItemOpensItsScreen() {
        assertTitle(AppStringNames.home.byLanguage(ru))
        openDrawerAndPick(AppStringNames.converter.byLanguage(ru))
        assertTitle(AppStringNames.converter.byLanguage(ru))
        rule.onNodeWithText(AppStringNames.gregorianToSmzh.byLanguage(ru)).assertExists()
    }

    @Test
    fun languageMenuRetextsSavesTellsWidgetsAndSurvivesRecreation() {
        // The language button opens a menu; 500 ms lets it appear before the native name is
        // tapped.
        rule.onNodeWithContentDescription(AppStringNames.language.byLanguage(ru)).performClick()
        rule.mainClock.advanceTimeBy(500)
        rule.onNodeWithText(AppLanguage.PL.nativeName).performClick()
        rule.mainClock.advanceTimeBy(100)
        assertTitle(AppStringNames.home.byLanguage(AppLanguage.PL))
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertEquals(AppLanguage.PL, AndroidLanguageSettingsStore.load(context))
        // The action string has to match the one the app broadcasts after a language change.
        // Otherwise this check finds nothing.
        assertTrue(shadowOf(context).broadcastIntents.any { it.action == "smzh.ACTION_UPDATE_WIDGETS" })

        // The new activity has to read the language from the store, because the old composition is
        // gone.
        rule.activityRule.scenario.recreate()
        rule.mainClock.advanceTimeBy(1_600)
        assertTitle(AppStringNames.home.byLanguage(AppLanguage.PL))
    }

    @Test
    fun themeModeAndPaletteAreSavedAndComeBackAfterRecreation() {
        rule.onNodeWithContentDescription(AppStringNames.menu.byLanguage(ru)).performClick()
        rule.mainClock.advanceTimeBy(1_000)
        // The theme row shows the current mode, the system one by default. Tapping it opens the
        // list of modes.
        rule.onNodeWithText(AppStringNames.systemTheme.byLanguage(ru)).performClick()
        rule.mainClock.advanceTimeBy(500)
        rule.onNodeWithText(AppStringNames.darkTheme.byLanguage(ru)).performClick()
        rule.mainClock.advanceTimeBy(100)
        // A fresh store reads what the screen wrote, not a copy held in memory.
        val store = AndroidThemeSettingsStore(rule.activity)
        assertEquals(AppThemeMode.Night, store.load().mode)

        rule.onNode(hasText(AppStringNames.settings.byLanguage(ru)) and hasClickAction()).performClick()
        rule.mainClock.advanceTimeBy(1_000)
        // The palette list can run below the window, so the entry is scrolled into view before the
        // click.
        rule.onNodeWithText(AppStringNames.paletteSandLimeTitle.byLanguage(ru)).performScrollTo().performClick()
        rule.mainClock.advanceTimeBy(100)
        assertEquals(AppPaletteId.SandLime, store.load().paletteId)

        rule.activityRule.scenario.recreate()
        rule.mainClock.advanceTimeBy(1_600)
        openDrawerAndPick(AppStringNames.settings.byLanguage(ru))
        // After recreation, the selection and the night hint can only come from the stored
        // settings.
        rule.onNodeWithText(AppStringNames.paletteSandLimeTitle.byLanguage(ru)).performScrollTo().assertIsSelected()
        rule.onNodeWithText(AppStringNames.nightThemeHint.byLanguage(ru), substring = true).assertExists()
    }

    @Test
    fun backClosesAnOpenDrawerFirst() {
        rule.onNodeWithContentDescription(AppStringNames.menu.byLanguage(ru)).performClick()
        rule.mainClock.advanceTimeBy(1_000)
        back()
        // On Home with the drawer closed, this press would have shown the exit toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertFalse(rule.activity.isFinishing)
    }

    @Test
    fun backGoesHomeThenToastsAndExitsOnSecondPress() {
        openDrawerAndPick(AppStringNames.events.byLanguage(ru))
        assertTitle(AppStringNames.events.byLanguage(ru))
        // The first back leaves Events for Home, the second only warns, and the third finishes the
        // activity.
        back()
        assertTitle(AppStringNames.home.byLanguage(ru))
        back()
        assertEquals(AppStringNames.pressBackAgainToExit.byLanguage(ru), ShadowToast.getTextOfLatestToast())
        assertFalse(rule.activity.isFinishing)
        back()
        assertTrue(rule.activity.isFinishing)
    }
}
