package top.jalnenia.starcircle.extensions

import kotlin.math.min
import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.calendar.SmzhDate

fun SmzhDate.compareDMY(date: SmzhDate?): Boolean =
    date != null && leto == date.leto && month == date.month && day == date.day

// Comparator-like date-only comparison: compares leto, then month, then day
fun compareSmzhDateOnly(a: SmzhDate, b: SmzhDate): Int {
    if (a.leto != b.leto) return a.leto - b.leto
    if (a.month != b.month) return a.month - b.month
    return a.day - b.day
}

/**
 * Возвращает фактический старт события, к которому относится day, или null.
 * Проверяются старты в лете day, в (leto-1) и в (leto+1).
 *
 * day — проверяемая дата
 * startTemplate — месяц и день начала события
 * duration — количество подряд идущих дат
 */
fun findOccurrenceStartForDay(day: SmzhDate, startTemplate: SmzhDate, duration: Int): SmzhDate? {
    // Starts in the previous or next leto are checked so that an event crossing the year boundary
    // still matches, e.g. one starting late in leto 5 covering early days of leto 6.
    val year = day.leto
    val candidates = listOf(
        SmzhCalendar.createSmzh(year, startTemplate.month, startTemplate.day),         // same leto
        SmzhCalendar.createSmzh(year - 1, startTemplate.month, startTemplate.day),     // previous
        SmzhCalendar.createSmzh(year + 1, startTemplate.month, startTemplate.day)      // next
    )

    // The same leto is tried first, so when several starts cover day, that one wins.
    return candidates.firstOrNull { start ->
        // duration counts dates inclusively: duration 3 from day 10 ends on day 12.
        val end = start.plusDays(duration - 1)
        day.isBetweenInclusiveDateOnly(start, end)
    }
}

/** Возвращает true если date находится в промежутке [start, end] (включительно). */
fun SmzhDate.isBetweenInclusiveDateOnly(start: SmzhDate, end: SmzhDate): Boolean =
    compareSmzhDateOnly(this, start) >= 0 && compareSmzhDateOnly(this, end) <= 0

/** Возвращает true если событие, определённое startTemplate и duration, пересекает дату day (по LETO/MONTH/DAY). */
fun isEventActiveOnDay(day: SmzhDate, startTemplate: SmzhDate, duration: Int): Boolean {
    // A non-positive duration covers no dates.
    if (duration <= 0) return false

    val year = day.leto
    val candidates = listOf(
        SmzhCalendar.createSmzh(year, startTemplate.month, startTemplate.day),
        SmzhCalendar.createSmzh(year - 1, startTemplate.month, startTemplate.day),
        SmzhCalendar.createSmzh(year + 1, startTemplate.month, startTemplate.day)
    )

    return candidates.any { start ->
        val end = start.plusDays(duration - 1)
        day.isBetweenInclusiveDateOnly(start, end)
    }
}

/**
 * count is not used; this always moves exactly one month forward, with month 9 wrapping to month 1
 * of the next leto.
 */
fun SmzhDate.nextMonth(count: Int): SmzhDate {
    return SmzhCalendar.createSmzh(
        if (month == 9) leto + 1 else leto,
        if (month == 9) 1 else month + 1,
        min(day, SmzhCalendar.daysInMonthStatic(if (month == 9) 1 else month + 1, if (month == 9) leto + 1 else leto)),
        hour, chast, dol, subDol
    )
}

fun SmzhDate.plusDays(days: Int) = SmzhCalendar.addDays(this, days)

fun SmzhDate.prevMonth(): SmzhDate {
    return SmzhCalendar.createSmzh(
        if (month == 1) leto - 1 else leto,
        if (month == 1) 9 else month - 1,
        min(day, SmzhCalendar.daysInMonthStatic(if (month == 1) 9 else month - 1, if (month == 1) leto - 1 else leto)),
        hour, chast, dol, subDol
    )
}

fun SmzhDate.rangeTo(other: SmzhDate): Iterable<SmzhDate> = object : Iterable<SmzhDate> {
    override fun iterator(): Iterator<SmzhDate> = object : Iterator<SmzhDate> {
        var current: SmzhDate = this@rangeTo

        // The range includes other itself and is empty when the start is after other.
        override fun hasNext(): Boolean = current <= other

        override fun next(): SmzhDate {
            val result = current
            current = current.plusDays(1)
            return result
        }
    }
}
