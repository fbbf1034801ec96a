/*
 * Shows a circular calendar dial for one SmzhDate, with the date and time spelled out in its
 * centre. The date and seconds index become one current index per ring kind. The ring specs are
 * built from the month length and the localized weekday names. Each ring then gets a rotation from
 * its index, and everything is handed to CircleKruholet. Remembered values are keyed on their
 * inputs, so a language change rebuilds the weekday names and the specs, while a new date or
 * second rebuilds the ring indexes.
 */
package top.jalnenia.starcircle.ui.kruholets.circle1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import top.jalnenia.starcircle.calendar.SmzhDate
import top.jalnenia.starcircle.enums.RingKind
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.i18n.SmzhNames
import top.jalnenia.starcircle.models.circle1.RingState
import top.jalnenia.starcircle.theme.LocalAppPalette
import top.jalnenia.starcircle.utils.Circle1Utils

/**
 * angleOffset is in degrees and marks where each ring's current segment should sit. language
 * selects every name shown in the centre.
 */
@Composable
fun KruholetPreview(
    modifier: Modifier = Modifier,
    smzh: SmzhDate,
    secondsIndex: Int,
    angleOffset: Float = 90.0f,
    language: AppLanguage = AppLanguage.default
) {
    // Recomputed only when the date or seconds index changes, so the ring indexes stay stable across
    // recompositions.
    val state = remember(smzh, secondsIndex) { KruholetPreviewState.from(smzh, secondsIndex) }

    // The mapping runs once per language, so the list keeps its identity and the specs below are
    // not rebuilt on every recomposition.
    val weekdays = remember(language) { SmzhNames.weekdays.map { it.byLanguage(language) } }
    // Specs change only when the month length or the weekday names change. Their ring kinds are
    // the keys used to look up the indexes below.
    val specs = remember(state.daysInMonth, weekdays) {
        Circle1Utils.buildDefaultSpecs(state.daysInMonth, weekdays)
    }

    val appPalette = LocalAppPalette.current

    val maxPreviewSize = 440.dp

    // Rotate each ring so that its current segment is centred at angleOffset
    val states = specs.map { spec ->
        val idx = state.ringIndexes[spec.kind] ?: 0
        val step = 360f / spec.segments
        // A ring kind absent from ringIndexes uses index 0. For example, with 12 segments, index 3
        // and angleOffset 90, step is 30 and the rotation is 90 − 90 − 15 = −15 degrees.
        val angle = angleOffset - (idx * step) - step / 2
        RingState(currentIndex = idx, rotationCCWDeg = angle)
    }

    // A 360dp-wide slot gives a dial 360dp across, while a 600dp-wide slot keeps it at 440dp.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
        ,
        contentAlignment = Alignment.Center
    ) {

        // Diameter follows the available width, capped at maxPreviewSize
        val size = if (this.maxWidth < maxPreviewSize) this.maxWidth else maxPreviewSize

        // The 6dp padding sits inside the square size, so the rings are drawn within size minus
        // 12dp. Seconds is the only smooth kind, and it is neither labelled nor highlighted.
        CircleKruholet(
            modifier = Modifier.size(size).aspectRatio(1f).padding(6.dp),
            specs = specs,
            states = states,
            labelKinds = setOf(
                RingKind.Minutes,
                RingKind.Hours,
                RingKind.Week,
                RingKind.Day,
                RingKind.Month,
                RingKind.Season144
            ),
            smoothKinds = setOf(RingKind.Seconds),
            highlightKinds = setOf(
                RingKind.Minutes,
                RingKind.Hours,
                RingKind.Day,
                RingKind.Season144
            ),
            ringColors = appPalette.ringColors,
            centerContent = {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Text(
                        AppStringNames.leto.byLanguage(language) + " " + smzh.leto,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 18.sp,
                    )
                    Text(
                        smzh.day.toString() + " " + smzh.nameMonth(language = language) + ", " + smzh.nameWeekday(language),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 16.sp,
                    )

                    Text(
                        smzh.nameDayGod(language),
                        fontSize = 10.sp,
                        lineHeight = 12.sp,
                    )
                    Text(
                        smzh.nameDayInfo(language = language),
                        fontSize = 10.sp,
                        lineHeight = 12.sp,
                    )

                    // The hour and chast come from the date, while the seconds value comes from
                    // the preview state, joined by " : ".
                    Text(
                        "${smzh.hour} : ${smzh.chast} : ${state.secondsIndex}",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 16.sp,
                    )
                    Text(
                        smzh.nameDataHour(language = language),
                        fontSize = 10.sp,
                        lineHeight = 12.sp,
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                    Text(
                        smzh.nameHour(language = language),
                        fontSize = 10.sp,
                        lineHeight = 12.sp,
                    )
                }
            }
        )
    }
}
