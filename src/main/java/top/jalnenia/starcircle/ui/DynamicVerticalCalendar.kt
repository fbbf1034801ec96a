package top.jalnenia.starcircle.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.plus
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.calendar.SmzhDate
import top.jalnenia.starcircle.extensions.nextMonth
import top.jalnenia.starcircle.extensions.prevMonth
import top.jalnenia.starcircle.extensions.toLocalDate
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.models.CalendarEvent
import top.jalnenia.starcircle.models.CalendarMonth

@Composable
fun DynamicVerticalCalendar(
    startDate: LocalDateTime,
    isSmzh: Boolean,
    listState: LazyListState,
    monthRangeState: MutableState<IntRange>,
    highlightDay: LocalDate? = null,
    highlightSmzh: SmzhDate? = null,
    events: Map<SmzhDate, List<CalendarEvent>> = emptyMap(),
    onMonthChanged: (CalendarMonth) -> Unit = {},
    modifier: Modifier = Modifier.fillMaxSize(),
    language: AppLanguage = AppLanguage.default
) {
    // Holds a month offset, not a list position; the item whose offset matches is drawn at full
    // alpha.
    var highlightedMonthIndex by remember { mutableStateOf(0) }
    val scope = rememberCoroutineScope()
    val itemsContent: LazyListScope.() -> Unit =
        remember(monthRangeState, isSmzh, startDate, highlightSmzh, events, language, highlightDay) {
            {
                // Each item is a month offset from startDate, and may be negative. Keying by that
                // offset keeps item identity stable when months are prepended.
                items(
                    items = monthRangeState.value.toList(),
                    key = { index -> index }
                ) { index ->


                    if (isSmzh) {
                        // The start month is recomputed for every item, and smzhMonthAtOffset then
                        // walks month by month from it.
                        val smzhDate = SmzhCalendar.fromGregorian(startDate.date, startDate.time)
                        val monthDate = smzhMonthAtOffset(smzhDate, index)
                        CalendarContainer(
                            smzhStartDate = monthDate,
                            isSmzhCalendar = true,
                            highlightSmzh = highlightSmzh,
                            events = events,
                            graphicsLayerAlpha = if (index == highlightedMonthIndex) 1.0f else 0.6f,
                            language = language
                        )
                    } else {
                        val gregorianStartDateForItem = startDate.date.plus(DatePeriod(months = index))
                        CalendarContainer(
                            gregorianStartDate = gregorianStartDateForItem,
                            isSmzhCalendar = false,
                            highlightedDay = highlightDay,
                            events = events,
                            graphicsLayerAlpha = if (index == highlightedMonthIndex) 1.0f else 0.6f,
                            language = language
                        )
                    }
                }
            }
        }

    // Reruns whenever the top item or the number of visible items changes, which also covers the
    // shifts caused by prepending.
    LaunchedEffect(listState.firstVisibleItemIndex, listState.layoutInfo.visibleItemsInfo.size) {
        if (listState.layoutInfo.visibleItemsInfo.isNotEmpty()){
            val visibleItems = listState.layoutInfo.visibleItemsInfo
            // visibleItemsInfo indices are list positions, so adding the range's first offset
            // turns the middle visible item into a month offset comparable with the item keys.
            highlightedMonthIndex = visibleItems[visibleItems.size / 2].index + monthRangeState.value.first
        }


        // The month offset of the top visible item, reported to the parent even while other months
        // are highlighted.
        val currentMonth = (monthRangeState.value.first + listState.firstVisibleItemIndex)

        // Inform the parent composable about the current month
        if (isSmzh) {
            val smzhDate = SmzhCalendar.fromGregorian(startDate.date, startDate.time)
            val monthDate = smzhMonthAtOffset(smzhDate, currentMonth)
            onMonthChanged(CalendarMonth.Smzh(monthDate))
        } else {
            val gregorianDate = startDate.date.plus(DatePeriod(months = currentMonth))
            onMonthChanged(CalendarMonth.Gregorian(gregorianDate))
        }
        // Pre-append logic
        if (listState.firstVisibleItemIndex <= 2) {
            // The range's first offset is never pushed below -60. For example, first = -58 gives
            // monthsToPrepend = 2, and first = -60 gives 0, which stops prepending.
            val monthsToPrepend = 5.coerceAtMost(monthRangeState.value.first + 60) // Up to 5 months, at most 60 months back
            if (monthsToPrepend > 0){
                val firstVisibleIndex = listState.firstVisibleItemIndex
                val firstVisibleOffset = listState.firstVisibleItemScrollOffset

                // Prepending shifts every existing item down by monthsToPrepend positions, so the scroll
                // position is re-applied below to keep the same month on screen.
                monthRangeState.value = IntRange(monthRangeState.value.first - monthsToPrepend, monthRangeState.value.last)

                scope.launch {
                    // Waits one frame so the list has taken in the enlarged range before scrolling
                    // to the shifted position.
                    withFrameNanos { }
                    // The old first index plus monthsToPrepend is where the same month now sits; the pixel
                    // offset is kept so the view does not jump.
                    listState.scrollToItem(firstVisibleIndex + monthsToPrepend, firstVisibleOffset)
                }
            }
        }

        // Append logic
        val lastVisibleItemIndex = listState.firstVisibleItemIndex + listState.layoutInfo.visibleItemsInfo.size
        val totalItemsCount = monthRangeState.value.count()
        val buffer = 3 // Number of items from the end to trigger loading more
        // For example, 20 items with the first visible at 12 and 5 shown leaves 3 remaining, which
        // triggers loading more.
        if (totalItemsCount - lastVisibleItemIndex <= buffer) {
            // The range's last offset is never extended past 60. For example, last = 57 gives monthsToAppend
            // = 3.
            val monthsToAppend = 5.coerceAtMost(60 - monthRangeState.value.last) // Up to 5 months, at most 60 months ahead
            if (monthsToAppend > 0){
                monthRangeState.value = IntRange(monthRangeState.value.first, monthRangeState.value.last + monthsToAppend)
            }
        }
    }

    LazyColumn(
        modifier = modifier,
        state = listState,
        content = itemsContent
    )
}

