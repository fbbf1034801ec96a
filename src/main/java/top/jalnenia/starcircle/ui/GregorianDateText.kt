/*
 * Turns Gregorian dates into localized display text and maps a Smzh day to its Gregorian date.
 * Each piece of text is picked from AppStringNames or DateStringNames through byLanguage for the
 * given AppLanguage.
 */
package top.jalnenia.starcircle.ui

import kotlinx.datetime.LocalDate

import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.calendar.SmzhDate
import top.jalnenia.starcircle.extensions.nameMonth
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.AppStringNames
import top.jalnenia.starcircle.i18n.DateStringNames

fun gregorianDateText(
    date: LocalDate,
    language: AppLanguage
): String {
    val day = date.dayOfMonth
    val month = date.nameMonth(language = language)
    val year = date.year
    val genitive = AppStringNames.yearGenitive.byLanguage(language)
    // The day is numeric and the localized year word follows the year number, e.g. "5 <month>
    // <year> <yearGenitive>".
    return "$day $month $year $genitive"
}

/**
 * The weekday ordinal runs from Monday as 0 to Sunday as 6, so gregorianWeekdays must be ordered
 * the same way. A missing entry or a null translation yields an empty string.
 */
fun gregorianWeekday(
    date: LocalDate,
    language: AppLanguage
): String = DateStringNames.gregorianWeekdays
    .getOrNull(date.dayOfWeek.ordinal)
    ?.byLanguage(language)
    .orEmpty()

// The Gregorian date of the given Smzh day, taken at hour 8.
fun smzhDayGregorianDate(date: SmzhDate): LocalDate {
    // Only leto, month and day are read from the input.
    return SmzhCalendar.toGregorian(SmzhCalendar.createSmzh(date.leto, date.month, date.day, 8)).date
}
