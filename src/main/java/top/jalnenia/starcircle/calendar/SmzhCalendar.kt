/*
 * Converts between wall-clock time in the system zone and a calendar of nine months of 40 or 41
 * days, with 16 ninety-minute hours per day, 144 chast per hour, 1296 dols per chast and 25
 * subDols per dol. Every conversion goes through msecSlavAri, which moves day boundaries to a
 * fixed evening hour. fromGregorian splits the shifted time within a day into its parts. It then
 * counts whole days from the anchor, day 1 of month 9 of leto 7533, and walks months forward or
 * back. toGregorian reverses this through daysBetweenMonths. buildSmzhDate fills every derived
 * index, while createSmzh and addDays clamp or carry fields before calling it.
 */
package top.jalnenia.starcircle.calendar

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toJavaZoneId
import kotlinx.datetime.toKotlinUtcOffset
import kotlinx.datetime.toLocalDateTime

object SmzhCalendar {
    private const val MS_PER_DAY = 86_400_000L
    private const val MS_PER_H16 = 90 * 60 * 1000L // 1.5h
    /**
     * A day of 86,400,000 ms holds exactly 2,304 chast of 37,500 ms, so chast boundaries line up
     * with day boundaries.
     */
    private const val MS_PER_CHAST = MS_PER_H16 / 144 // 37.5s
    /**
     * Each dol is about 28.9 ms, and fromGregorian splits it further into 25 subDols.
     */
    private const val DOLS_PER_CHAST = 1296

    /**
     * The zone is read once, when the object is first used, so a later change of the device zone
     * is not picked up.
     */
    private val tz = TimeZone.currentSystemDefault()
    private val anchorSmzhStartLocal = LocalDateTime(2025, 8, 10, 18, 0, 0)
    private val winterRefInstant = LocalDateTime(2010, 1, 1, 0, 0).toInstant(tz)
    /**
     * The winter offset is stored in minutes with its sign flipped, so a zone at UTC+3 gives -180
     * and msecSlavAri adds three hours. Using the offset at one fixed instant keeps every day
     * boundary independent of daylight-saving changes.
     */
    private val winterOffsetMin = run {
        val winterOffset = tz.toJavaZoneId().rules.getOffset(winterRefInstant.toJavaInstant())
        -winterOffset.toKotlinUtcOffset().totalSeconds / 60
    }
    // The anchor evening is read at the winter offset, like every day boundary.
    private val anchorSmzhStartMs = msecSlavAri(anchorSmzhStartLocal.toInstant(tz.offsetAt(winterRefInstant)))

    // эпоха со сдвигом на 6 часов и на зимнее смещение пояса
    private fun msecSlavAri(instant: Instant): Long = instant.toEpochMilliseconds() + 6 * 3_600_000 - winterOffsetMin * 60_000L

    /**
     * This is floor division: floorDiv(-1, 86_400_000) is -1 where plain / gives 0, so moments
     * before the anchor fall into the previous day.
     */
    private fun floorDiv(a: Long, b: Long): Long {
        val q = a / b
        return if (a % b != 0L && (a xor b) < 0L) q - 1 else q
    }

    /**
     * Returns the delay until 1.1 s past the next chast boundary, in the range 1,101..38,600 ms.
     * For example, 10,000 ms into a chast gives 38,600 - 10,000 = 28,600. The within-day remainder
     * is made non-negative first, and taking it modulo a chast works because a day is a whole
     * number of chast.
     */
    fun millisToNextChast(instant: Instant = Clock.System.now()): Long {
        val targetMs = MS_PER_CHAST + 1_100L // slightly past the next chast boundary
        val ms = msecSlavAri(instant)
        val offset = ms % MS_PER_DAY
        val normalizedOffset = if (offset < 0) offset + MS_PER_DAY else offset
        return targetMs - normalizedOffset % MS_PER_CHAST
    }

