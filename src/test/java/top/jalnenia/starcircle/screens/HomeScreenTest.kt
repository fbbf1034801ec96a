/*
 * Composes the home screen and checks that today's SMZH date appears in every expected form: the
 * leto's number and colour, the month, the leto, and the day with its weekday. It also checks that
 * the screen reports the home title. Expected values come from the system clock read right after
 * composing, in the default language.
 */
package top.jalnenia.starcircle.screens

import androidx.compose.ui.test.onNodeWithText
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.jalnenia.starcircle.ComposeScreenRule
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.theme.StarCircleTheme
import top.jalnenia.starcircle.theme.ThemeSettings

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule val rule = ComposeScreenRule()

    @Test
    fun showsTodaysSmzhDateInTableAndRingCentre() {
        // The screen's clock loop never ends, so the test clock is not advanced.
        rule.mainClock.autoAdvance = false
        // Receives the title the screen reports through its callback.
        var title = ""
        rule.setContent { StarCircleTheme(ThemeSettings()) { HomeScreen { title = it } } }
        // Read after composing, so it matches the date the screen computed unless a chast boundary
        // passes in between.
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        val smzh = SmzhCalendar.fromGregorian(now.date, now.time)
        val lang = AppLanguage.default

        // The leto row: its number, then its colour and leto names.
        rule.onNodeWithText("${smzh.number} - ${smzh.nameColor(lang)} ${smzh.nameDataLeto(lang)}").assertExists()
        rule.onNodeWithText("${smzh.month} - ${smzh.nameMonth(language = lang)} ${smzh.nameDataMonth(lang)}").assertExists()
        rule.onNodeWithText("${AppStringNames.leto.byLanguage(lang)} ${smzh.leto}").assertExists()
        rule.onNodeWithText("${smzh.day} ${smzh.nameMonth(language = lang)}, ${smzh.nameWeekday(lang)}").assertExists()
        // The screen must report the localized home title as its title.
        assertEquals(AppStringNames.home.byLanguage(lang), title)
    }
}
