/*
 * Shows every calendar event twice, once dated in the current leto and once in the next, as a
 * scrollable list that starts at the first event on or after today. Today is read from the system
 * clock and converted with SmzhCalendar.fromGregorian, then used both to highlight the row dated
 * today and to choose the scroll target. EventsScreen builds the date-event pairs and renders each
 * one with EventItem. Tapping a row stores its pair in selectedEvent, which shows
 * EventDetailsDialog until it is dismissed. The screen title is reported through onTitleChange on
 * first composition and again on every language change.
 */
package top.jalnenia.starcircle.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.calendar.SmzhDate
import top.jalnenia.starcircle.calendar.SmzhEvents
import top.jalnenia.starcircle.enums.EventType
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.i18n.LocalAppLanguage
import top.jalnenia.starcircle.models.CalendarEvent
import top.jalnenia.starcircle.theme.LocalAppPalette
import top.jalnenia.starcircle.ui.EventDetailsDialog
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Draws one tappable event row: a background tinted by event type at 30% alpha, an optional border
 * for today, then the localized title above a day, month-name and leto line.
 */
@Composable
fun EventItem(
    date: SmzhDate,
    event: CalendarEvent,
    language: AppLanguage,
    isToday: Boolean = false,
    onClick: () -> Unit
) {
    val palette = LocalAppPalette.current
    // Types not listed here fall back to surfaceVariant, so a POST row gets a neutral background
    // and is marked by the dot below instead.
    val eventColor = when (event.type) {
        EventType.HOLIDAY -> palette.eventHoliday
        EventType.MEMORIAL -> palette.eventMemorial
        EventType.REST -> palette.eventRest
        else -> MaterialTheme.colorScheme.surfaceVariant
    }

    // Modifier order matters: clip comes before background so the tint follows the rounded
    // corners, and clickable comes before padding so the padded area also reacts to taps.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(eventColor.copy(alpha = 0.3f))
                .then(
                    if (isToday) {
                        // Uses the same 12.dp rounded shape as the clip, so the border traces the
                        // tinted edge.
                        Modifier.border(
                            width = 2.dp,
                            color = palette.eventTodayBorder,
                            shape = RoundedCornerShape(12.dp)
                        )
                    } else {
                        // An empty Modifier leaves the chain unchanged for rows that are not
                        // today.
                        Modifier
                    }
                )
                .clickable { onClick() }
                .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Постам ставится цветная точка перед названием
        if (event.type == EventType.POST) {
            Box(
                modifier =
                    Modifier
                        .size(12.dp)
                        .background(palette.eventPost, CircleShape)
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // Weight 1f gives the text column all width left after the optional dot and spacer.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = event.title(language),
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = "${date.day} ${date.nameMonth(language = language)} ${date.leto}",
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

/**
 * Holds the selected event as state; the list and both indices are rebuilt from the clock on every
 * recomposition.
 */
@Composable
fun EventsScreen(
    onTitleChange: (title: String) -> Unit,
    modifier: Modifier = Modifier
) {
    val language = LocalAppLanguage.current
    // Read on each recomposition, not remembered, so the date can move forward while the screen
    // stays open.
    val todayInstant = Clock.System.now()
    val todayDateTime =
        todayInstant.toLocalDateTime(TimeZone.currentSystemDefault()) // Конвертация из Instant в LocalDateTime
    val todayDate =
        SmzhCalendar.fromGregorian(
            todayDateTime.date,
            todayDateTime.time
        ) // Конвертация в SmzhDate

    // Null means no dialog is shown; a pair means its details dialog is open.
    var selectedEvent by
        remember { mutableStateOf<Pair<SmzhDate, CalendarEvent>?>(null) }

    // Собираем все события с привязкой к дате (несколько событий могут быть в один день)
    val allEvents = mutableListOf<Pair<SmzhDate, CalendarEvent>>()
    // Every event is re-dated into this leto and the next one, whatever leto its source date had.
    val currentYear = todayDate.leto
    // The month, day, hour and chast of each source date are kept and only the leto is replaced.
    val eventsWithCurrentYearDates =
        SmzhEvents.events
            .map { (originalDate, events) ->
                // Создаем дату с текущим годом
                val dateWithCurrentYear =
                    SmzhCalendar.createSmzh(
                        leto = currentYear,
                        month = originalDate.month,
                        day = originalDate.day,
                        hour = originalDate.hour,
                        chast = originalDate.chast
                    )
                // All events listed under one source date share the single rebuilt date.
                events.map {
                    dateWithCurrentYear to it
                }
            }.flatten()
    // Same build as above with leto + 1.
    val eventsWithNextYearDates =
        SmzhEvents.events
            .map { (originalDate, events) ->
                // Создаем дату со следующим годом
                val dateWithNextYear =
                    SmzhCalendar.createSmzh(
                        leto = currentYear + 1,
                        month = originalDate.month,
                        day = originalDate.day,
                        hour = originalDate.hour,
                        chast = originalDate.chast
                    )
                events.map {
                    dateWithNextYear to it
                }
            }.flatten()
    // The current-year copies go first, then the next-year copies, each half in the order of
    // SmzhEvents.events; the index searches below return the first match in this order.
    allEvents.addAll(eventsWithCurrentYearDates)
    allEvents.addAll(eventsWithNextYearDates)

    val listState = rememberLazyListState()

    // Индекс события, приходящегося ровно на сегодняшний день (или -1)
    val todayIndex =
        remember(allEvents, todayDate) {
            // Compares only leto, month and day, ignoring hour and chast; when several events fall
            // on today, only the first gets the today border, because rows are matched by index.
            allEvents.indexOfFirst { (eventDate, _) ->
                eventDate.leto == todayDate.leto &&
                    eventDate.month == todayDate.month &&
                    eventDate.day == todayDate.day
            }
        }

    // Первое событие не раньше сегодняшнего дня; если такого нет - последнее
    val targetIndex =
        remember(allEvents, todayDate) {
            // Example: with today at month 3 day 10, an event at month 3 day 12 of the same leto
            // matches, while one at month 2 day 30 does not; every next-year copy has a larger
            // leto, so it always matches.
            val index =
                allEvents.indexOfFirst { (eventDate, _) ->
                    eventDate.leto > todayDate.leto ||
                        eventDate.leto == todayDate.leto &&
                        (eventDate.month > todayDate.month ||
                            eventDate.month == todayDate.month && eventDate.day >= todayDate.day)
                }
            // lastIndex is -1 for an empty list, so the result is -1 only when there are no
            // events.
            if (index < 0) allEvents.lastIndex else index
        }

    // Keyed only on language, so the title update and scroll run on first composition and on
    // language changes, not when targetIndex changes.
    LaunchedEffect(language) {
        onTitleChange(AppStringNames.events.byLanguage(language))
        // Skips scrolling when the list is empty and targetIndex is -1.
        if (targetIndex >= 0) {
            listState.scrollToItem(targetIndex)
        }
    }

    // The Scaffold's inner padding becomes the list's contentPadding, while the fixed 16.dp
    // padding is applied outside the list.
    Scaffold(
        modifier =
            modifier
                .fillMaxSize()
    ) { padding ->
        LazyColumn(
            modifier =
                Modifier
                    .padding(16.dp),
            state = listState,
            contentPadding = padding,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Список событий (сначала текущий год, потом следующий - по порядку в файле)
            itemsIndexed(allEvents) { index, (eventDate, event) ->
                EventItem(
                    date = eventDate,
                    event = event,
                    language = language,
                    isToday = index == todayIndex,
                    onClick = { selectedEvent = eventDate to event }
                )
            }
        }
    }

    // Диалог с деталями события (используем общий composable)
    selectedEvent?.let { (date, event) ->
        EventDetailsDialog(
            date = date,
            event = event,
            language = language,
            onDismiss = { selectedEvent = null }
        )
    }
}