    /**
     * Returns the 0-based index of the first of 16 ranges that contains the date, and 0 when none
     * matches. The start day of a range counts from hour 14 on (hour 16 included), and the end day
     * counts only before hour 14. This splits a shared boundary day between two neighbouring
     * ranges.
     */
    private fun getChertog(hour: Int, month: Int, day: Int): Int {
        val list = listOf(
            ChertogConfig(9, 18, 1, 1),
            ChertogConfig(1, 1, 1, 22),
            ChertogConfig(1, 22, 2, 4),
            ChertogConfig(2, 4, 2, 25),
            ChertogConfig(2, 25, 3, 7),
            ChertogConfig(3, 7, 3, 29),
            ChertogConfig(3, 29, 4, 12),
            ChertogConfig(4, 12, 4, 37),
            ChertogConfig(4, 37, 5, 22),
            ChertogConfig(5, 22, 6, 4),
            ChertogConfig(6, 4, 6, 26),
            ChertogConfig(6, 26, 7, 9),
            ChertogConfig(7, 9, 7, 31),
            ChertogConfig(7, 31, 8, 13),
            ChertogConfig(8, 13, 8, 35),
            ChertogConfig(8, 35, 9, 18),
        )
        val h = hour.coerceIn(1, 16)

        // Negative, zero or positive as (m1, d1) falls before, on or after (m2, d2), with months
        // compared first.
        fun cmp(m1: Int, d1: Int, m2: Int, d2: Int): Int = if (m1 != m2) m1 - m2 else d1 - d2

        // Example: month 2, day 4, hour 10 matches the end day of index 2. At hour 15 it fails
        // index 2 and matches the start day of index 3.
        val index = list.indexOfFirst { c ->
            // Определяем, пересекает ли диапазон границу года (например, с 9+ месяца на 1-й)
            val isCrossingYearBoundary = cmp(c.fm, c.fd, c.tm, c.td) > 0

            // Проверяем, находится ли текущая дата в диапазоне [from, to]
            val inRangeRegular = cmp(month, day, c.fm, c.fd) > 0 && cmp(month, day, c.tm, c.td) < 0
            // Если диапазон пересекает границу года, то дата может быть либо после from, либо до to
            val inRangeCrossingYearBoundary = cmp(month, day, c.fm, c.fd) > 0 || cmp(month, day, c.tm, c.td) < 0

            // В зависимости от того, как пересекаем границу года, проверяем диапазон
            val inRange = if (isCrossingYearBoundary) {
                inRangeCrossingYearBoundary
            } else {
                inRangeRegular
            }

            // Если это день начала диапазона, проверяем, начался ли интервал
            val condStart = cmp(month, day, c.fm, c.fd) == 0 && h >= 14

            // Если это день конца диапазона, проверяем, закончился ли интервал
            val condEnd = cmp(month, day, c.tm, c.td) == 0 && h < 14

            // Возвращаем true, если дата в пределах диапазона или если это начало или конец диапазона
            inRange || condStart || condEnd
        }

        return if (index >= 0) index else 0
    }

    /**
     * Moves by whole days, carrying into months of 40 or 41 days and into the next leto after
     * month 9; the time fields are kept. Example: leto 7533, month 9, day 40 plus 3 gives day 43,
     * which is above 41, so the result is leto 7534, month 1, day 2.
     */
    fun addDays(smzh: SmzhDate, days: Int): SmzhDate {
        if (days == 0) return smzh

        var leto = smzh.leto
        var mesyats = smzh.month
        var den = smzh.day + days

        if (days > 0) {
            while (den > daysInMonth(mesyats, leto)) {
                den -= daysInMonth(mesyats, leto)
                mesyats++
                if (mesyats > 9) {
                    mesyats = 1
                    leto++
                }
            }
        }
        if (days < 0) {
            while (den < 1) {
                mesyats--
                if (mesyats < 1) {
                    mesyats = 9
                    leto--
                }
                den += daysInMonth(mesyats, leto)
            }
        }

        return createSmzh(leto, month = mesyats, day = den, hour = smzh.hour, chast = smzh.chast, dol = smzh.dol, subDol = smzh.subDol)
    }
    /**
     * Gives the same count as the private daysInMonth, read through a built date.
     */
    fun daysInMonthStatic(mes: Int, leto: Int): Int = createSmzh(leto, month = mes).daysInMonth

