/*
 * Keeps one scrolling month list beside a sash that flips it between Gregorian and SMZH months.
 * The list reports the month at its top through onMonthChanged into currentMonth, which feeds the
 * title effect and is the month converted on a sash tap. A tap sets calendarType at once, then in
 * a coroutine moves the list with scrollOrReinit and only afterwards stores the converted month.
 * The clock is read once, so the start date and both highlights stay fixed while the screen stays
 * composed.
 */
package top.jalnenia.starcircle.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.calendar.SmzhEvents
import top.jalnenia.starcircle.enums.CalendarType
import top.jalnenia.starcircle.extensions.nameMonth
import top.jalnenia.starcircle.extensions.noHorizontalScroll
import top.jalnenia.starcircle.extensions.toLocalDateTime
import top.jalnenia.starcircle.extensions.verticalDragOnly
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.i18n.LocalAppLanguage
import top.jalnenia.starcircle.models.CalendarMonth
import top.jalnenia.starcircle.ui.DynamicVerticalCalendar
import top.jalnenia.starcircle.ui.Sash
import top.jalnenia.starcircle.ui.scrollOrReinit

/**
 * The month calendar, Gregorian or SMZH, scrolling without end. The title names the top month; a
 * tap on the sash switches to the other calendar at the same moment.
 */
@Composable
fun CalendarSwitcherScrollable(
    modifier: Modifier = Modifier,
    onTitleChange: (String) -> Unit,
) {
    val language = LocalAppLanguage.current
    // Remembered without a key: after midnight the highlighted day stays on the old date until
    // this composable leaves the composition and comes back.
    val now = remember { Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()) }
    // Months are counted from today's midnight in either calendar, as scrollOrReinit counts them.
    val startDate = remember(now) { now.date.toLocalDateTime() }
    // The time is passed as well as the date, since an SMZH day need not start at Gregorian
    // midnight.
    val today = remember(now) { SmzhCalendar.fromGregorian(now.date, now.time) }
    var calendarType by remember { mutableStateOf(CalendarType.Gregorian) }
    // Offsets -5..5, with offset 0 (this month) on top.
    val monthRangeState = remember { mutableStateOf(-5..5) }
    // Index 5 of the range -5..5 is offset 0, because index 0 is offset -5, so the list opens on
    // the current month.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = 5)
    // Starts as a Gregorian month to match the Gregorian calendarType above.
    var currentMonth by remember { mutableStateOf<CalendarMonth>(CalendarMonth.Gregorian(now.date)) }
    val scope = rememberCoroutineScope()

    // Keyed on both, so the title follows scrolling and language switches.
    LaunchedEffect(currentMonth, language) {
        onTitleChange(
            when (val month = currentMonth) {
                is CalendarMonth.Gregorian -> "${month.date.nameMonth(language = language)} ${month.date.year}"
                is CalendarMonth.Smzh -> "${month.date.nameMonth(language = language)} ${month.date.leto}"
            }
        )
    }

    Row(modifier = modifier) {
        DynamicVerticalCalendar(
            startDate = startDate,
            isSmzh = calendarType == CalendarType.Smzh,
            listState = listState,
            monthRangeState = monthRangeState,
            highlightDay = now.date,
            highlightSmzh = today,
            events = SmzhEvents.events,
            onMonthChanged = { currentMonth = it },
            modifier = Modifier.weight(1f).fillMaxHeight().noHorizontalScroll(),
            language = language,
        )
        Sash(
            modifier = Modifier
                .width(20.dp)
                .fillMaxHeight()
                .verticalDragOnly()
                .semantics {
                    // The description names what a tap does next, so it flips with calendarType.
                    contentDescription = if (calendarType == CalendarType.Gregorian) {
                        AppStringNames.gregorianToSmzh.byLanguage(language)
                    } else {
                        AppStringNames.smzhToGregorian.byLanguage(language)
                    }
                }
                .clickable {
                    // The top month, taken at the same moment in the other calendar.
                    val target = when (val month = currentMonth) {
                        is CalendarMonth.Gregorian -> CalendarMonth.Smzh(SmzhCalendar.fromGregorian(month.date, now.time))
                        is CalendarMonth.Smzh -> CalendarMonth.Gregorian(SmzhCalendar.toGregorian(month.date).date)
                    }
                    // Set before the coroutine, so the list and the sash's collapsed state change
                    // on this recomposition rather than after the scroll.
                    calendarType = if (target is CalendarMonth.Smzh) CalendarType.Smzh else CalendarType.Gregorian
                    scope.launch {
                        // Launched in scope so the move runs after the click handler returns;
                        // currentMonth is written only once this call has finished.
                        scrollOrReinit(listState, monthRangeState, now.date, target)
                        // The list reports only when its top item changes.
                        currentMonth = target
                    }
                },
            collapsed = calendarType == CalendarType.Smzh,
        )
    }
}
