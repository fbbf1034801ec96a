/*
 * Shows a card with the result of a date conversion in either direction, lists the calendar events
 * found for the converted day, and opens a details dialog for a tapped event. ResultBlock chooses
 * the branch from direction. It gets the day's events once per smzh value from eventsForSmzhDay,
 * which scans SmzhEvents.events. ConverterEventItems renders those events, and its click callback
 * writes the tapped pair into the selectedEvent state. That state alone decides whether
 * EventDetailsDialog is shown, and dismissing the dialog sets it back to null.
 */
package top.jalnenia.starcircle.screens.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.calendar.SmzhDate
import top.jalnenia.starcircle.calendar.SmzhEvents
import top.jalnenia.starcircle.extensions.compareDMY
import top.jalnenia.starcircle.extensions.findOccurrenceStartForDay
import top.jalnenia.starcircle.extensions.isEventActiveOnDay
import top.jalnenia.starcircle.extensions.nameMonth
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.models.CalendarEvent
import top.jalnenia.starcircle.screens.EventItem
import top.jalnenia.starcircle.ui.EventDetailsDialog
import top.jalnenia.starcircle.ui.TwoColumnTable
import top.jalnenia.starcircle.ui.gregorianWeekday
import top.jalnenia.starcircle.ui.smzhDayGregorianDate

/**
 * Renders one EventItem per pair, in list order, and hands the whole pair back on click so the
 * caller keeps both the listing date and the event.
 */
@Composable
private fun ConverterEventItems(
    list: List<Pair<SmzhDate, CalendarEvent>>,
    language: AppLanguage,
    onClick: (Pair<SmzhDate, CalendarEvent>) -> Unit,
) {
    // Returning before the spacer keeps an empty list from adding a 4.dp gap under the converted
    // fields.
    if (list.isEmpty()) return

    Spacer(Modifier.height(4.dp))
    list.forEach {
        EventItem(it.first, it.second, language) { onClick(it) }
    }
}

/**
 * Direction 0 shows fields derived from smzh, and any other value shows the Gregorian date and
 * time. Each branch needs its own inputs to be non-null and otherwise shows the selectDate prompt.
 */
