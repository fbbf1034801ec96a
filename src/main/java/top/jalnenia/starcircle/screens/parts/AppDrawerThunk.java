/*
 * Dispatches a no-argument invoke to one of three drawer or result-block callbacks, applied to the
 * single captured source and chosen by the kind fixed at construction.
 */
package top.jalnenia.starcircle.screens.parts;

import K.a0_2;

import i2.a_2;

/**
 * Zero-arg callbacks: AppDrawerKt showThemeMenu/hideThemeMenu and ResultBlockKt clearSelectedEvent.
 */
public final class AppDrawerThunk implements a_2 {
    public final a0_2 source;

    public final int kind;

    public AppDrawerThunk(a0_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1, such as 2 or 7, falls through to clearSelectedEvent.
        switch (kind) {
            case 0:
                return AppDrawerKt.showThemeMenu(source);
            case 1:
                return AppDrawerKt.hideThemeMenu(source);
            default:
                return ResultBlockKt.clearSelectedEvent(source);
        }
    }
}
