package top.jalnenia.starcircle.enums;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * The order of the constants sets their ordinal values, so reordering them changes any
 * ordinal-based logic.
 */
public enum CalendarType {
    Gregorian, Smzh;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries getEntries() { return $ENTRIES; }
}
