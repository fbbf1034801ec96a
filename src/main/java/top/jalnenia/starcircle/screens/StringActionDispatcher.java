/*
 * Routes a one-argument callback to a handler chosen by kind, always passing the stored a0_2 first
 * and the cast argument second.
 */
package top.jalnenia.starcircle.screens;

import K.a0_2;

import kotlin.jvm.functions.Function1;

import top.jalnenia.starcircle.models.CalendarMonth;

public final class StringActionDispatcher implements Function1 {
    public final int kind;
    public final a0_2 store;

    public StringActionDispatcher(a0_2 store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return AboutScreenKt$AboutScreen$3.onFirstTextAction(this.store, (String) obj);
            case 1:
                return AboutScreenKt$AboutScreen$3.onSecondTextAction(this.store, (String) obj);
            case 2:
                return AboutScreenKt$AboutScreen$3.onThirdTextAction(this.store, (String) obj);
            // Kinds 0 to 2 expect a String argument and every other kind expects a CalendarMonth,
            // so the argument type must match the kind or the cast throws.
            default:
                return CalendarSwitcherScrollableKt$CalendarSwitcherScrollable$1.onMonthSelected(this.store, (CalendarMonth) obj);
        }
    }
}
