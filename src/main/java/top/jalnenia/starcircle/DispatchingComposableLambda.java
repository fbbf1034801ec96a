/*
 * Forwards its two arguments, cast to UiComposer and Integer, together with key to one of two
 * composable entry points chosen by kind, and returns that call's result.
 */
package top.jalnenia.starcircle;

import composing.UiComposer;

import functions.TwoArgFunction;

import top.jalnenia.starcircle.screens.SplashScreenKt;

public final class DispatchingComposableLambda implements TwoArgFunction {

    public final int key;

    public final int kind;

    public DispatchingComposableLambda(int key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    // kind 0 runs the main activity preview, any other value the splash screen
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                // An argument of any other type fails its cast with ClassCastException before
                // either target runs.
                return MainActivityKt.invokeAppAndroidPreview(key, (UiComposer) p1, (Integer) p2);
            default:
                return SplashScreenKt.composeSplashScreen(key, (UiComposer) p1, (Integer) p2);
        }
    }
}
