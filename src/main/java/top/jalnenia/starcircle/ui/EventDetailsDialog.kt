/*
 * Shows a modal dialog for one calendar event with its localized title, optional description, the
 * Smzh day or day span it covers, and optionally the matching Gregorian date and weekday. The
 * Gregorian lines come from the helpers in GregorianDateText.kt. By default the Gregorian date is
 * derived from the Smzh date through smzhDayGregorianDate. The dialog keeps no visibility state,
 * so the caller decides when to stop showing it.
 */
package top.jalnenia.starcircle.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import kotlinx.datetime.LocalDate

import top.jalnenia.starcircle.calendar.SmzhDate
import top.jalnenia.starcircle.extensions.plusDays
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.models.CalendarEvent

/**
 * The gregorianDate default is computed whenever the caller omits it, even when showGregorianDate
 * is false and the value is never displayed.
 */
@Composable
fun EventDetailsDialog(
    date: SmzhDate,
    event: CalendarEvent,
    language: AppLanguage,
    gregorianDate: LocalDate = smzhDayGregorianDate(date),
    showGregorianDate: Boolean = true,
    onDismiss: () -> Unit
) {
    // Tapping outside the dialog and pressing the close button both call the same onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(AppStringNames.close.byLanguage(language))
            }
        },
        title = {
            Text(event.title(language))
        },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // When there is no description, its text and the 8 dp spacer are both skipped, so
                // the date label sits directly under the title.
                val description = event.description(language)
                if (description != null) {
                    Text(
                        text = description,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    Spacer(modifier = Modifier.height(8.dp))
                }

                // Any durationDays of 1 or less, including zero or negative values, falls through
                // to the single-day label.
                if (event.durationDays > 1) {
                    // The span is inclusive. For an event of 3 days starting on day 10,
                    // plusDays(2) gives day 12, and the label reads "from 10 <month> to 12
                    // <month>", with each end carrying its own month name.
                    val lastDay = date.plusDays(event.durationDays - 1)
                    Text(
                        text = "${AppStringNames.from.byLanguage(language)} ${date.day} ${date.nameMonth(language = language)} ${AppStringNames.to.byLanguage(language)} ${lastDay.day} ${lastDay.nameMonth(language = language)}",
                        style = MaterialTheme.typography.labelMedium
                    )
                } else {
                    Text(
                        text = "${date.day} ${date.nameMonth(language = language)}",
                        style = MaterialTheme.typography.labelMedium
                    )
                }

                // Both Gregorian lines are gray and sit 12 dp below the Smzh label.
                if (showGregorianDate) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = gregorianDateText(gregorianDate, language),
                        color = Color.Gray,
                        style = MaterialTheme.typography.titleMedium
                    )

                    Text(
                        text = gregorianWeekday(gregorianDate, language),
                        color = Color.Gray,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    )
}