    /**
     * Each field is clamped into its range rather than rejected, so day 45 in a 40-day month
     * becomes 40 and hour 0 becomes 1.
     */
    fun createSmzh(
        leto: Int,
        month: Int = 1,
        day: Int = 1,
        hour: Int = 1,
        chast: Int = 0,
        dol: Int = 0,
        subDol: Int = 0,
    ): SmzhDate {
        val mesyats = month.coerceIn(1..9)
        // The allowed day range depends on the already clamped month and on leto.
        val dni = day.coerceIn(1..daysInMonth(mesyats, leto))
        val chasy = hour.coerceIn(1..16)
        val chasti = chast.coerceIn(0..143)
        val doli = dol.coerceIn(0..1295)
        val virdol = subDol.coerceIn(0..24)
        return buildSmzhDate(leto, mesyats, dni, chasy, chasti, doli, virdol)
    }

    /**
     * All derived fields are computed here, so dates from createSmzh, addDays and fromGregorian
     * get consistent indexes. Nothing is clamped here, so callers pass in-range values. hourNumber
     * turns hour 16 into 1 and raises any other hour by one, and krug16 passes leto's 1..16
     * position to weekdayKolayda.
     */
    private fun buildSmzhDate(
        leto: Int,
        month: Int,
        day: Int,
        hour: Int,
        chast: Int,
        dol: Int,
        subDol: Int = 0,
    ): SmzhDate {
        // год в круге из 16 лет, 1..16
        val krug16 = leto.mod(16).let { if (it == 0) 16 else it }
        // number cycles 1..144, starting at 1 for leto 33; letoDataIndex is 0..15, with a
        // multiple of 16 giving 15.
        return SmzhDate(
            leto = leto,
            number = numberInKrug(leto),
            month = month,
            day = day,
            hour = hour,
            hourNumber = if (hour == 16) 1 else hour+1,
            chast = chast,
            dol = dol,
            subDol = subDol,
            daysInMonth = daysInMonth(month, leto),
            timedayIndex = chislonom(hour),
            weekdayIndex = weekdayKolayda(numberInKrug(leto), krug16, month, day),
            letoDataIndex = if (leto % 16 == 0) 15 else leto % 16 - 1,
            elementIndex = elementIndex(numberInKrug(leto)),
            chertogIndex = getChertog(hour, month, day),
            krugLet = ((leto-1) % 16) + 1,
            krugZizni = ((leto-1) % 144) + 1
        )
    }

    /**
     * The date and time are read as wall clock in the system zone and shifted by msecSlavAri. The
     * time within the day is then cut into a 90-minute hour, chast, dol and subDol.
     */
    fun fromGregorian(date: LocalDate, time: LocalTime = LocalTime(0, 0, 0)): SmzhDate {
        val dateTime = LocalDateTime(date.year, date.monthNumber, date.dayOfMonth, time.hour, time.minute, time.second)
        val ms = msecSlavAri(dateTime.toInstant(tz))
        // floorMod keeps the within-day remainder non-negative even when the shifted value is
        // negative.
        val dayMs = Math.floorMod(ms, MS_PER_DAY)
        var hour = (dayMs / MS_PER_H16).toInt()
        val hourMs = dayMs % MS_PER_H16
        val chast = hourMs / MS_PER_CHAST
        val chastMs = hourMs % MS_PER_CHAST
        val dol = (chastMs * DOLS_PER_CHAST / MS_PER_CHAST).toInt()
        // subDol is the leftover after whole dols, scaled to 0..24. With chastMs of 100, dol is 3,
        // three dols span 86 ms, and the 14 ms left give 12.
        val subDol = ((chastMs - dol * MS_PER_CHAST / DOLS_PER_CHAST).toDouble() / MS_PER_CHAST * DOLS_PER_CHAST * 25).toInt()
        // Block 0, the first 90 minutes after the day boundary, is labelled 16, and toGregorian
        // maps it back to 0.
        if (hour == 0) hour = 16

        // Counts whole days since the anchor evening, where offset 0 is day 1 of month 9 of leto
        // 7533. The loops below walk months until days fits inside one month.
        var days = floorDiv(ms - anchorSmzhStartMs, MS_PER_DAY).toInt()

        var leto = 7533
        var month = 9
        while (days >= daysInMonth(month, leto)) {
            days -= daysInMonth(month, leto)
            month++
            if (month > 9) {
                leto++
                month = 1
            }
        }
        // Negative days borrow from earlier months. For example, -1 steps back to month 8 of leto
        // 7533, which has 40 days, leaving 39 and so day 40.
        while (days < 0) {
            month--
            if (month < 1) {
                leto--
                month = 9
            }
            days += daysInMonth(month, leto)
        }
        return buildSmzhDate(leto, month, days + 1, hour, chast.toInt(), dol, subDol)
    }

