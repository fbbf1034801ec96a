/*
 * Gregorian helpers for LocalDate: month length from a leap-year test, localized month names, and
 * conversion to midnight.
 */
package top.jalnenia.starcircle.extensions

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.DateStringNames

fun LocalDate.daysInMonth(): Int =
    when(monthNumber) {
        1, 3, 5, 7, 8, 10, 12 -> 31
        // February depends on isLeapYear, so 2024 gives 29 and 2023 gives 28.
        2 -> if (this.isLeapYear()) 29 else 28
        else -> 30
    }

fun LocalDate.isLeapYear(): Boolean {
    val year = this.year
    return if (year % 4 == 0) {
        // Century years are leap only if divisible by 400, so 2000 is leap and 1900 is not.
        year % 100 == 0 && year % 400 == 0 || year % 100 != 0
    } else false
}

fun LocalDate.nameMonth(month: Int? = null, language: AppLanguage = AppLanguage.default): String {
    // A month outside 1..12, such as 13, falls outside the table and yields "??".
    return DateStringNames.gregorianMonths.getOrNull((month ?: monthNumber) - 1)
        ?.byLanguage(language)
        ?: "??"
}

fun LocalDate.toLocalDateTime(): LocalDateTime {
    return LocalDateTime(this.year, this.monthNumber, this.dayOfMonth, 0, 0)
}
