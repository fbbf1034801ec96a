/*
 * Applies one of two drawing functions to the incoming value, cast to w_2, using the scale
 * captured at construction. Kind 0 selects drawCalendarCircle and any other kind selects
 * applyRotationLayer.
 */
package top.jalnenia.starcircle.ui;

import d0.w_2;

import i2.c_2;

import top.jalnenia.starcircle.ui.kruholets.circle1.CircleKruholetKt;

/**
 * Float-capturing single-arg lambdas: CalendarContainerKt.drawCalendarCircle and CircleKruholetKt.applyRotationLayer.
 */
public final class CalendarCircleHandler implements c_2 {
    public final float scale;

    public final int kind;

    public CalendarCircleHandler(int kind, float scale) {
        this.kind = kind;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                // A value that is not a w_2 throws ClassCastException in either branch.
                return CalendarContainerKt.drawCalendarCircle(scale, (w_2) value);
            default:
                return CircleKruholetKt.applyRotationLayer(scale, (w_2) value);
        }
    }
}
