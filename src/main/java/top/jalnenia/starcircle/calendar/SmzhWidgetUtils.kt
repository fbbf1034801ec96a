package top.jalnenia.starcircle.calendar

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

object SmzhWidgetUtils {
    // Returns ms until the next chast begins, at least 1.
    fun msUntilNextChast(smzh: SmzhDate): Long {
        val nowMs = SmzhCalendar.toGregorian(smzh).toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
        // Past chast 143, the next hour starts at chast 0. Hour 16 opens the day, so it follows
        // hour 15 on the next day and is followed by hour 1.
        val nextSmzh = smzh.copy(chast = smzh.chast + 1).let {
            if (it.chast > 143) SmzhCalendar.addDays(smzh.copy(hour = smzh.hour % 16 + 1, chast = 0), if (smzh.hour == 15) 1 else 0) else it
        }
        val nextMs = SmzhCalendar.toGregorian(nextSmzh).toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
        // The result is kept at 1 ms or more so a scheduler never gets a zero or negative delay.
        return (nextMs - nowMs).coerceAtLeast(1L)
    }
}
