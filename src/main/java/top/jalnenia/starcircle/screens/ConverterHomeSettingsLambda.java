/*
 * One Function2 class stands in for three composable calls. It stores a source object and an int
 * key. When invoked with a Composer and an int, it picks the target by kind and passes all four
 * values along.
 */
package top.jalnenia.starcircle.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ConverterHomeSettingsLambda implements Function2 {
    public final Object source;
    public final int key;
    public final int kind;  // 0 = restartConverterScreen, 1 = renderHomeScreen, 2 = composeColorSwatches

    public ConverterHomeSettingsLambda(final int key, final int kind, final Object source) {
        this.kind = kind;
        this.source = source;
        this.key = key;
    }

    @Override
    public final Object invoke(final Object composer, final Object keyC) {
        final int kindCopy = this.kind;
        final Composer currentComposer = (Composer) composer;
        // The second argument must be a non-null boxed Integer, since it is unboxed here before
        // any branch runs.
        int keyD = (Integer) keyC;
        // Any kind other than 0 or 1 falls to the default branch, so source must then be a List; a
        // source of the wrong type for the chosen kind fails with a ClassCastException at the
        // cast.
        return switch (kindCopy) {
            case 0 -> ConverterScreenKt.restartConverterScreen((Function1) source, key, currentComposer, keyD);
            case 1 -> HomeScreenKt.renderHomeScreen((Function1) source, key, currentComposer, keyD);
            default -> SettingsScreenKt.composeColorSwatches((List) source, key, currentComposer, keyD);
        };
    }
}
