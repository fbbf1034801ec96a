/*
 * Renders one month as a grid of circular day cells, plus a dialog for the tapped day. Inside
 * remember it builds the title label, the count of blank cells before day 1 and a CalendarDay for
 * each day. Each CalendarDay pairs the SMZH day with its Gregorian date and collects its events
 * through eventsOnDay and findOccurrenceStartForDay. The grid is those blanks followed by the
 * days, cut into rows as wide as the weekday header. A tap stores the day in selectedDay and
 * resets eventIndex; the dialog then steps through the day's events, or shows noEvents for a day
 * without any.
 */
package top.jalnenia.starcircle.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.calendar.SmzhDate
import top.jalnenia.starcircle.enums.EventType
import top.jalnenia.starcircle.extensions.compareDMY
import top.jalnenia.starcircle.extensions.daysInMonth
import top.jalnenia.starcircle.extensions.findOccurrenceStartForDay
import top.jalnenia.starcircle.extensions.nameMonth
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.i18n.DateStringNames
import top.jalnenia.starcircle.i18n.SmzhNames
import top.jalnenia.starcircle.models.CalendarEvent
import top.jalnenia.starcircle.theme.LocalAppPalette

/** One day cell: its SMZH day, its Gregorian date, the number shown and the events on it. */
private class CalendarDay(
    val smzh: SmzhDate,
    val gregorian: LocalDate,
    val number: Int,
    val isToday: Boolean,
    val events: List<Pair<SmzhDate, CalendarEvent>>,
)

/** Each event whose span covers day, paired with the start of that occurrence. */
private fun eventsOnDay(day: SmzhDate, events: Map<SmzhDate, List<CalendarEvent>>) =
    events.flatMap { (template, list) ->
        list.mapNotNull { event ->
            findOccurrenceStartForDay(day, template, event.durationDays)?.let { it to event }
        }
    }

/**
 * One month grid: the month of smzhStartDate (9 weekday columns) or of gregorianStartDate (7).
 * Tapping a day shows its events one after another, or the noEvents text.
 */
