/*
 * Stores the arguments of one screen entry call so Compose can later invoke it as a two-argument
 * function with a Composer and an int. The screen that runs is fixed by which constructor built
 * the object, not by any parameter.
 */
package top.jalnenia.starcircle.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Вызывает composable экрана About или Events с сохранёнными аргументами.
 */
public final class ScreenContentLambda implements Function2 {
    public final int kind;  // 0 = AboutScreen, 1 = EventsScreen
    public final Modifier modifier;
    public final Function1 content;
    public final int keyA;
    public final int keyB;

    /**
     * The Modifier-first argument order builds kind 0, so invoke later runs the About entry; the
     * two constructors differ only in parameter order.
     */
    public ScreenContentLambda(final Modifier modifier, final Function1 content, final int keyA, final int keyB) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = content;
        this.keyA = keyA;
        this.keyB = keyB;
    }

    /**
     * The Function1-first argument order builds kind 1, which invoke serves through its default
     * branch with the Events entry. Swapping the first two arguments at a call site therefore
     * switches the screen.
     */
    public ScreenContentLambda(final Function1 content, final Modifier modifier, final int keyA, final int keyB) {
        this.kind = 1;
        this.content = content;
        this.modifier = modifier;
        this.keyA = keyA;
        this.keyB = keyB;
    }

    @Override
    public final Object invoke(final Object composer, final Object keyC) {
        switch (kind) {
            case 0: {
                final Composer currentComposer = (Composer) composer;
                // keyC must be a non-null boxed Integer; it is passed on as the last argument,
                // after the stored keyA and keyB.
                int keyD = (Integer) keyC;
                Function1 contentCopy = this.content;
                final int keyACopy = this.keyA;
                final int keyBCopy = this.keyB;
                return AboutScreenKt.aboutScreenEntry(modifier, contentCopy, keyACopy, keyBCopy, currentComposer, keyD);
            }
            default: {
                final Composer currentComposer = (Composer) composer;
                int keyD = (Integer) keyC;
                Function1 contentCopy = this.content;
                final int keyACopy = this.keyA;
                final int keyBCopy = this.keyB;
                return EventsScreenKt.eventsScreenEntry(modifier, contentCopy, keyACopy, keyBCopy, currentComposer, keyD);
            }
        }
    }
}