/**
 * Helper function to scroll to or re-initialize the monthList around a target date.
 */
suspend fun scrollOrReinit(
    listState: LazyListState,
    monthRangeState: MutableState<IntRange>,
    startDate: LocalDate,
    targetMonth: CalendarMonth
) {
    var targetDate: LocalDate
    // The result is a month offset from startDate: 12 months a year, 9 a leto. For example, a start
    // in March 2024 and a target in January 2025 give 12 + (1 - 3) = 10.
    val index = when (targetMonth) {
        is CalendarMonth.Smzh -> {
            targetDate = SmzhCalendar.toGregorian(SmzhCalendar.createSmzh(targetMonth.date.leto, targetMonth.date.month, 1)).toLocalDate()
            val start = SmzhCalendar.fromGregorian(startDate)
            (targetMonth.date.leto - start.leto) * 9 + (targetMonth.date.month - start.month)
        }
        is CalendarMonth.Gregorian -> {
            // The target is normalised to the first of its month.
            targetDate = LocalDate(targetMonth.date.year, targetMonth.date.monthNumber, 1)
            (targetDate.year - startDate.year) * 12 + (targetDate.monthNumber - startDate.monthNumber)
        }
    }

    if (index in monthRangeState.value) {
        listState.scrollToItem(index - monthRangeState.value.first, 0)
    } else {
        // Re-initialize the list around the target month
        monthRangeState.value = IntRange(index - 5, index + 5)
        // After re-init, scroll to the target month
        listState.scrollToItem(5, 0)
    }
}

/**
 * Moves a Smzh date by the given number of months, forward or backward.
 */
fun smzhMonthAtOffset(start: SmzhDate, offset: Int): SmzhDate {
    // Takes |offset| single-month steps; an offset of zero returns start unchanged.
    var newDate = start
    if (offset > 0) {
        repeat(offset) {
            newDate = newDate.nextMonth(0)
        }
    }
    if (offset < 0) {
        repeat(-offset) {
            newDate = newDate.prevMonth()
        }
    }
    return newDate
}
