package top.jalnenia.starcircle.calendar

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

object SmzhWidgetUtils {
    // Returns ms until the next chast begins, at least 1.
    fun msUntilNextChast(smzh: SmzhDate): Long {
        val nowMs = SmzhCalendar.toGregorian(smzh).toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
        // Past chast 143, the hour is advanced instead of the chast.
        val nextSmzh = smzh.copy(chast = smzh.chast + 1).let { if (it.chast > 143) smzh.copy(hour = smzh.hour + 1) else it }
        val nextMs = SmzhCalendar.toGregorian(nextSmzh).toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
        // The result is kept at 1 ms or more so a scheduler never gets a zero or negative delay.
        return (nextMs - nowMs).coerceAtLeast(1L)
    }
}
