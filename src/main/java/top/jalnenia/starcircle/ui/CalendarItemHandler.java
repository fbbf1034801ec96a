/*
 * Holds only a kind, and on invoke forwards the single argument, cast to Long, Integer or
 * CalendarMonth, to one of three functions. Any kind other than 0 or 1 takes the CalendarMonth
 * path.
 */
package top.jalnenia.starcircle.ui;

import i2.c_2;

import top.jalnenia.starcircle.models.CalendarMonth;

/**
 * Single-arg lambdas of DynamicVerticalCalendar: ignoreFrameNanos(Long), lazyItemKey(Integer), ignoreMonth(CalendarMonth).
 */
public final class CalendarItemHandler implements c_2 {
    public final int kind;

    public CalendarItemHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Because the cast depends on kind, passing an Integer to a kind-0 instance, for example,
     * throws ClassCastException.
     */
    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                return DynamicVerticalCalendarKt$DynamicVerticalCalendar$3$1$1.ignoreFrameNanos((Long) value);
            }
            case 1: {
                return DynamicVerticalCalendarKt.lazyItemKey((Integer) value);
            }
            default: {
                return DynamicVerticalCalendarKt.ignoreMonth((CalendarMonth) value);
            }
        }
    }
}
