/*
 * Drives the converter screen through its year text field and its sliders, and compares the output
 * with conversions done directly by SmzhCalendar. show composes the screen and can flip it to the
 * SMZH→Gregorian direction. typeYear replaces the year text and sends the IME action, and slide
 * sets each slider in turn. The tests cover both directions, an event dialog, and clamping of a
 * leto entered out of range.
 */
package top.jalnenia.starcircle.screens

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.jalnenia.starcircle.ComposeScreenRule
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.extensions.nameMonth
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.theme.StarCircleTheme
import top.jalnenia.starcircle.theme.ThemeSettings
import top.jalnenia.starcircle.ui.gregorianDateText
import top.jalnenia.starcircle.ui.smzhDayGregorianDate

@RunWith(RobolectricTestRunner::class)
class ConverterScreenTest {
    @get:Rule
    val rule = ComposeScreenRule()
    /**
     * Expected labels are built in the default language, the same one the screen is composed with.
     */
    private val lang = AppLanguage.default

    private fun show(smzhToGregorian: Boolean = false) {
        rule.setContent { StarCircleTheme(ThemeSettings()) { ConverterScreen(onTitleChange = {}) } }
        // The direction is flipped by tapping the control that shows the SMZH→Gregorian label.
        if (smzhToGregorian) rule.onNodeWithText(AppStringNames.smzhToGregorian.byLanguage(lang)).performClick()
    }

    /**
     * Relies on the year field being the only node with a set-text action, since onNode fails when
     * several match.
     */
    private fun typeYear(text: String) = rule.onNode(hasSetTextAction()).run {
        performTextReplacement(text)
        // The IME action submits the typed year to the screen.
        performImeAction()
    }

    // The pickers' sliders in screen order.
    private fun slide(vararg values: Int) = values.forEachIndexed { i, v ->
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[i]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(v.toFloat()) }
    }

    @Test
    fun gregorianDateTimeGivesItsSmzhDate() {
        show()
        typeYear("2024")
        slide(2, 29, 7, 31) // month, day, hour, minute: 7 and 31 are ticks that truncating cut to 6 and 30
        // The same date and time converted directly, so the expected labels follow the calendar's
        // own rules.
        val smzh = SmzhCalendar.fromGregorian(LocalDate(2024, 2, 29), LocalTime(7, 31))
        // Expected date line, e.g. leto label, leto number, then "month <name>, day <n>" with
        // lowercase labels.
        rule.onNodeWithText(
            "${AppStringNames.leto.byLanguage(lang)} ${smzh.leto}, " +
                "${AppStringNames.month.byLanguage(lang).lowercase()} ${smzh.nameMonth(language = lang)}, " +
                "${AppStringNames.day.byLanguage(lang).lowercase()} ${smzh.day}"
        ).assertExists()
        rule.onNodeWithText(
            "${AppStringNames.hour.byLanguage(lang)} ${smzh.hour}, " +
                "${AppStringNames.part.byLanguage(lang).lowercase()} ${smzh.chast}"
        ).assertExists()
        rule.onNodeWithText(smzh.nameChertog(lang)).assertExists()

        typeYear("1000000000") // past the years a date can hold: no result, no crash
        // With the year out of range, the screen falls back to its select-date prompt instead of a
        // result.
        rule.onNodeWithText(AppStringNames.selectDate.byLanguage(lang)).assertExists()
    }

    @Test
    fun smzhDateGivesItsGregorianDateAndListsItsEvent() {
        show(smzhToGregorian = true)
        typeYear("7533")
        slide(3, 10, 4, 100) // month, day, hour, chast: day 10 (a tick that truncating cut to 9) lies in the post from 3/9
        // Converted from the same values that were set on the sliders.
        val greg = SmzhCalendar.toGregorian(SmzhCalendar.createSmzh(7533, 3, 10, 4, 100))
        rule.onNodeWithText("${greg.dayOfMonth} ${greg.date.nameMonth(language = lang)} ${greg.year}").assertExists()
        // Built from the raw numbers without zero padding, so it must match the screen's time
        // format exactly.
        rule.onNodeWithText("${greg.hour}:${greg.minute}:${greg.second}").assertExists()

        // The event row lies below the visible area, so it is scrolled into view before it is
        // tapped.
        rule.onNodeWithText("Осенний пост").performScrollTo().performClick()
        rule.onNodeWithText("Девять дней поста.").assertExists()
        // Hour 4 is past Gregorian midnight; the dialog dates the post's start day 3/9.
        rule.onNodeWithText(gregorianDateText(smzhDayGregorianDate(SmzhCalendar.createSmzh(7533, 3, 9)), lang)).assertExists()
    }

    @Test
    fun letoPastTheRangeIsClampedToItsBound() {
        show(smzhToGregorian = true)
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        // The upper bound of the leto field: the current leto plus 500.
        val maxLeto = SmzhCalendar.fromGregorian(now.date, now.time).leto + 500
        // 99999 lies above the bound, so the field must show the bound itself.
        typeYear("99999")
        rule.onNodeWithText("$maxLeto").assertExists()
        typeYear("100")
        // 100 lies below the lower bound, so the field must show 5508.
        rule.onNodeWithText("5508").assertExists()
    }
}
