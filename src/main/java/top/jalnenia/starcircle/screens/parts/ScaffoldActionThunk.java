/*
 * Runs one of two actions when invoked with no arguments. Kind 0 toggles the drawer with first and
 * second cast to v_2 and e0_2; any other kind passes a captured event to its callback.
 */
package top.jalnenia.starcircle.screens.parts;

import H.e0_2;

import i2.a_2;

import i2.c_2;

import t2.v_2;

import V1.h_2;

/**
 * Zero-arg actions: MainAppScaffold toggleDrawer and ResultBlock invokeEventCallback with a captured event.
 */
public final class ScaffoldActionThunk implements a_2 {
    public final Object first;

    public final Object second;

    public final int kind;

    /**
     * What first and second hold depends on kind. For kind 0 they are the v_2 and e0_2; otherwise
     * first is the c_2 callback and second the V1.h_2 event, passed in that order.
     */
    public ScaffoldActionThunk(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MainAppScaffoldKt$MainAppScaffold$2.toggleDrawer((v_2) first, (e0_2) second);
            default: {
                final h_2 calendarEvent = (h_2) second;
                return ResultBlockKt.invokeEventCallback((c_2) first, calendarEvent);
            }
        }
    }
}
