/*
 * Lets the user edit a calendar date as a typed year plus four slider values (month, day, hour,
 * chast), all seeded once from smzh and held in local Compose state. Every edit goes through the
 * local tryUpdate. It builds a date with SmzhCalendar.createSmzh from the current state and passes
 * it to onChange, or passes null when the year text can't be read. The year is committed only when
 * its field loses focus or Done is pressed. Month, day and hour report on every step, while chast
 * reports only when its drag ends. The names shown beside the sliders come from hint, not from the
 * picker's own state.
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.calendar.SmzhDate
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.theme.LocalAppPalette
import kotlin.math.roundToInt

/**
 * onChange may receive null, so callers must accept a missing date; hint only feeds the
 * descriptive names and the weekday line.
 */
@Composable
fun SmzhPicker(
    smzh: SmzhDate,
    onChange: (SmzhDate?) -> Unit,
    hint: SmzhDate?,
    language: AppLanguage,
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val primary = MaterialTheme.colorScheme.primary
    // Active ticks use the surface color so they stay visible on the filled primary track, while
    // inactive ticks and the inactive track are faded primary.
    val sliderColors = SliderDefaults.colors(
        thumbColor = LocalAppPalette.current.sliderThumb,
        activeTrackColor = primary,
        inactiveTrackColor = primary.copy(alpha = 0.22f),
        activeTickColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.75f),
        inactiveTickColor = primary.copy(alpha = 0.45f),
    )

    // Both bounds are worked out again on each recomposition from the current smzh, so the upper
    // limit follows whatever date the caller passes in; with smzh.leto 7530 the accepted range is
    // 5508..8030.
    val minLeto = 5508
    val maxLeto = smzh.leto + 500

    // remember has no key, so these fields keep the user's edits across recompositions and are not
    // reseeded when a different smzh arrives.
    var leto by remember { mutableStateOf(smzh.leto.toString()) }
    var month by remember { mutableStateOf(smzh.month) }
    var day by remember { mutableStateOf(smzh.day) }
    var hour by remember { mutableStateOf(smzh.hour) }
    var chast by remember { mutableStateOf(smzh.chast) }

    // Parses the typed year; an out-of-range year is clamped to the nearest bound, an unparsable one reports null.
    fun tryUpdate() {
        // Traced with smzh.leto 7530: "9000" becomes 8030 and "12" becomes 5508, and in both cases
        // the field is rewritten to show the new value; empty or non-numeric text sends null and
        // leaves the field as typed.
        val year = leto.toIntOrNull()
        if (year == null) {
            onChange(null)
            return
        }
        if (year in minLeto..maxLeto) {
            // Month, day, hour and chast are passed as they are held in state, with no range check
            // in this function.
            onChange(SmzhCalendar.createSmzh(year, month, day, hour, chast))
            return
        }
        val clamped = if (year < minLeto) minLeto else maxLeto
        leto = clamped.toString()
        onChange(SmzhCalendar.createSmzh(clamped, month, day, hour, chast))
    }

    // Tapping outside the inputs drops the focus
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { focusManager.clearFocus() }
            .padding(4.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            OutlinedTextField(
                value = leto,
                onValueChange = { leto = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { focusState ->
                        if (!focusState.isFocused) {
                            // Losing focus by any route commits the typed year here, whether by an
                            // outside tap, a slider touch or Done.
                            tryUpdate()
                        }
                    },
                label = { Text(AppStringNames.letoYear.byLanguage(language)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    tryUpdate()
                }),
                singleLine = true,
            )
            Spacer(modifier = Modifier.height(8.dp))

            // When hint is null the name part is empty, leaving for example "Month: 3 - "; the
            // number comes from local state but the name comes from hint, so the name reflects
            // hint, not the slider position.
            Text(AppStringNames.month.byLanguage(language) + ": " + month + " - " + (hint?.nameMonth(language = language) ?: ""))
            // steps = 7 splits 1..9 into nine whole positions; roundToInt() takes the snapped value to its month;
            // each step change reports a new date immediately.
            Slider(
                value = month.toFloat(),
                onValueChange = {
                    month = it.roundToInt()
                    focusManager.clearFocus()
                    tryUpdate()
                },
                valueRange = 1f..9f,
                steps = 7,
                colors = sliderColors,
            )
            Spacer(modifier = Modifier.height(8.dp))

            Text(AppStringNames.day.byLanguage(language) + ": " + day + " - " + (hint?.nameDayInfo(language = language) ?: ""))
            // 39 inner steps give 41 whole positions for days 1 to 41.
            Slider(
                value = day.toFloat(),
                onValueChange = {
                    day = it.roundToInt()
                    focusManager.clearFocus()
                    tryUpdate()
                },
                valueRange = 1f..41f,
                steps = 39,
                colors = sliderColors,
            )
            Spacer(modifier = Modifier.height(8.dp))

            Text(AppStringNames.hour.byLanguage(language) + ": " + hour + " - " + (hint?.nameHour(language = language) ?: ""))
            // 14 inner steps give 16 whole positions for hours 1 to 16.
            Slider(
                value = hour.toFloat(),
                onValueChange = {
                    hour = it.roundToInt()
                    focusManager.clearFocus()
                    tryUpdate()
                },
                valueRange = 1f..16f,
                steps = 14,
                colors = sliderColors,
            )
            Spacer(modifier = Modifier.height(8.dp))

            Text(AppStringNames.part.byLanguage(language) + ": " + chast + " / 143")
            // 142 inner steps give 144 whole positions, 0 to 143. Dragging only updates the local
            // value and its label, and the report waits for onValueChangeFinished, so one drag
            // from 10 to 90 produces a single onChange on release.
            Slider(
                value = chast.toFloat(),
                onValueChange = {
                    chast = it.roundToInt().coerceIn(0, 143)
                    focusManager.clearFocus()
                },
                valueRange = 0f..143f,
                steps = 142,
                onValueChangeFinished = { tryUpdate() },
                colors = sliderColors,
            )

            // The weekday line appears only when hint exists and returns a name; otherwise nothing
            // takes its space.
            val weekdayName = hint?.nameWeekday(language)
            if (weekdayName != null) {
                Text(
                    weekdayName,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
