/*
 * Lets the user edit a Gregorian date and time, with the year typed as text and month, day, hour
 * and minute set on sliders. Each control keeps its own remembered state, seeded from the date and
 * time passed in on first composition only, so later values of those parameters do not reset the
 * fields. Edits reach the caller only through tryUpdate, which runs when the year field loses
 * focus or Done is pressed, and when any slider drag finishes. The day slider range and the
 * weekday line are recomputed on every composition from the current year text and month.
 */
package top.jalnenia.starcircle.screens.parts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import java.time.Year
import kotlinx.datetime.LocalTime
import kotlin.math.roundToInt
import top.jalnenia.starcircle.extensions.nameMonth
import top.jalnenia.starcircle.i18n.DateStringNames

/**
 * Gives the month length under the Gregorian leap rule; any month number outside 1..12 falls into
 * the 30-day branch.
 */
fun daysInMonth(year: Int, month: Int): Int = when (month) {
    1, 3, 5, 7, 8, 10, 12 -> 31
    // && binds tighter than ||, so a year is leap when divisible by 4 but not by 100, or divisible
    // by 400: 2024 and 2000 give 29, while 1900 and 2023 give 28.
    2 -> if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) 29 else 28
    else -> 30
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GregorianPicker(
    date: kotlinx.datetime.LocalDate,
    time: LocalTime,
    onChange: (date: kotlinx.datetime.LocalDate?, time: LocalTime?) -> Unit,
    language: top.jalnenia.starcircle.i18n.AppLanguage
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val primary = MaterialTheme.colorScheme.primary
    val palette = top.jalnenia.starcircle.theme.LocalAppPalette.current
    // One colour set is shared by all four sliders, with the inactive track and ticks drawn as
    // faded versions of the primary colour.
    val sliderColors = SliderDefaults.colors(
        thumbColor = palette.sliderThumb,
        activeTrackColor = primary,
        inactiveTrackColor = primary.copy(alpha = 0.22f),
        activeTickColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.75f),
        inactiveTickColor = primary.copy(alpha = 0.45f)
    )

    // The year is kept as raw text so that partial or invalid input can be typed; it is parsed
    // only where it is used.
    val yearText = remember { mutableStateOf(date.year.toString()) }
    val monthVal = remember { mutableStateOf(date.monthNumber) }
    val dayVal = remember { mutableStateOf(date.dayOfMonth) }
    val hourVal = remember { mutableStateOf(time.hour) }
    val minuteVal = remember { mutableStateOf(time.minute) }

    // With indication = null the surrounding area takes taps without showing any ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Tapping the area around the fields drops the focus
    Box(
        Modifier.fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null) {
                // Dropping focus here fires the year field's onFocusChanged, which commits a typed
                // year.
                focusManager.clearFocus()
            }
            .padding(4.dp)
    ) {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            TextField(
                yearText.value, {
                    // Keystrokes only change local state; onChange is not called on each
                    // character.
                    yearText.value = it
                }, Modifier.fillMaxWidth().onFocusChanged {
                    if (!it.isFocused) {
                        // Leaving the field by any route, such as a tap outside or a slider drag
                        // that clears focus, reports the current values.
                        tryUpdate(onChange, yearText, monthVal, dayVal, hourVal, minuteVal)
                    }
                },
                label = {
                    Text(top.jalnenia.starcircle.i18n.AppStringNames.year.byLanguage(language))
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        tryUpdate(onChange, yearText, monthVal, dayVal, hourVal, minuteVal)
                    }
                ),
                singleLine = true,
            )
            Spacer(Modifier.height(8.dp))
            run {
                val monthLabel = top.jalnenia.starcircle.i18n.AppStringNames.month.byLanguage(language)
                Text("$monthLabel: ${monthVal.value} - " + date.nameMonth(monthVal.value, language))
                // steps = 10 adds ten inner stops between 1 and 12, giving one position per month;
                // roundToInt turns the float position into that whole month.
                Slider(
                    monthVal.value.toFloat(),
                    onValueChange = {
                        monthVal.value = it.roundToInt(); focusManager.clearFocus()
                    },
                    onValueChangeFinished = {
                        tryUpdate(onChange, yearText, monthVal, dayVal, hourVal, minuteVal)
                    },
                    valueRange = 1f..12f, steps = 10,
                    colors = sliderColors
                )
            }
            Spacer(Modifier.height(8.dp))
            // Day slider range depends on the selected year and month
            val yearOrFallback = yearText.value.toIntOrNull() ?: date.year
            // Text that does not parse falls back to the incoming year, so the day range stays
            // defined. For example, "2024" with month 2 gives 29 and a range of 1..29.
            val monthLength = daysInMonth(yearOrFallback, monthVal.value)
            run {
                val dayLabel = top.jalnenia.starcircle.i18n.AppStringNames.day.byLanguage(language)
                Text("$dayLabel: ${dayVal.value}")
                // steps = monthLength - 2 leaves one stop per day: 31 days give 29 inner steps
                // plus two ends. dayVal itself is not lowered when the month gets shorter; it is
                // clamped only where a date is built.
                Slider(
                    dayVal.value.toFloat(),
                    onValueChange = {
                        dayVal.value = it.roundToInt(); focusManager.clearFocus()
                    },
                    onValueChangeFinished = {
                        tryUpdate(onChange, yearText, monthVal, dayVal, hourVal, minuteVal)
                    },
                    valueRange = 1f..monthLength.toFloat(), steps = monthLength - 2,
                    colors = sliderColors
                )
            }

            // Show day of week for the selected date
            val selectedYear = dateYearOrNull(yearText.value)
            // The weekday line is hidden while the year text cannot be parsed or is past the years
            // a date can hold.
            val weekdayName = if (selectedYear != null) {
                // The year is within the Year range, the month comes from the 1..12 slider and the
                // day is clamped, so this date is built from in-range parts.
                val selectedDate = kotlinx.datetime.LocalDate(
                    selectedYear,
                    monthVal.value,
                    dayVal.value.coerceIn(1, monthLength)
                )
                // The weekday list is indexed by enum ordinal, where 0 is Monday; getOrNull hides
                // the line if the list has no entry at that index.
                DateStringNames.gregorianWeekdays.getOrNull(selectedDate.dayOfWeek.ordinal)?.byLanguage(language)
            } else {
                null
            }
            if (weekdayName != null) {
                Text(
                    text = weekdayName,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            Spacer(Modifier.height(8.dp))
            // Hour slider
            run {
                val hourLabel = top.jalnenia.starcircle.i18n.AppStringNames.hour.byLanguage(language)
                Text("$hourLabel: ${hourVal.value}")
                // The range 0..23 with 22 inner steps gives 24 whole-hour positions.
                Slider(
                    hourVal.value.toFloat(),
                    onValueChange = {
                        hourVal.value = it.roundToInt(); focusManager.clearFocus()
                    },
                    onValueChangeFinished = {
                        tryUpdate(onChange, yearText, monthVal, dayVal, hourVal, minuteVal)
                    },
                    valueRange = 0f..23f,
                    steps = 22,
                    colors = sliderColors
                )
            }
            Spacer(Modifier.height(8.dp))
            // Minute slider
            run {
                val minutes = top.jalnenia.starcircle.i18n.AppStringNames.minutes.byLanguage(language)
                Text("$minutes: ${minuteVal.value}")
                // The range 0..59 with 58 inner steps gives 60 whole-minute positions.
                Slider(
                    minuteVal.value.toFloat(),
                    onValueChange = {
                        minuteVal.value = it.roundToInt(); focusManager.clearFocus()
                    },
                    onValueChangeFinished = {
                        tryUpdate(onChange, yearText, monthVal, dayVal, hourVal, minuteVal)
                    },
                    valueRange = 0f..59f,
                    steps = 58,
                    colors = sliderColors
                )
            }
        }
    }
}

