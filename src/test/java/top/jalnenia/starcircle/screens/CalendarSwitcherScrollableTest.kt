/*
 * Checks the scrollable calendar views in Polish against dates taken from the system clock and
 * SmzhCalendar. The first test opens on today's Gregorian month, switches to the SMZH month of the
 * same day and back, and checks the month heading, the selected day and the title callback each
 * time. The second starts a CalendarContainer on the Gregorian day of SMZH 7534/1/1 and taps that
 * day to see its holiday. The third first checks smzhMonthAtOffset arithmetic directly. It then
 * asks scrollOrReinit to reach a month that lies outside the list's current offset range, so the
 * range must be rebuilt around it.
 */
package top.jalnenia.starcircle.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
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
import top.jalnenia.starcircle.calendar.SmzhEvents
import top.jalnenia.starcircle.extensions.nameMonth
import top.jalnenia.starcircle.extensions.toLocalDateTime
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.i18n.LocalAppLanguage
import top.jalnenia.starcircle.models.CalendarMonth
import top.jalnenia.starcircle.theme.StarCircleTheme
import top.jalnenia.starcircle.theme.ThemeSettings
import top.jalnenia.starcircle.ui.CalendarContainer
import top.jalnenia.starcircle.ui.DynamicVerticalCalendar
import top.jalnenia.starcircle.ui.scrollOrReinit
import top.jalnenia.starcircle.ui.smzhDayGregorianDate
import top.jalnenia.starcircle.ui.smzhMonthAtOffset

@RunWith(RobolectricTestRunner::class)
class CalendarSwitcherScrollableTest {
    @get:Rule
    val rule = ComposeScreenRule()
    /**
     * Fixed so that the literal expected texts, such as "Nowe Lato", match the screen.
     */
    private val language = AppLanguage.PL

    @Test
    fun opensOnTodayAndSwitchesToTheSmzhMonthOfToday() {
        // Holds the last title the switcher reported through its callback.
        var title = ""
        rule.setContent {
            StarCircleTheme(ThemeSettings()) {
                CompositionLocalProvider(LocalAppLanguage provides language) {
                    CalendarSwitcherScrollable(Modifier.fillMaxSize()) { title = it }
                }
            }
        }
        // Read after composing and converted the same way as the screen, so the expected dates
        // come from the same clock.
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        // Today's SMZH date, which the switcher must select after switching calendars.
        val today = SmzhCalendar.fromGregorian(now.date, now.time)

        // Expected heading: the localized month name followed by the year, e.g. a month name plus
        // " 2024".
        val gregorianMonth = "${now.date.nameMonth(language = language)} ${now.date.year}"
        rule.onNodeWithText(gregorianMonth).assertIsDisplayed()
        // onNode fails if more than one node matches, so this also proves that exactly one day is
        // selected, and that it is today's day of the month.
        rule.onNode(isSelected()).assertIsDisplayed().assertTextEquals(now.date.dayOfMonth.toString())
        assertEquals(gregorianMonth, title)

        // The switch button is found by its localized content description, not by text.
        rule.onNodeWithContentDescription(AppStringNames.gregorianToSmzh.byLanguage(language)).performClick()
        // An SMZH heading shows the leto, not the Gregorian year.
        val smzhMonth = "${today.nameMonth(language = language)} ${today.leto}"
        rule.onNodeWithText(smzhMonth).assertIsDisplayed()
        rule.onNode(isSelected()).assertIsDisplayed().assertTextEquals(today.day.toString())
        assertEquals(smzhMonth, title)

        // And back to the same Gregorian month.
        rule.onNodeWithContentDescription(AppStringNames.smzhToGregorian.byLanguage(language)).performClick()
        // Coming back must reselect today's Gregorian day, not day 1 of the month.
        rule.onNode(isSelected()).assertIsDisplayed().assertTextEquals(now.date.dayOfMonth.toString())
        assertEquals(gregorianMonth, title)
    }

    @Test
    fun tappingADayWithAnEventShowsIt() {
        // The Gregorian day of the New Leto holiday (SMZH month 1, day 1).
        val date = smzhDayGregorianDate(SmzhCalendar.createSmzh(7534, 1, 1))
        // The container is given Gregorian mode and the full SmzhEvents list.
        rule.setContent {
            StarCircleTheme(ThemeSettings()) {
                CalendarContainer(gregorianStartDate = date, isSmzhCalendar = false, events = SmzhEvents.events, language = language)
            }
        }
        // Tapping the day number opens that day's events, where the holiday's Polish title must
        // appear.
        rule.onNodeWithText(date.dayOfMonth.toString()).performClick()
        rule.onNodeWithText("Nowe Lato").assertIsDisplayed()
    }

    @Test
    fun smzhMonthsStepNinePerLeto() {
        // Leto 7533, month 8, day 5.
        val start = SmzhCalendar.createSmzh(7533, 8, 5)
        // Three months on from month 8: 9, then 1 and 2 of the next leto; and back.
        val target = smzhMonthAtOffset(start, 3)
        // The day carries over unchanged, and the leto rolls over once month 9 is passed.
        assertEquals(listOf(7534, 2, 5), listOf(target.leto, target.month, target.day))
        // Stepping back by the same count must return exactly to the start date.
        assertEquals(start, smzhMonthAtOffset(target, -3))

        // The Gregorian date of the start day; scrollOrReinit below also takes its date as the
        // anchor.
        val startDate = smzhDayGregorianDate(start).toLocalDateTime()
        val listState = LazyListState()
        // The month offsets the list currently holds. Starting far from the target offset forces a
        // rebuild.
        val range = mutableStateOf(100..110)
        // Filled in during composition, so that the scroll runs in a coroutine tied to that
        // composition.
        lateinit var scope: CoroutineScope
        rule.setContent {
            scope = rememberCoroutineScope()
            StarCircleTheme(ThemeSettings()) {
                DynamicVerticalCalendar(startDate, true, listState, range, language = language)
            }
        }
        // runOnIdle makes sure composition has finished and the scope is set before the scroll is
        // launched.
        rule.runOnIdle { scope.launch { scrollOrReinit(listState, range, startDate.date, CalendarMonth.Smzh(target)) } }
        // Offset 3 lies outside 100..110, so the list is rebuilt around it.
        rule.onNodeWithText("${target.nameMonth(language = language)} 7534").assertIsDisplayed()
        // The rebuilt range spans five offsets either side of the target offset 3: from 3−5 = −2
        // to 3+5 = 8.
        assertEquals(-2..8, range.value)
    }
}
