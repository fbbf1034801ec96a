/*
 * Builds a snapshot of ring positions from a calendar date and a seconds value. One-based date
 * fields become zero-based ring indexes, and each index is clamped to its ring's range.
 */
package top.jalnenia.starcircle.ui.kruholets.circle1

import top.jalnenia.starcircle.calendar.SmzhDate
import top.jalnenia.starcircle.enums.RingKind

internal data class KruholetPreviewState(
    val daysInMonth: Int,
    val secondsIndex: Int,
    val ringIndexes: Map<RingKind, Int>,
) {
    companion object {
        fun from(smzh: SmzhDate, seconds: Int): KruholetPreviewState {
            // For example, seconds 200 clamps to 143 and -5 clamps to 0, while hour 20 maps to
            // Hours index 15. The Day clamp needs daysInMonth of at least 1, because coerceIn
            // throws when its upper bound is below its lower bound.
            val secondsIndex = seconds.coerceIn(0, 143)
            return KruholetPreviewState(
                daysInMonth = smzh.daysInMonth,
                secondsIndex = secondsIndex,
                ringIndexes = mapOf(
                    RingKind.Seconds to secondsIndex,
                    RingKind.Minutes to smzh.chast.coerceIn(0, 143),
                    RingKind.Hours to (smzh.hour - 1).coerceIn(0, 15),
                    RingKind.Week to smzh.weekdayIndex,
                    RingKind.Day to (smzh.day - 1).coerceIn(0, smzh.daysInMonth - 1),
                    RingKind.Month to (smzh.month - 1).coerceIn(0, 8),
                    RingKind.Season144 to 99,
                ),
            )
        }
    }
}
