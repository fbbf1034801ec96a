/*
 * Converts one Gregorian moment into a SmzhCalendar date and formats its fields into three widget
 * snapshots, returned together as one SmzhWidgetsSnapshot. Every label and name is looked up with
 * the same language, so all three widgets in a snapshot describe the same instant in the same
 * language.
 */
package top.jalnenia.starcircle.widget

import kotlinx.datetime.LocalDateTime

import top.jalnenia.starcircle.calendar.SmzhCalendar
import top.jalnenia.starcircle.calendar.SmzhDate
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.AppStringNames

fun buildSmzhWidgetsSnapshot(
    now: LocalDateTime,
    language: AppLanguage,
): SmzhWidgetsSnapshot {
    // Computed once from both the date and the time, so the day, hour and chast shown by every
    // widget below come from the same instant.
    val date = SmzhCalendar.fromGregorian(now.date, now.time)

    // Widget 1 is the fullest view: a labelled date header, a labelled time header, then six rows
    // of left and right text pairs; the last row passes null for its right side.
    val widget1 = SmzhWidget1Snapshot(
        headerDate = AppStringNames.date.byLanguage(language) +
                ": ${date.day} ${date.nameMonth(language = language)}, ${date.leto} ${AppStringNames.summersGenitive.byLanguage(language)}",
        headerTime = AppStringNames.time.byLanguage(language) + ": ${date.hour}:${date.chast}",
        rows = listOf(
            SmzhWidget1RowSnapshot(
                left = "${AppStringNames.leto.byLanguage(language)}: ${date.number}, ${AppStringNames.element.byLanguage(language)}: ${date.nameElement(language)}",
                right = "${date.nameColor(language)} ${date.nameDataLeto(language)}",
            ),
            SmzhWidget1RowSnapshot(
                left = "${AppStringNames.month.byLanguage(language)}: ${date.month} - ${date.nameMonth(language = language)}",
                right = date.nameDataMonth(language),
            ),
            SmzhWidget1RowSnapshot(
                left = "${date.nameWeekday(language)} ${date.nameDayInfo(language = language)}",
                right = AppStringNames.patron.byLanguage(language) + ": ${date.nameDayGod(language)}",
            ),
            SmzhWidget1RowSnapshot(
                left = AppStringNames.chertog.byLanguage(language) + ": ${date.nameChertog(language)}",
                right = "${AppStringNames.god.byLanguage(language)}: ${date.nameChertogGod(language)}, ${AppStringNames.tree.byLanguage(language)}: ${
                    date.nameTree(
                        language
                    )
                }",
            ),
            SmzhWidget1RowSnapshot(
                left = "${AppStringNames.hour.byLanguage(language)}: ${date.hour}, ${
                    date.nameHour(
                        language = language
                    )
                }",
                right = date.nameDataHour(language = language),
            ),
            SmzhWidget1RowSnapshot(
                left = AppStringNames.timeOfDay.byLanguage(language) + ": ${date.nameTimeday(language)}",
                right = null,
            )
        )
    )

    // Widget 2 reuses the widget 1 date and time text without the label prefixes, and also passes
    // the raw weekday index and hour rather than only formatted text.
    val widget2 = SmzhWidget2Snapshot(
        headerDate = "${date.day} ${date.nameMonth(language = language)}, " +
                "${date.leto} ${AppStringNames.summersGenitive.byLanguage(language)}",
        headerGod = date.nameDayGod(language),
        weekdayLabel = "${date.nameWeekday(language)}: " + date.nameDayInfo(language = language),
        headerTime = "${date.hour}:${date.chast}",
        weekdayIndex = date.weekdayIndex,
        chertogHour = date.hour,
    )

    // Widget 3 carries only the hour and chast values, with no language lookups, so the language
    // has no effect on it.
    val widget3 = SmzhWidget3Snapshot(
        chertogHour = date.hour,
        chertogChast = date.chast,

    )

    return SmzhWidgetsSnapshot(
        widget1 = widget1,
        widget2 = widget2,
         widget3 = widget3,
    )
}
