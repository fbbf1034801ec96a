package top.jalnenia.starcircle.enums;

import collections.ArrayListUtils;

import entries.EnumEntryList;

/**
 * Ring kinds ordered from the finest time unit to the coarsest.
 */
public enum RingKind {
    Seconds, Minutes, Hours, Week, Day, Month, Season144;
    private static final EnumEntryList $ENTRIES = ArrayListUtils.enumEntries(values());
    public static EnumEntryList getEntries() { return $ENTRIES; }
}
