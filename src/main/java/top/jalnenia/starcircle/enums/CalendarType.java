package top.jalnenia.starcircle.enums;

import collections.ArrayListUtils;

import entries.EnumEntryList;

/**
 * The order of the constants sets their ordinal values, so reordering them changes any
 * ordinal-based logic.
 */
public enum CalendarType {
    Gregorian, Smzh;
    private static final EnumEntryList $ENTRIES = ArrayListUtils.enumEntries(values());
    public static EnumEntryList getEntries() { return $ENTRIES; }
}
