package top.jalnenia.starcircle.calendar

import top.jalnenia.starcircle.enums.EventType
import top.jalnenia.starcircle.i18n.Names
import top.jalnenia.starcircle.models.CalendarEvent

/**
 * The SMZH events by template date, in date order. Only month, day, hour and chast of a key are
 * read; readers put each one into the leto they show. Every Names lists Polish, Slovak, Czech,
 * Russian. A small set written for this build, one of each EventType and one multi-day event.
 */
object SmzhEvents {
    /**
     * Every key is built in leto 7533. Readers keep only month, day, hour and chast, so this leto
     * never decides where an event shows.
     */
    private fun on(month: Int, day: Int) = SmzhCalendar.createSmzh(leto = 7533, month = month, day = day)

    /**
     * linkedMapOf keeps insertion order, so iteration follows the keys as written. A new entry
     * must go at its date's place to keep the date order. One key may hold several events, as 7-1
     * does.
     */
    val events: Map<SmzhDate, List<CalendarEvent>> = linkedMapOf(
        on(1, 1) to listOf(
            CalendarEvent(
                EventType.HOLIDAY,
                Names("Nowe Lato", "Nové Leto", "Nové Léto", "Новое Лето"),
                Names("Pierwszy dzień nowego lata.", "Prvý deň nového leta.", "První den nového léta.", "Первый день нового лета."),
            ),
        ),
        on(3, 9) to listOf(
            CalendarEvent(
                EventType.POST,
                Names("Post jesienny", "Jesenný pôst", "Podzimní půst", "Осенний пост"),
                Names("Dziewięć dni postu.", "Deväť dní pôstu.", "Devět dní půstu.", "Девять дней поста."),
                durationDays = 9,
            ),
        ),
        on(5, 20) to listOf(
            CalendarEvent(
                EventType.MEMORIAL,
                Names("Dzień pamięci przodków", "Deň pamiatky predkov", "Den památky předků", "День памяти предков"),
                Names("Wspomnienie przodków rodu.", "Spomienka na predkov rodu.", "Vzpomínka na předky rodu.", "Поминовение предков рода."),
            ),
        ),
        on(7, 1) to listOf(
            CalendarEvent(
                EventType.REST,
                Names("Dzień odpoczynku", "Deň odpočinku", "Den odpočinku", "День отдыха"),
            ),
            CalendarEvent(
                EventType.HOLIDAY,
                Names("Święto lata", "Sviatok leta", "Svátek léta", "Праздник лета"),
                Names("Środek roku.", "Stred roka.", "Střed roku.", "Середина года."),
            ),
        ),
    )
}
