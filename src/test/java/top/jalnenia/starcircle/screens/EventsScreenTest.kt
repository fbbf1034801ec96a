/*
 * Checks the events list against an expected order built from SmzhEvents. Every entry is placed in
 * the current leto and in the next one. The entries dated on or after today form the upcoming rows
 * the list must show. shownRows reads the visible clickable rows as (title, label) pairs from top
 * to bottom, and both tests compare those pairs with the expected list.
 */
package top.jalnenia.starcircle.screens

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import top.jalnenia.starcircle.ComposeScreenRule
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.calendar.SmzhEvents
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.LocalAppLanguage
import top.jalnenia.starcircle.theme.StarCircleTheme
import top.jalnenia.starcircle.theme.ThemeSettings

// A short window, so the list never runs out of rows below its scroll target: the top row is that target.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h300dp")
class EventsScreenTest {
    @get:Rule
    val rule = ComposeScreenRule()

    private val lang = AppLanguage.PL
    /**
     * Taken once, when the test instance is created, and converted to SMZH to give the date the
     * list starts from.
     */
    private val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    private val today = SmzhCalendar.fromGregorian(now.date, now.time)

    // Every SmzhEvents entry placed in this leto, then in the next, as (title, "day month leto").
    private val placed = listOf(today.leto, today.leto + 1).flatMap { leto ->
        SmzhEvents.events.flatMap { (d, events) ->
            val date = SmzhCalendar.createSmzh(leto, month = d.month, day = d.day)
            // The label repeats the screen's row format: day, month name, leto.
            events.map { Triple(date, it.title(lang), "${date.day} ${date.nameMonth(language = lang)} ${date.leto}") }
        }
    }
    /**
     * Keeps dates on or after today, comparing leto, then month, then day. An event on today's own
     * day compares as 0 and stays.
     */
    private val upcoming = placed.filter { (d) ->
        compareValuesBy(d, today, { it.leto }, { it.month }, { it.day }) >= 0
    }.map { (_, title, label) -> title to label }

    private fun show() = rule.setContent {
        StarCircleTheme(ThemeSettings()) {
            CompositionLocalProvider(LocalAppLanguage provides lang) { EventsScreen(onTitleChange = {}) }
        }
    }

    /**
     * Zero-height nodes are dropped so that only rows really laid out on screen count. Each row
     * must carry at least two texts: its title first, then its label.
     */
    private fun shownRows() = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .filter { it.boundsInRoot.height > 0f }
        .sortedBy { it.boundsInRoot.top }
        .map { it.config[SemanticsProperties.Text].map { t -> t.text }.let { (title, label) -> title to label } }

    @Test
    fun listStartsAtFirstEventOnOrAfterTodayAndTapOpensDetails() {
        show()
        val (title, label) = upcoming.first()
        // Thanks to the short window, the topmost visible row must be the first upcoming event.
        assertEquals(title to label, shownRows().first())
        // Matching title and label together picks out one row even when a title repeats in another
        // leto.
        rule.onNode(hasText(title) and hasText(label)).performClick()
        rule.onNode(hasText(title) and hasAnyAncestor(isDialog())).assertExists()
    }

    @Test
    fun passedEventsFollowTheRestInTheNextLeto() {
        show()
        // Walks down from the start row; rows above it (passed this leto) never come into view.
        val seen = LinkedHashSet<Pair<String, String>>()
        // The start row's index equals the number of events already passed this leto. For example,
        // with 20 placed and 15 upcoming, the loop visits indices 5 to 19.
        for (i in placed.size - upcoming.size until placed.size) {
            rule.onNode(hasScrollToIndexAction()).performScrollToIndex(i)
            seen += shownRows()
        }
        // The set removes rows seen in overlapping windows and keeps the order in which they were
        // first seen, so the result must equal upcoming exactly.
        assertEquals(upcoming, seen.toList())
    }
}