@Composable
fun ResultBlock(
    direction: Int,
    date: LocalDate?,
    time: LocalTime?,
    smzh: SmzhDate?,
    language: AppLanguage,
) {
    // Both branches write the same state, so a tap in either list opens the dialog composed after
    // the card.
    var selectedEvent by remember { mutableStateOf<Pair<SmzhDate, CalendarEvent>?>(null) }
    // Keyed on smzh, so the full event scan reruns only when the converted day changes. A null
    // smzh yields an empty list, which also empties the list in the direction-1 branch because
    // that branch reads events from smzh, not from date.
    val dayEvents = remember(smzh) { smzh?.let { eventsForSmzhDay(it) }.orEmpty() }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            if (direction == 0) {
                Text(
                    AppStringNames.gregorianToSmzh.byLanguage(language) + ":",
                    style = MaterialTheme.typography.bodySmall
                )
                // The summary lines below use smzh.leto, while the leto table row uses
                // smzh.number, so the two show different fields.
                if (smzh != null) {
                    val dataSmzh = listOf(
                        Pair(
                            AppStringNames.leto.byLanguage(language),
                            "${smzh.number} - ${smzh.nameColor(language)} ${smzh.nameDataLeto(language)}"
                        ),
                        Pair(AppStringNames.chertog.byLanguage(language), smzh.nameChertog(language)),
                        Pair(AppStringNames.patron.byLanguage(language), smzh.nameChertogGod(language)),
                        Pair(AppStringNames.element.byLanguage(language), smzh.nameElement(language)),
                        Pair(
                            AppStringNames.month.byLanguage(language),
                            "${smzh.month} - ${smzh.nameMonth(language = language)} ${smzh.nameDataMonth(language)}"
                        ),
                        Pair(AppStringNames.tree.byLanguage(language), smzh.nameTree(language)),
                    )

                    Text(
                        "${AppStringNames.leto.byLanguage(language)} ${smzh.leto}, " +
                                "${AppStringNames.month.byLanguage(language).lowercase()} ${smzh.nameMonth(language = language)}, " +
                                "${AppStringNames.day.byLanguage(language).lowercase()} ${smzh.day}",
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        smzh.nameWeekday(language),
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        "${AppStringNames.hour.byLanguage(language)} ${smzh.hour}, " +
                                AppStringNames.part.byLanguage(language)
                                    .lowercase() + " ${smzh.chast}",
                        style = MaterialTheme.typography.bodySmall
                    )
                    // Cells padded 2.dp across and 1.dp down. The table rows list leto, chertog, patron,
                    // element, month and tree.
                    TwoColumnTable(
                        dataSmzh,
                        Modifier.fillMaxWidth().padding(horizontal = 1.dp),
                        2.dp,
                        1.dp,
                        MaterialTheme.typography.bodySmall
                    )
                    // The callback only stores the pair, and the dialog itself is built outside
                    // the Card.
                    ConverterEventItems(dayEvents, language) { selectedEvent = it }
                } else {
                    Text(AppStringNames.selectDate.byLanguage(language))
                }
            } else {
                Text(
                    AppStringNames.smzhToGregorian.byLanguage(language) + ":",
                    style = MaterialTheme.typography.bodySmall
                )
                // The date and the time must both be set, and a missing time hides the date too.
                if (date != null && time != null) {
                    Text(
                        "${date.dayOfMonth} ${date.nameMonth(language = language)} ${date.year}",
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(gregorianWeekday(date, language), style = MaterialTheme.typography.bodySmall)
                    // Each part is printed without zero padding, so 09:05:03 shows as 9:5:3.
                    Text("${time.hour}:${time.minute}:${time.second}", style = MaterialTheme.typography.bodySmall)
                    ConverterEventItems(dayEvents, language) { selectedEvent = it }
                } else {
                    Text(AppStringNames.selectDate.byLanguage(language))
                }
            }
        }
    }

    // The first element of the pair may be an earlier start day rather than the converted day, so
    // the dialog can describe a multi-day event from its first day.
    selectedEvent?.let { pair ->
        EventDetailsDialog(
            date = pair.first,
            event = pair.second,
            language = language,
            // The set date belongs to the converted day only; an event listed under its earlier
            // start day gets that day's own Gregorian date.
            gregorianDate = date?.takeIf { pair.first.compareDMY(smzh) }
                ?: smzhDayGregorianDate(pair.first),
            onDismiss = { selectedEvent = null }
        )
    }
}

/**
 * Each event adds at most one pair per occurrence entry, and no duplicates are removed, so an
 * event stored under several occurrences can be listed more than once.
 */
private fun eventsForSmzhDay(date: SmzhDate): List<Pair<SmzhDate, CalendarEvent>> {
    return SmzhEvents.events.flatMap { (occurrence, events) ->
        events.mapNotNull { event ->
            when {
                // Multi-day events: prefer the occurrence start, otherwise the day itself if it is covered
                event.durationDays > 1 -> {
                    // For an event that started on an earlier day, the pair carries that start
                    // date, so the dialog's compareDMY check fails and it falls back to
                    // smzhDayGregorianDate.
                    findOccurrenceStartForDay(date, occurrence, event.durationDays)?.let { start ->
                        Pair(start, event)
                    }
                        ?: if (isEventActiveOnDay(date, occurrence, event.durationDays)) {
                            Pair(date, event)
                        } else {
                            null
                        }
                }

                // Events lasting one day or less match on month and day only, for any leto. An
                // occurrence of month 3, day 5 seen from leto L is rebuilt as createSmzh(L, 3, 5),
                // so the pair dates from the selected leto.
                date.month == occurrence.month && date.day == occurrence.day ->
                    Pair(
                        SmzhCalendar.createSmzh(date.leto, occurrence.month, occurrence.day),
                        event
                    )

                else -> null
            }
        }
    }
}
