package top.jalnenia.starcircle.enums;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Ring kinds ordered from the finest time unit to the coarsest.
 */
public enum RingKind {
    Seconds, Minutes, Hours, Week, Day, Month, Season144;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries getEntries() { return $ENTRIES; }
}
