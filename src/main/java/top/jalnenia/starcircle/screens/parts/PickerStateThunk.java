/*
 * Runs one of three single-argument callbacks on the captured payload when invoked with no
 * arguments. The kind chooses both the callback and the cast applied to the payload.
 */
package top.jalnenia.starcircle.screens.parts;

import H.e0_2;

import b0.h_2;

import i2.a_2;

/**
 * Zero-arg callbacks over a captured picker or drawer state:
 * GregorianPickerKt releaseDragState, SmzhPickerKt onClearFocus, MainAppScaffoldKt isDrawerOpen.
 */
public final class PickerStateThunk implements a_2 {
    public final Object payload;

    public final int kind;

    /**
     * The payload must be a b0.h_2 for kinds 0 and 1 and an H.e0_2 for any other kind, or invoke
     * throws ClassCastException.
     */
    public PickerStateThunk(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return GregorianPickerKt.releaseDragState((h_2) payload);
            case 1:
                return SmzhPickerKt.onClearFocus((h_2) payload);
            default:
                return MainAppScaffoldKt.isDrawerOpen((e0_2) payload);
        }
    }
}
