/*
 * Describes a calendar event with a localized title, an optional description and a length in days.
 * The string constructor wraps plain text so that every language shows it unchanged.
 */
package top.jalnenia.starcircle.models

import top.jalnenia.starcircle.enums.EventType
import top.jalnenia.starcircle.i18n.AppLanguage
import top.jalnenia.starcircle.i18n.FallbackNames
import top.jalnenia.starcircle.i18n.Names

data class CalendarEvent(
    val type: EventType,
    val title: Names,
    val description: Names? = null,
    var durationDays: Int = 1
) {
    init {
        // Lengths of zero or less become one, so passing 0 or -3 still gives a one-day event.
        if (durationDays < 1) durationDays = 1
    }

    constructor(
        type: EventType,
        title: String,
        description: String? = null,
        durationDays: Int = 1,
    ) : this(
        type = type,
        title = FallbackNames.same(title),
        description = description?.let(FallbackNames::same),
        durationDays = durationDays,
    )

    fun title(language: AppLanguage): String = title.byLanguage(language)

    fun description(language: AppLanguage): String? = description?.byLanguage(language)
}
