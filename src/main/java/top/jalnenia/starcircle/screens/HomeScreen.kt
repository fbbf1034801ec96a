/*
 * Shows the home screen: a table of the current Smzh calendar fields and a kruholet preview driven
 * by a step index. One endless coroutine converts the system time and writes it into three
 * remembered states. It then moves the index up to 143 over the time SmzhCalendar reports until
 * the next chast, and repeats. Composition reads these states, so each update redraws the table
 * and the preview.
 */
package top.jalnenia.starcircle.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.i18n.LocalAppLanguage
import top.jalnenia.starcircle.ui.TwoColumnTable
import top.jalnenia.starcircle.ui.kruholets.circle1.KruholetPreview

@Composable
fun HomeScreen(
    onTitleChange: (String) -> Unit
) {
    val language = LocalAppLanguage.current
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    val nowState = remember { mutableStateOf(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())) }
    val smzhDateState = remember { mutableStateOf(SmzhCalendar.fromGregorian(nowState.value.date, nowState.value.time)) }
    // The index is dol divided by 9 (integer) and clamped to 0..143; dol 900 gives 100, and any
    // dol of 1287 or more gives 143.
    val secondsIndexState = remember { mutableStateOf((smzhDateState.value.dol / 9).coerceIn(0, 143)) }

    // Keyed on Unit, so the loop starts once and ends when the screen leaves composition and
    // isActive turns false.
    LaunchedEffect(Unit) {
        while (isActive) {
            val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            val smzhDate = SmzhCalendar.fromGregorian(now.date, now.time)

            nowState.value = now
            smzhDateState.value = smzhDate

            val currentProgress = (smzhDate.dol / 9).coerceIn(0, 143)
            secondsIndexState.value = currentProgress

            // Clamped so a negative result cannot reach delay or the division below.
            val delayMillis = SmzhCalendar.millisToNextChast().coerceAtLeast(0)
            val steps = 143 - currentProgress

            // At 143 there is nothing to animate, so it only waits for the next chast.
            if (steps <= 0) {
                delay(delayMillis)
            } else {
                // Spread the remaining steps evenly over the time left until the next chast
                val stepDelay = (delayMillis / steps).coerceAtLeast(16)
                // stepDelay is at least 16 ms; 43 steps over 4300 ms give 100 ms each, while 43
                // steps over 100 ms give 16.
                var elapsed = 0L

                for (i in 1..steps) {
                    if (!isActive) {
                        break
                    }
                    delay(stepDelay - 5)
                    elapsed += stepDelay
                    secondsIndexState.value = (currentProgress + i).coerceIn(0, 143)
                }
                // Waits out whatever part of delayMillis the counted steps did not use; if the 16
                // ms floor pushes elapsed past delayMillis, there is no extra wait.
                val remaining = delayMillis - elapsed
                if (remaining > 0 && isActive) {
                    delay(remaining)
                }
            }
        }
    }
    // Runs again on each language change, so the caller's title is the localized home name.
    LaunchedEffect(language) {onTitleChange(AppStringNames.home.byLanguage(language) ) }
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The rows read smzhDateState.value, so each loop update recomposes the table.
        TwoColumnTable(
            rows = listOf(
                (AppStringNames.leto.byLanguage(language) to (smzhDateState.value.number.toString() + " - " +smzhDateState.value.nameColor(language)  + " " + smzhDateState.value.nameDataLeto(language))),
                (AppStringNames.element.byLanguage(language) to smzhDateState.value.nameElement(language)),
                (AppStringNames.month.byLanguage(language) to ((smzhDateState.value.month.toString() + " - " + smzhDateState.value.nameMonth(language = language) + " " + smzhDateState.value.nameDataMonth(language)))),
                (AppStringNames.chertog.byLanguage(language) to smzhDateState.value.nameChertog(language)),
                (AppStringNames.patronGod.byLanguage(language) to smzhDateState.value.nameChertogGod(language)),
                (AppStringNames.tree.byLanguage(language) to smzhDateState.value.nameTree(language)),
            ),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp).padding(top=2.dp),
        )
        KruholetPreview(
            smzh = smzhDateState.value,
            secondsIndex = secondsIndexState.value,
            language = language
        )
    }
}
