/*
 * Checks which segment each preview ring highlights for a fixed SMZH date at three chast values,
 * including both ends of the range. Hour, day and month count from 1, so they map to indices one
 * lower: 16→15, 4→3, 9→8. The seconds ring is expected at 143 in every case.
 */
package top.jalnenia.starcircle.ui.kruholets.circle1

import org.junit.Assert.assertEquals
import org.junit.Test
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.enums.RingKind

class KruholetPreviewStateTest {
    @Test
    fun eachRingHighlightsTheCurrentSegment() {
        // chast runs 0..143 on a 144-segment ring, hour and day count from 1.
        for (chast in listOf(0, 1, 143)) {
            val smzh = SmzhCalendar.createSmzh(7533, month = 9, day = 4, hour = 16, chast = chast)
            // ringIndexes is looked up by RingKind.
            val rings = KruholetPreviewState.from(smzh, 200).ringIndexes
            assertEquals(
                listOf(143, chast, 15, smzh.weekdayIndex, 3, 8),
                listOf(RingKind.Seconds, RingKind.Minutes, RingKind.Hours, RingKind.Week, RingKind.Day, RingKind.Month).map { rings[it] },
            )
        }
    }
}
