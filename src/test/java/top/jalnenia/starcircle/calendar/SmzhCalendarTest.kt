package top.jalnenia.starcircle.calendar

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.URLClassLoader

// The zone is fixed to UTC for the whole run (surefire's -Duser.timezone), so the anchor
// 2025-08-10 18:00 shifts by 6 h to the start of a day.
class SmzhCalendarTest {
    /**
     * All five fields are compared as one list, so a failure shows every field at once.
     */
    private fun assertSmzh(d: SmzhDate, leto: Int, month: Int, day: Int, hour: Int, chast: Int) =
        assertEquals(listOf(leto, month, day, hour, chast), listOf(d.leto, d.month, d.day, d.hour, d.chast))

    @Test
    fun fromGregorianAfterAnchorAndBack() {
        // +6 h: 2025-08-13 01:30, two whole days past the anchor day (day 1), 1.5 h into the day.
        val d = SmzhCalendar.fromGregorian(LocalDate(2025, 8, 12), LocalTime(19, 30))
        // A chast is 37.5 s and an hour has 144 of them, so an hour is 90 min. At 01:30 the day is
        // exactly one hour in, which gives hour 1, chast 0.
        assertSmzh(d, 7533, 9, 3, 1, 0)
        assertEquals(LocalDateTime(2025, 8, 12, 19, 30), SmzhCalendar.toGregorian(d))
    }

    @Test
    fun fromGregorianBeforeAnchorWalksBackIntoMonth8() {
        // +6 h: 2025-08-01 18:05, ten days before the anchor day; month 8 has 40 days.
        val d = SmzhCalendar.fromGregorian(LocalDate(2025, 8, 1), LocalTime(12, 5))
        // 18:05 is 12 × 90 min + 5 min, so hour 12. 300 s / 37.5 s gives chast 8. Ten days back
        // from day 9/1 is day 31 of month 8.
        assertSmzh(d, 7533, 8, 31, 12, 8)
        assertEquals(LocalDateTime(2025, 8, 1, 12, 5), SmzhCalendar.toGregorian(d))
    }

    @Test
    fun summerTimeZoneKeepsDayStartsAtWinterEvening() {
        // A fresh copy of the calendar reads Berlin as its zone: 18:30 summer time is 17:30 winter
        // time, still the last hour of the day before the anchor day.
        val saved = java.util.TimeZone.getDefault()
        // The default zone is changed for this JVM only inside the try. The finally restores it,
        // so later tests still see UTC.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Berlin"))
        try {
            // A loader over these jars has the platform loader as parent and shares no classes
            // with the running test. Its SmzhCalendar initialises anew and reads Berlin as the
            // default zone.
            val jars = listOf(SmzhCalendar::class.java, Unit::class.java, LocalDate::class.java)
                .map { it.protectionDomain.codeSource.location }
            URLClassLoader(jars.toTypedArray(), ClassLoader.getPlatformClassLoader()).use { loader ->
                val ints = { n: Int -> Array(n) { Int::class.javaPrimitiveType } }
                // The arguments must be that loader's own classes, so they are built by
                // reflection.
                val date = loader.loadClass(LocalDate::class.java.name).getConstructor(*ints(3)).newInstance(2025, 8, 10)
                val time = loader.loadClass(LocalTime::class.java.name).getConstructor(*ints(4)).newInstance(18, 30, 0, 0)
                val calendar = loader.loadClass(SmzhCalendar::class.java.name)
                val d = calendar.getMethod("fromGregorian", date.javaClass, time.javaClass)
                    .invoke(calendar.getField("INSTANCE").get(null), date, time)
                // 17:30 + 6 h is 23:30, which is 15 × 90 min + 60 min, so hour 15. Day 40 of month
                // 8 is the last day before the anchor day 9/1.
                assertEquals(listOf(7533, 8, 40, 15), listOf("Leto", "Month", "Day", "Hour").map { d.javaClass.getMethod("get$it").invoke(d) })
            }
        } finally {
            java.util.TimeZone.setDefault(saved)
        }
    }

    @Test
    fun lastChastOfAnHourWaitsOneChast() {
        // At chast 143 of any hour, including the last hours of the day, the wait is exactly one
        // chast, 37.5 s.
        val waits = listOf(5, 15, 16).map { SmzhWidgetUtils.msUntilNextChast(SmzhCalendar.createSmzh(7533, 9, 1, it, 143)) }
        assertEquals(listOf(37_500L, 37_500L, 37_500L), waits)
    }

    @Test
    fun addDaysCrossesFromMonth9IntoNextLetoAndBack() {
        val start = SmzhCalendar.createSmzh(7533, month = 9, day = 40, hour = 5, chast = 7)
        val next = SmzhCalendar.addDays(start, 5)
        // Day 40 plus 5 lands on 1/4, not on 1/5, so month 9 of leto 7533 has a 41st day. Hour and
        // chast carry over unchanged.
        assertSmzh(next, 7534, 1, 4, 5, 7)
        assertEquals(start, SmzhCalendar.addDays(next, -5))
        // A leto divisible by 16 has 41 days in month 8 as well.
        assertEquals(41, SmzhCalendar.createSmzh(7536, month = 8).daysInMonth)
    }
}
