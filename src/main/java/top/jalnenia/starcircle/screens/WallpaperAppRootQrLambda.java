/*
 * Bundles three object slots and two int keys for one of three composable calls, and replays them
 * when invoked with a Composer and an int. The six-argument constructor takes kind from its caller
 * and stores a Function0 and a Modifier. The five-argument constructor fixes kind 1 and stores the
 * two settings stores with a Function1. Kinds 0 and 2 share one slot layout but need different
 * types in subject.
 */
package top.jalnenia.starcircle.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import top.jalnenia.starcircle.i18n.LanguageSettingsStore;
import top.jalnenia.starcircle.screens.parts.AppRootKt;
import top.jalnenia.starcircle.theme.ThemeSettingsStore;
import top.jalnenia.starcircle.ui.QrDialogKt;

/**
 * Поля `subject`, `handler` и `store` хранят аргументы экрана обоев,
 * корня приложения или QR-диалога — в зависимости от `kind`.
 */
public final class WallpaperAppRootQrLambda implements Function2 {
    public final Object subject;
    public final Object handler;
    public final Object store;
    public final int keyA;
    public final int keyB;
    public final int kind;

    public WallpaperAppRootQrLambda(Object subject, final Function0 handler, final Modifier modifier, final int keyA, final int keyB, final int kind) {
        this.kind = kind;
        this.subject = subject;
        this.handler = handler;
        // The Modifier is kept in the field named store, and invoke reads it back as a Modifier
        // for kinds 0 and 2.
        this.store = modifier;
        this.keyA = keyA;
        this.keyB = keyB;
    }

    /**
     * handler here holds the ThemeSettingsStore and store holds the LanguageSettingsStore, the
     * same types that case 1 casts them back to.
     */
    public WallpaperAppRootQrLambda(final ThemeSettingsStore handler, final LanguageSettingsStore store, final Function1 subject, final int keyA, final int keyB) {
        this.kind = 1;
        this.handler = handler;
        this.store = store;
        this.subject = subject;
        this.keyA = keyA;
        this.keyB = keyB;
    }

    @Override
    public final Object invoke(final Object composer, final Object keyC) {
        int kindCopy = this.kind;
        final Composer currentComposer = (Composer) composer;
        int keyD = (Integer) keyC;
        return switch (kindCopy) {
            // Kind 0 needs subject to be a Function1, while the default branch needs a String, so
            // the six-argument constructor serves both only if the caller passes the type that
            // matches the kind.
            case 0 -> WallpaperSettingsScreenKt.wallpaperSettingsScreenCallback((Function1) subject, (Function0) handler, (Modifier) this.store, keyA, keyB, currentComposer, keyD);
            case 1 -> AppRootKt.invokeAppRoot((ThemeSettingsStore) handler, (LanguageSettingsStore) this.store, (Function1) subject, keyA, keyB, currentComposer, keyD);
            default -> QrDialogKt.invokeQrDialog((String) subject, (Function0) handler, (Modifier) store, keyA, keyB, currentComposer, keyD);
        };
    }
}