    // дни от начала месяца from до начала месяца to
    // daysBetweenMonths(2025, 9, 2025, 9) = 0;
    // daysBetweenMonths(2025, 9, 2025, 8) = -40 ! за день до начала
    private fun daysBetweenMonths(fromYear: Int, fromMonth: Int, toYear: Int, toMonth: Int): Int {
        if (fromYear == toYear && fromMonth == toMonth) return 0

        var y = fromYear
        var m = fromMonth
        var days = 0

        // The forward walk adds up the full months it passes. The backward walk subtracts each
        // month it steps into, so the sign of the result shows the direction.
        if (y < toYear || (y == toYear && m < toMonth)) {
            while (y != toYear || m != toMonth) {
                days += daysInMonth(m, y)
                m++
                if (m > 9) {
                    m = 1
                    y++
                }
            }
        } else {
            while (y != toYear || m != toMonth) {
                m--
                if (m < 1) {
                    m = 9
                    y--
                }
                days -= daysInMonth(m, y)
            }
        }
        return days
    }

    /**
     * Finds the 1-based row of the first table that holds number, takes the second table's entry
     * for that row and month, adds day - 2 and reduces mod 9, giving 0..8. Example: number 1 sits
     * in row 1, so month 1, day 1 outside position 16 gives (1 + 1 - 2).mod(9) = 0.
     */
    private fun weekdayKolayda(number: Int, year: Int, month: Int, day: Int): Int {
        val table = arrayOf(
            intArrayOf(1,10,20,29,39,48,49,58,68,77,87,96,97,106,116,125,135,144),
            intArrayOf(3,12,22,31,41,51,60,70,79,89,99,108,118,127,137),
            intArrayOf(5,14,24,34,43,53,62,72,82,91,101,110,120,130,139),
            intArrayOf(7,16,17,26,36,45,55,64,65,74,84,93,103,112,113,122,132,141),
            intArrayOf(9,19,28,38,47,57,67,76,86,95,105,115,124,134,143),
            intArrayOf(2,11,21,30,40,50,59,69,78,88,98,107,117,126,136),
            intArrayOf(4,13,23,32,33,42,52,61,71,80,81,90,100,109,119,128,129,138),
            intArrayOf(6,15,25,35,44,54,63,73,83,92,102,111,121,131,140),
            intArrayOf(8,18,27,37,46,56,66,75,85,94,104,114,123,133,142)
        )

        var laboro = 0
        for (row in table.indices) {
            if (number in table[row]) {
                laboro = row + 1
                break
            }
        }

        // Here year is leto's 1..16 position from buildSmzhDate, and only position 16 selects this
        // table.
        val u = if(year==16) {
            arrayOf(
                intArrayOf(1,6,2,7,3,8,4,9,5),
                intArrayOf(2,7,3,8,4,9,5,1,6),
                intArrayOf(3,8,4,9,5,1,6,2,7),
                intArrayOf(4,9,5,1,6,2,7,3,8),
                intArrayOf(5,1,6,2,7,3,8,4,9),
                intArrayOf(6,2,7,3,8,4,9,5,1),
                intArrayOf(7,3,8,4,9,5,1,6,2),
                intArrayOf(8,4,9,5,1,6,2,7,3),
                intArrayOf(9,5,1,6,2,7,3,8,4)
            )
        } else {
            arrayOf(
                intArrayOf(1,6,1,6,1,6,1,6,1),
                intArrayOf(2,7,2,7,2,7,2,7,2),
                intArrayOf(3,8,3,8,3,8,3,8,3),
                intArrayOf(4,9,4,9,4,9,4,9,4),
                intArrayOf(5,1,5,1,5,1,5,1,5),
                intArrayOf(6,2,6,2,6,2,6,2,6),
                intArrayOf(7,3,7,3,7,3,7,3,7),
                intArrayOf(8,4,8,4,8,4,8,4,8),
                intArrayOf(9,5,9,5,9,5,9,5,9)
            )
        }
        return (u[laboro-1][month-1]+day-2).mod(9)
    }

