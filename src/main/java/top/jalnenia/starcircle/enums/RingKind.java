/*
 * Seven constants from Seconds to Season144, carrying no data beyond their ordinal.
 */
package top.jalnenia.starcircle.enums;

public enum RingKind {
    Seconds, Minutes, Hours, Week, Day, Month, Season144;
}
