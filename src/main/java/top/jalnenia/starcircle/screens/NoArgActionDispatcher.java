/*
 * Turns a stored object into a no-argument callback: invoke selects one of five handlers by kind
 * and hands each the stored object. That object is cast to a0_2 for kinds 0 through 3 and to
 * Function0 for all others.
 */
package top.jalnenia.starcircle.screens;

import K.a0_2;

import kotlin.jvm.functions.Function0;

public final class NoArgActionDispatcher implements Function0 {
    public final int kind;
    public final Object store;

    public NoArgActionDispatcher(int kind, Object store) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AboutScreenKt$AboutScreen$3.onStateAction((a0_2) this.store);
            case 1:
                return ConverterScreenKt$ConverterScreen$2$1.onFirstStateAction((a0_2) this.store);
            case 2:
                return ConverterScreenKt$ConverterScreen$2$1.onSecondStateAction((a0_2) this.store);
            case 3:
                return EventsScreenKt.onEventsStateAction((a0_2) this.store);
            // Every kind above 3, or below 0, lands here, so store must hold a Function0 for those
            // kinds.
            default:
                return EventsScreenKt.invokeAction((Function0) this.store);
        }
    }
}
