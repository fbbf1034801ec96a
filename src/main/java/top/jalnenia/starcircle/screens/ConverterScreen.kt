/*
 * Lets the user convert between a Gregorian date and time and an SMZH date in either direction,
 * with two segmented buttons choosing which picker is shown. Three remembered states hold the
 * Gregorian date, the Gregorian time and the SMZH date. Each picker's onChange rewrites all three
 * at once through SmzhCalendar, and ResultBlock reads them to show the outcome. The system clock,
 * read again on every recomposition, seeds the first values and fills in missing parts.
 */
package top.jalnenia.starcircle.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.calendar.SmzhDate
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.i18n.LocalAppLanguage
import top.jalnenia.starcircle.screens.parts.GregorianPicker
import top.jalnenia.starcircle.screens.parts.ResultBlock
import top.jalnenia.starcircle.screens.parts.SegmentedButton
import top.jalnenia.starcircle.screens.parts.SegmentedButtonRow
import top.jalnenia.starcircle.screens.parts.SmzhPicker

@Composable
fun ConverterScreen(onTitleChange: (String) -> Unit) {
    val language = LocalAppLanguage.current
    var direction by remember { mutableStateOf(0) } // 0 = Gregorian to SMZH, 1 = SMZH to Gregorian

    // Store both representations in sync
    val initialTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    // Seeded only on first composition, so later recompositions keep the user's value even though
    // initialTime is read again each time.
    var gregorianDate by remember { mutableStateOf<LocalDate?>(initialTime.date) }
    var gregorianTime by remember { mutableStateOf<LocalTime?>(initialTime.time) }
    // Starts from the same instant as the two Gregorian states, so all three agree before any
    // input; both are non-null here, so the conversion runs.
    var smzhDate by remember {
        mutableStateOf<SmzhDate?>(
            if (gregorianDate != null && gregorianTime != null) 
                SmzhCalendar.fromGregorian(gregorianDate!!, gregorianTime!!) else null
        )
    }
    // Not remembered, so it is recomputed from the clock at every recomposition. It goes to
    // SmzhPicker as its value, while the user's selection goes in as hint.
    val currentSmzhDate = SmzhCalendar.fromGregorian(initialTime.date, initialTime.time)

    // Update the screen title
    LaunchedEffect(currentSmzhDate, language) {
        // Reruns whenever the language or currentSmzhDate key changes, so the title follows a
        // language switch.
        onTitleChange(AppStringNames.converter.byLanguage(language))
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        // Mode selection
        SegmentedButtonRow {
            SegmentedButton(
                selected = direction == 0,
                onClick = { direction = 0 },
                label = AppStringNames.gregorianToSmzh.byLanguage(language),
                modifier = Modifier.weight(1f),
            )
            SegmentedButton(
                selected = direction == 1,
                onClick = { direction = 1 },
                label = AppStringNames.smzhToGregorian.byLanguage(language),
                modifier = Modifier.weight(1f),
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Input pickers
        if (direction == 0) {
            // Gregorian to SMZH - show Gregorian picker
            val defaultDate = gregorianDate ?: initialTime.date
            // A null part is shown as the current time while the state itself stays null, for
            // example after the picker reports a date with no time.
            val defaultTime = gregorianTime ?: initialTime.time
            // Date and time are written together. If either is null, smzhDate becomes null, so
            // ResultBlock gets no SMZH value for a half-filled Gregorian input.
            GregorianPicker(
                date = defaultDate,
                time = defaultTime,
                onChange = { newDate, newTime ->
                    gregorianDate = newDate
                    gregorianTime = newTime
                    smzhDate = if (newDate != null && newTime != null) {
                        SmzhCalendar.fromGregorian(newDate, newTime)
                    } else {
                        null
                    }
                },
                language = language,
            )
        } else {
            // SMZH to Gregorian - show SMZH picker
            SmzhPicker(
                smzh = currentSmzhDate,
                onChange = { newSmzhDate ->
                    if (newSmzhDate != null) {
                        // A picked SMZH date is converted back so that the Gregorian states follow
                        // it; a null selection clears all three instead.
                        smzhDate = newSmzhDate
                        val gregDateTime = SmzhCalendar.toGregorian(newSmzhDate)
                        gregorianDate = gregDateTime.date
                        gregorianTime = gregDateTime.time
                    } else {
                        smzhDate = null
                        gregorianDate = null
                        gregorianTime = null
                    }
                },
                hint = smzhDate,
                language = language,
            )
        }

        // Switching direction does not reset the shared states, so the result shows whichever
        // picker last wrote them.
        Spacer(modifier = Modifier.height(24.dp))

        // Result display
        ResultBlock(
            direction = direction,
            date = gregorianDate,
            time = gregorianTime,
            smzh = smzhDate,
            language = language,
        )
    }
}
