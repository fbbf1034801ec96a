/*
 * Wraps one of two static helpers as a single-argument i2.c_2 callback. The kind fixed at
 * construction selects storeSize or storeSizeValue, and either one gets the stored state with the
 * argument cast to l_2.
 */
package top.jalnenia.starcircle.ui.kruholets.circle1;

import K.a0_2;

import R0.l_2;

public final class CircleKruholetMapper implements i2.c_2 {
    public final int kind;
    public final a0_2 state;

    public CircleKruholetMapper(a0_2 state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only kind 0 reaches storeSize; any other value, not just 1, goes to storeSizeValue.
        switch (this.kind) {
            case 0:
                return CircleKruholetKt.storeSize(this.state, (l_2) obj);
            default:
                return CircleKruholetKt.storeSizeValue(this.state, (l_2) obj);
        }
    }
}
