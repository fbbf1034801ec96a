/*
 * Adapts a one-argument invoke to thirteen callbacks, each taking the captured source plus the
 * incoming value cast to the type that callback needs. Kind 0 sets the current screen, kinds 1 to
 * 8 go to title setters, 9 and 10 to event selection, 11 to the year text change and anything else
 * to the leto text change.
 */
package top.jalnenia.starcircle.screens.parts;

import K.a0_2;

import i2.c_2;

import top.jalnenia.starcircle.screens.Screen;

/**
 * Single-arg callbacks over a captured state: screen navigation, MainAppScaffold title setters,
 * ResultBlock event selection and the picker year/leto text changes.
 */
public final class PartSelectionHandler implements c_2 {
    public final a0_2 source;

    public final int kind;

    public PartSelectionHandler(a0_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * The value is cast per branch, so callers must pass a Screen for kind 0, a V1.h_2 for kinds 9
     * and 10 and a String otherwise. A mismatch throws ClassCastException, while null passes the
     * cast unchanged.
     */
    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return AppRootKt$AppRoot$5$1.setCurrentScreen(source, (Screen) value);
            // The kind is not the setter's suffix. For example, kind 7 calls setTitleVia14 and
            // kind 8 calls setTitleVia16.
            case 1:
                return MainAppScaffoldKt$MainAppScaffold$3$1$2$1.setTitleVia0(source, (String) value);
            case 2:
                return MainAppScaffoldKt$MainAppScaffold$3$1$2$1.setTitleVia2(source, (String) value);
            case 3:
                return MainAppScaffoldKt$MainAppScaffold$3$1$2$1.setTitleVia4(source, (String) value);
            case 4:
                return MainAppScaffoldKt$MainAppScaffold$3$1$2$1.setTitleVia6(source, (String) value);
            case 5:
                return MainAppScaffoldKt$MainAppScaffold$3$1$2$1.setTitleVia8(source, (String) value);
            case 6:
                return MainAppScaffoldKt$MainAppScaffold$3$1$2$1.setTitleVia10(source, (String) value);
            case 7:
                return MainAppScaffoldKt$MainAppScaffold$3$1$2$1.setTitleVia14(source, (String) value);
            case 8:
                return MainAppScaffoldKt$MainAppScaffold$3$1$2$1.setTitleVia16(source, (String) value);
            case 9:
                return ResultBlockKt$ResultBlock$1.selectEvent(source, (V1.h_2) value);
            case 10:
                return ResultBlockKt$ResultBlock$1.selectEventFromDetails(source, (V1.h_2) value);
            case 11:
                return GregorianPickerKt.onYearTextChange(source, (String) value);
            // Kind 12, and any value not listed above, calls onLetoTextChanged.
            default:
                return SmzhPickerKt.onLetoTextChanged(source, (String) value);
        }
    }
}
