/*
 * Drops the time of day, keeping the year, month and day.
 */
package top.jalnenia.starcircle.extensions

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

fun LocalDateTime.toLocalDate(): LocalDate {
    return LocalDate(this.year, this.month, this.dayOfMonth)
}