/** The typed year, or null when it is no integer or is past the years a date can hold. */
private fun dateYearOrNull(text: String): Int? = text.toIntOrNull()?.takeIf { it in Year.MIN_VALUE..Year.MAX_VALUE }

/**
 * Reports the combined date and time, or (null, null) when the year text is not a valid integer
 * or is past the years a date can hold, so callers treat null as an unusable entry.
 */
private fun tryUpdate(
    onChange: (date: kotlinx.datetime.LocalDate?, time: LocalTime?) -> Unit,
    yearText: MutableState<String>,
    monthVal: MutableState<Int>,
    dayVal: MutableState<Int>,
    hourVal: MutableState<Int>,
    minuteVal: MutableState<Int>
) {
    // This is the same check as the weekday preview, so the preview and the reported value agree
    // on when a year is usable.
    val year = dateYearOrNull(yearText.value)
    if (year != null) {
        // The month length is taken from the validated year rather than the fallback, so February
        // of a typed leap year keeps day 29.
        val monthLength = daysInMonth(year, monthVal.value)
        // A day left past the month's end is clamped only in what is reported. For example, day 31
        // with month 4 sends the 30th while the day slider state still holds 31.
        val day = dayVal.value.coerceIn(1, monthLength)
        onChange(
            kotlinx.datetime.LocalDate(year, monthVal.value, day),
            LocalTime(hourVal.value, minuteVal.value)
        )
    } else {
        // Both values are null together, so the caller never gets a time without a date.
        onChange(null, null)
    }
}
