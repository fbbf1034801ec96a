/*
 * Binds a fixed time and state into a single-argument callback that casts its argument to R0.c_2
 * and hands all three to centeredOffset.
 */
package top.jalnenia.starcircle.ui.kruholets.circle1;

import K.a0_2;

public final class CircleKruholetTimedMapper implements i2.c_2 {
    public final long time;
    public final a0_2 state;

    public CircleKruholetTimedMapper(a0_2 state, long time) {
        this.time = time;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not an R0.c_2 fails here with ClassCastException.
        R0.c_2 input = (R0.c_2) obj;
        return CircleKruholetKt.centeredOffset(this.time, this.state, input);
    }
}
