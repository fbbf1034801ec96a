/*
 * Holds three fixed tables of Gregorian calendar names: twelve months, seven short weekday labels
 * and seven full weekday names. Each entry is a Names built from four strings, in the language
 * order the field comments give. The tables are filled once in the static initializer and read
 * through the single shared INSTANCE. Its getters hand back the same lists on every call, so all
 * callers index the same data by position.
 */
package top.jalnenia.starcircle.i18n;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class DateStringNames {

    /**
     * The only object of this class, since the constructor is private; it lets callers reach the
     * lists through the instance getters as well as through the public static fields.
     */
    public static final DateStringNames INSTANCE;

    /**
     * Грегорианские месяцы: [польский, словацкий, чешский, русский].
     */
    public static final List<Names> gregorianMonths;

    /**
     * Короткие дни недели Пн..Вс: [польский, словацкий, чешский, русский].
     */
    public static final List<Names> gregorianWeekdaysShort;

    /**
     * Полные дни недели: [польский, словацкий, чешский, русский].
     */
    public static final List<Names> gregorianWeekdays;

    static {
        INSTANCE = new DateStringNames();

        // Indexed from zero, so month m (1 to 12) sits at index m - 1; for example month 4 is the
        // entry at index 3, the April row in all four columns.
        gregorianMonths = CollectionsKt.listOf(new Names[]{
                new Names("Stycze\u0144", "Janu\u00e1r", "Leden", "\u042f\u043d\u0432\u0430\u0440\u044c"),
                new Names("Luty", "Febru\u00e1r", "\u00danor", "\u0424\u0435\u0432\u0440\u0430\u043b\u044c"),
                new Names("Marzec", "Marec", "B\u0159ezen", "\u041c\u0430\u0440\u0442"),
                new Names("Kwiecie\u0144", "Apr\u00edl", "Duben", "\u0410\u043f\u0440\u0435\u043b\u044c"),
                new Names("Maj", "M\u00e1j", "Kv\u011bten", "\u041c\u0430\u0439"),
                new Names("Czerwiec", "J\u00fan", "\u010cerven", "\u0418\u044e\u043d\u044c"),
                new Names("Lipiec", "J\u00fal", "\u010cervenec", "\u0418\u044e\u043b\u044c"),
                new Names("Sierpie\u0144", "August", "Srpen", "\u0410\u0432\u0433\u0443\u0441\u0442"),
                new Names("Wrzesie\u0144", "September", "Z\u00e1\u0159\u00ed", "\u0421\u0435\u043d\u0442\u044f\u0431\u0440\u044c"),
                new Names("Pa\u017adziernik", "Okt\u00f3ber", "\u0158\u00edjen", "\u041e\u043a\u0442\u044f\u0431\u0440\u044c"),
                new Names("Listopad", "November", "Listopad", "\u041d\u043e\u044f\u0431\u0440\u044c"),
                new Names("Grudzie\u0144", "December", "Prosinec", "\u0414\u0435\u043a\u0430\u0431\u0440\u044c")
        });

        // Monday first, as the trailing comments mark: index 0 is Monday and index 6 is Sunday, so
        // a Monday-based day number from 1 to 7 maps here as number minus one, not as a
        // Sunday-first count.
        gregorianWeekdaysShort = CollectionsKt.listOf(new Names[]{
                new Names("Pn", "Po", "Po", "\u041f\u043d"),  // Mon
                new Names("Wt", "Ut", "\u00dat", "\u0412\u0442"),  // Tue
                new Names("\u015ar", "St", "St", "\u0421\u0440"),  // Wed
                new Names("Cz", "\u0160t", "\u010ct", "\u0427\u0442"),  // Thu
                new Names("Pt", "Pi", "P\u00e1", "\u041f\u0442"),  // Fri
                new Names("So", "So", "So", "\u0421\u0431"),  // Sat
                new Names("Nd", "Ne", "Ne", "\u0412\u0441")   // Sun
        });

        // Same Monday-to-Sunday order as the short list, so one index picks both the short label
        // and the full name of the same day.
        gregorianWeekdays = CollectionsKt.listOf(new Names[]{
                new Names("poniedzia\u0142ek", "pondelok", "pond\u011bl\u00ed", "\u043f\u043e\u043d\u0435\u0434\u0435\u043b\u044c\u043d\u0438\u043a"),
                new Names("wtorek", "utorok", "\u00fater\u00fd", "\u0432\u0442\u043e\u0440\u043d\u0438\u043a"),
                new Names("\u015broda", "streda", "st\u0159eda", "\u0441\u0440\u0435\u0434\u0430"),
                new Names("czwartek", "\u0161tvrtok", "\u010dtvrtek", "\u0447\u0435\u0442\u0432\u0435\u0440\u0433"),
                new Names("pi\u0105tek", "piatok", "p\u00e1tek", "\u043f\u044f\u0442\u043d\u0438\u0446\u0430"),
                new Names("sobota", "sobota", "sobota", "\u0441\u0443\u0431\u0431\u043e\u0442\u0430"),
                new Names("niedziela", "nede\u013ea", "ned\u011ble", "\u0432\u043e\u0441\u043a\u0440\u0435\u0441\u0435\u043d\u044c\u0435")
        });
    }

    private DateStringNames() {
    }

    /**
     * Returns the static list itself rather than a copy, so every caller works with the same
     * twelve entries.
     */
    public final List<Names> getGregorianMonths() {
        return gregorianMonths;
    }

    public final List<Names> getGregorianWeekdays() {
        return gregorianWeekdays;
    }

    public final List<Names> getGregorianWeekdaysShort() {
        return gregorianWeekdaysShort;
    }
}
