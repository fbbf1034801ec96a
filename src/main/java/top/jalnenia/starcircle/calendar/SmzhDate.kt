/*
 * Holds one instant of this calendar as separate counters and precomputed indices, and turns those
 * indices into display names for a chosen language. Each name method looks up a list or function
 * in SmzhNames with the matching index, and most of them return "??" when the index falls outside
 * the list. Ordering looks only at the calendar position, from leto down to subDol.
 */
package top.jalnenia.starcircle.calendar

import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.Names
import top.jalnenia.starcircle.i18n.SmzhNames

/**
 * Data class equality compares every field, but compareTo only reads seven of them, so two values
 * can compare as 0 without being equal.
 */
data class SmzhDate(
    val leto: Int, // Год
    val number: Int,
    val month: Int,
    val day: Int,
    val hour: Int,
    val hourNumber: Int,
    val chast: Int,
    val dol: Int,
    val subDol: Int,
    val daysInMonth: Int,
    val timedayIndex: Int, // Нумерация с 0
    val weekdayIndex: Int, // Нумерация с 0
    val letoDataIndex: Int,
    val elementIndex: Int,
    val chertogIndex: Int,
    val krugLet: Int,
    val krugZizni: Int,
): Comparable<SmzhDate> {

    fun nameMonth(number: Int? = null, language: AppLanguage = AppLanguage.default): String {
        // An explicit number is used as a zero-based index as is, while the stored month is
        // one-based: month 1 reads entry 0.
        return SmzhNames.months.getOrNull(number ?: (month - 1))?.byLanguage(language) ?: "??"
    }
    fun nameWeekday(language: AppLanguage = AppLanguage.default): String {
        return SmzhNames.weekdays.getOrNull(weekdayIndex)?.byLanguage(language) ?: "??"
    }
    fun nameElement(language: AppLanguage = AppLanguage.default): String {
        return SmzhNames.elements.getOrNull(elementIndex)?.byLanguage(language) ?: "??"
    }
    fun nameChertog(language: AppLanguage = AppLanguage.default): String {
        return SmzhNames.chertogs.getOrNull(chertogIndex)?.byLanguage(language) ?: "??"
    }
    fun nameChertogGod(language: AppLanguage = AppLanguage.default): String {
        return SmzhNames.chertogGods.getOrNull(chertogIndex)?.byLanguage(language) ?: "??"
    }
    fun nameTree(language: AppLanguage = AppLanguage.default): String {
        // Trees share chertogIndex with chertogs and chertogGods, so all three lists must stay in
        // the same order.
        return SmzhNames.trees.getOrNull(chertogIndex)?.byLanguage(language) ?: "??"
    }
    fun nameColor(language: AppLanguage = AppLanguage.default): String {
        // Colors are looked up by elementIndex, so they line up with the elements list.
        return SmzhNames.colors.getOrNull(elementIndex)?.byLanguage(language) ?: "??"
    }
    fun nameTimeday(language: AppLanguage = AppLanguage.default): String {
        return SmzhNames.timesOfDay.getOrNull(timedayIndex)?.byLanguage(language) ?: "??"
    }
    fun nameDayGod(language: AppLanguage = AppLanguage.default): String {
        return SmzhNames.dayGods.getOrNull(weekdayIndex)?.byLanguage(language) ?: "??"
    }
    fun nameDataMonth(language: AppLanguage = AppLanguage.default): String {
        // A found description is wrapped as "(<sorokovnik word> <text>)", and a month outside the
        // list gives null.
        val description = SmzhNames.monthDescriptions.getOrNull(month - 1)?.byLanguage(language)?.let { text ->
            "(${SmzhNames.sorokovnik.byLanguage(language)} $text)"
        }
        if(description == null){
            return "??"
        }else{
            return description
        }
    }
    fun nameDataLeto(language: AppLanguage = AppLanguage.default): String {
        return SmzhNames.yearDescriptions.getOrNull(letoDataIndex)?.byLanguage(language) ?: "??"
    }
    fun nameDataHour(number: Int = hour - 1, language: AppLanguage = AppLanguage.default): String {
        // Hour 1 reads entry 0 by default, any number above 15 is mapped to entry 0, and a
        // negative number ends in "??".
        return SmzhNames.hourDescriptions.getOrNull(if(number > 15) 0 else number)?.byLanguage(language)?: "??"
    }
    fun nameKrugZizni(language: AppLanguage = AppLanguage.default): String {
        // Unlike the list lookups, this has no "??" fallback, so the result for any krugZizni
        // value depends on SmzhNames.krugZizni.
        return SmzhNames.krugZizni(krugZizni).byLanguage(language)
    }
    fun nameKrugLet(language: AppLanguage = AppLanguage.default): String {
        return SmzhNames.krugLet(krugLet).byLanguage(language)
    }

    fun nameDayInfo(number: Int? = null, language: AppLanguage = AppLanguage.default): String {
        return SmzhNames.dayDescriptions.getOrNull(number ?: weekdayIndex)?.byLanguage(language) ?: "??"
    }
    fun nameHour(number: Int = hour - 1, language: AppLanguage = AppLanguage.default): String {
        return SmzhNames.hours.getOrNull(if(number > 15) 0 else number)?.byLanguage(language) ?: "??"
    }

    override fun compareTo(other: SmzhDate): Int {
        // The order of this array sets priority: an earlier property outweighs every later one.
        val props = arrayOf<(SmzhDate) -> Int>(
            SmzhDate::leto,
            SmzhDate::month,
            SmzhDate::day,
            SmzhDate::hour,
            SmzhDate::chast,
            SmzhDate::dol,
            SmzhDate::subDol,
        )
        props.forEach { prop ->
            val rez = compareValues(prop(this), prop(other))
            // The first property that differs decides the result: for leto 7520 against 7521, the
            // later month or day is never read.
            if (rez != 0){
                return rez
            }
        }
        return 0
    }
}
