package top.jalnenia.starcircle.models

import kotlinx.datetime.LocalDate
import top.jalnenia.starcircle.calendar.SmzhDate

/**
 * Sealed Class, представляющий конкретный тип месяца.
 *
 * Может быть:
 * - [Gregorian]: григорианский месяц (LocalDate)
 * - [Smzh]: месяц календаря Smzh (SmzhDate)
 */
sealed class CalendarMonth {
    /**
     * Equality is by date, so two months compare equal only when their calendar type and date are
     * the same.
     */
    data class Gregorian(val date: LocalDate) : CalendarMonth()
    data class Smzh(val date: SmzhDate) : CalendarMonth()
}
