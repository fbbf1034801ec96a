/*
 * Interprets the captured context object and the incoming value according to kind. Kind 0 casts
 * them to an AppPalette and a float for qrGradient; any other kind casts them to an Android
 * Context and a String for showToast.
 */
package top.jalnenia.starcircle.ui;

import android.content.Context;

import i2.c_2;

import top.jalnenia.starcircle.theme.AppPalette;

/**
 * Single-arg callbacks: QrDialog qrGradient(palette, Float) and Toast showToast(context, String).
 */
public final class QrOrToastHandler implements c_2 {
    public final Object context;

    public final int kind;

    public QrOrToastHandler(int kind, Object context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                final AppPalette appearance = (AppPalette) context;
                // Unboxing the Float throws NullPointerException on null, while the toast branch
                // passes a null String straight through.
                final float alpha = (Float) value;
                return QrDialogKt$QrDialog$1.qrGradient(appearance, alpha);
            }
            default: {
                final Context context = (Context) this.context;
                return Toast_androidKt.showToast(context, (String) value);
            }
        }
    }
}