@Composable
fun CalendarContainer(
    gregorianStartDate: LocalDate? = null,
    smzhStartDate: SmzhDate? = null,
    isSmzhCalendar: Boolean,
    highlightedDay: LocalDate? = null,
    highlightSmzh: SmzhDate? = null,
    events: Map<SmzhDate, List<CalendarEvent>> = emptyMap(),
    graphicsLayerAlpha: Float = 1f,
    language: AppLanguage,
) {
    val palette = LocalAppPalette.current
    // The label, the weekday of day 1 (0 = first column) and the days of the month.
    val (label, leading, days) = remember(gregorianStartDate, smzhStartDate, isSmzhCalendar, highlightedDay, highlightSmzh, events, language) {
        if (isSmzhCalendar) {
            // The SMZH branch needs smzhStartDate and the Gregorian one needs gregorianStartDate;
            // the other may be null, but a null for the branch taken throws.
            val start = smzhStartDate!!
            // Rebuilt at day 1, so any day of the month yields the same grid; its weekdayIndex is
            // the number of blank cells, e.g. 3 puts day 1 in the fourth column.
            val first = SmzhCalendar.createSmzh(start.leto, start.month, 1)
            Triple(
                "${first.nameMonth(language = language)} ${first.leto}",
                first.weekdayIndex,
                (1..first.daysInMonth).map { number ->
                    val smzh = SmzhCalendar.createSmzh(first.leto, first.month, number)
                    // Each day's events are gathered here once, so taps and recompositions read
                    // them from the cached list.
                    CalendarDay(smzh, smzhDayGregorianDate(smzh), number, smzh.compareDMY(highlightSmzh), eventsOnDay(smzh, events))
                },
            )
        } else {
            val first = LocalDate(gregorianStartDate!!.year, gregorianStartDate.monthNumber, 1)
            // DayOfWeek's ordinal counts Monday as 0, so Monday is the first column: a month
            // starting on a Wednesday gets 2 blanks.
            Triple(
                "${first.nameMonth(language = language)} ${first.year}",
                first.dayOfWeek.ordinal,
                (1..first.daysInMonth()).map { number ->
                    val date = first.plus(number - 1, DateTimeUnit.DAY)
                    // Midnight falls in the SMZH day whose morning is this date.
                    val smzh = SmzhCalendar.fromGregorian(date)
                    // Today needs an exact match with highlightedDay; a null highlight marks no
                    // day.
                    CalendarDay(smzh, date, number, date == highlightedDay, eventsOnDay(smzh, events))
                },
            )
        }
    }
    // The chosen list sets both the header and the row width used for chunking below.
    val weekdays = if (isSmzhCalendar) SmzhNames.shortSmzhWeekdays else DateStringNames.gregorianWeekdaysShort
    // The tapped day, and which of its events is shown.
    var selectedDay by remember { mutableStateOf<CalendarDay?>(null) }
    // Index, into the selected day's events, of the event being shown.
    var eventIndex by remember { mutableStateOf(0) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer { alpha = graphicsLayerAlpha }
            .padding(8.dp),
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(8.dp),
        )
        Row {
            weekdays.forEach {
                Text(
                    text = it.byLanguage(language),
                    style = MaterialTheme.typography.labelMedium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f),
                )
            }
        }
        (List<CalendarDay?>(leading) { null } + days).chunked(weekdays.size).forEach { week ->
            Row {
                // Rows come from the leading nulls followed by the days, cut into weekdays.size
                // cells: 2 blanks and 30 days in 7 columns give 32 cells, so four full rows and a
                // last row of 4.
                week.forEach { day ->
                    if (day == null) {
                        // A blank cell takes one column's weight so the days line up under their
                        // weekdays.
                        Spacer(Modifier.weight(1f))
                    } else {
                        // Several events on one day share eventMultiple.
                        val color = when {
                            // A day without events has no fill, only its number.
                            day.events.isEmpty() -> Color.Transparent
                            day.events.size > 1 -> palette.eventMultiple
                            else -> when (day.events[0].second.type) {
                                EventType.HOLIDAY -> palette.eventHoliday
                                EventType.MEMORIAL -> palette.eventMemorial
                                // The else below takes POST and any other type not listed here.
                                EventType.REST -> palette.eventRest
                                else -> palette.eventPost
                            }
                        }
                        // clip comes before background so the fill is a circle; aspectRatio(1f)
                        // makes each cell as tall as its column is wide.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f)
                                .padding(2.dp)
                                .clip(CircleShape)
                                .background(color)
                                .then(
                                    if (day.isToday) {
                                        // Today gets a ring in eventTodayBorder and is marked
                                        // selected for accessibility services.
                                        Modifier
                                            .border(2.dp, palette.eventTodayBorder, CircleShape)
                                            .semantics { selected = true }
                                    } else {
                                        Modifier
                                    }
                                )
                                .clickable {
                                    // Reset before the day is stored, so each tap starts at the
                                    // day's first event even if the same day was opened before.
                                    eventIndex = 0
                                    selectedDay = day
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(day.number.toString())
                        }
                    }
                }
                // The last week keeps the column widths.
                repeat(weekdays.size - week.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }

    // Composed outside the grid's Column; a dialog shows whenever selectedDay is set.
    selectedDay?.let { day ->
        val shown = day.events.getOrNull(eventIndex)
        // shown is null only when the day has no events, since eventIndex never passes lastIndex.
        if (shown != null) {
            // Each dismissal moves one event on: with two events, index 0 goes to 1, and a
            // dismissal at 1 clears selectedDay.
            EventDetailsDialog(
                date = shown.first,
                event = shown.second,
                language = language,
                // Dismissing shows the day's next event, after the last one it closes.
                onDismiss = { if (eventIndex < day.events.lastIndex) eventIndex++ else selectedDay = null },
            )
        } else {
            AlertDialog(
                onDismissRequest = { selectedDay = null },
                confirmButton = {
                    TextButton(onClick = { selectedDay = null }) {
                        Text(AppStringNames.close.byLanguage(language))
                    }
                },
                title = { Text(AppStringNames.noEvents.byLanguage(language)) },
                text = {
                    Column {
                        // The SMZH date as day, month name and leto, with the Gregorian date in
                        // grey below it.
                        Text("${day.smzh.day} ${day.smzh.nameMonth(language = language)} ${day.smzh.leto}")
                        Text(gregorianDateText(day.gregorian, language), color = Color.Gray)
                    }
                },
            )
        }
    }
}