    // 0..3: часы 16 и 1-3, 4-7, 8-11, 12-15
    private fun chislonom(hour:Int): Int {
        return when {
            hour == 16 -> 0
            hour <= 3 -> 0
            hour <= 7 -> 1
            hour <= 11 -> 2
            else -> 3
        }
    }

    /**
     * A zero remainder becomes 144, and a negative remainder, from a leto below 32, is raised by
     * 144. Leto 7533 gives 7501 % 144 = 13, and leto 20 gives 132.
     */
    private fun numberInKrug(leto:Int): Int {
        val res = (leto - 32) % 144
        return if (res == 0) 144 else if (res > 0) res else res + 144
    }

    /**
     * Pairs consecutive numbers into 0..8 over a cycle of 18. Numbers 1 and 2 give 0, 13 and 14
     * give 6, and 17 and 18 give 8.
     */
    private fun elementIndex(numberOfYear:Int): Int {
        val p = numberOfYear % 18
        val el = (if (p == 0) 18 else p) + 1
        return (el/2)-1
    }

    /**
     * Every month of a leto divisible by 16 has 41 days. Otherwise odd months have 41 days and
     * even months 40, so a leto has 365 days, or 369 in that case.
     */
    private fun daysInMonth(mes: Int, leto: Int): Int {
        if(leto%16==0) return 41 else if(mes%2==1) return 41 else return 40
    }

    /**
     * Reverses fromGregorian: it counts days from the anchor month plus the day of month, takes
     * hour 16 back as block 0, and adds chast, dol and subDol in milliseconds.
     */
    fun toGregorian(smzh: SmzhDate): LocalDateTime {
        val days = daysBetweenMonths(7533, 9, smzh.leto, smzh.month) + (smzh.day - 1 )
        val hour = if (smzh.hour == 16) 0 else smzh.hour
        val msSinceAnchor = hour * MS_PER_H16 + smzh.chast * MS_PER_CHAST +
                (smzh.dol * MS_PER_CHAST / DOLS_PER_CHAST) +
                (smzh.subDol * MS_PER_CHAST / DOLS_PER_CHAST / 25) +
                days*MS_PER_DAY

        val ms = anchorSmzhStartMs + msSinceAnchor

        // Undoes the 6-hour and winter-offset shift of msecSlavAri. Results within 5 ms of a whole
        // second are then snapped onto it, because the integer division of dol and subDol
        // truncates.
        val unroundedEpochMs = ms - 6*3_600_000L + winterOffsetMin * 60_000L
        val epochMs = if(unroundedEpochMs % 1000L in 995..999) unroundedEpochMs+1000-unroundedEpochMs%1000L
                      else if(unroundedEpochMs % 1000L in 1..5) unroundedEpochMs-unroundedEpochMs%1000L
                      else unroundedEpochMs

        // The instant is shown in the system zone at the offset in force on that date, so summer
        // dates come out in summer time.
        return Instant.fromEpochMilliseconds(epochMs).toLocalDateTime(tz)
    }
}
