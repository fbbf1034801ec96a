/*
 * Two constants, Gregorian and Smzh, with no fields or behaviour attached.
 */
package top.jalnenia.starcircle.enums;

public enum CalendarType {
    Gregorian, Smzh;
}
