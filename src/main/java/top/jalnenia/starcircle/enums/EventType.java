/*
 * Four event categories, each holding an int code equal to its ordinal.
 */
package top.jalnenia.starcircle.enums;

public enum EventType {
    HOLIDAY(0),
    MEMORIAL(1),
    REST(2),
    POST(3);
    private final int type;
    EventType(int type){ this.type = type; }
    public final int getType() { return type; }
}
