/*
 * Runs one of three no-argument actions on two captured values. Kinds 0 and 1 pass both as a0_2
 * states to the update and restore functions, and any other kind passes a callback and a String to
 * invokeShowQr.
 */
package top.jalnenia.starcircle.ui;

import K.a0_2;

import i2.a_2;
import i2.c_2;

/**
 * Action lambdas: CalendarContainer updateCalendarState / restoreCalendarState over two captured states
 * and CopyableWallet invokeShowQr(text).
 */
public final class CalendarWalletAction implements a_2 {
    public final Object first;

    public final Object second;

    public final int kind;

    /**
     * The stored values must match the kind: an a0_2 pair for kinds 0 and 1, otherwise a c_2 and a
     * String.
     */
    public CalendarWalletAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Update and restore receive the same two arguments in the same order; only the
                // callee differs.
                return CalendarContainerKt$CalendarContainer$4.updateCalendarState((a0_2) first, (a0_2) second);
            case 1:
                return CalendarContainerKt.restoreCalendarState((a0_2) first, (a0_2) second);
            default:
                return CopyableWalletKt$CopyableWallet$1$2.invokeShowQr((c_2) first, (String) second);
        }
    }
}
