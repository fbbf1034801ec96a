/*
 * Calls either copyEmailFromLambda or copyTextAndShowSnackbar with the same four captured values,
 * in the same order, when invoked with no arguments. Kind 0 selects the email variant and any
 * other kind the link variant.
 */
package top.jalnenia.starcircle.ui;

import H.U1_2;

import i2.a_2;

import t2.v_2;

import top.jalnenia.starcircle.i18n.AppLanguage;

/**
 * Actions of CopyableEmail (copyEmailFromLambda) and CopyableLink (copyTextAndShowSnackbar):
 * each captures text, a scope, a host state and the language.
 */
public final class CopyableActionThunk implements a_2 {
    public final String text;

    public final v_2 host;

    public final U1_2 style;

    public final AppLanguage language;

    public final int kind;

    /**
     * Nothing is checked here, so a null text, host, style or language reaches the callee as is.
     */
    public CopyableActionThunk(String text, v_2 host, U1_2 style, AppLanguage language, int kind) {
        this.kind = kind;
        this.text = text;
        this.host = host;
        this.style = style;
        this.language = language;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CopyableEmailKt$CopyableEmail$1$2.copyEmailFromLambda(text, host, style, language);
            default:
                return CopyableLinkKt$CopyableLink$1$2.copyTextAndShowSnackbar(text, host, style, language);
        }
    }
}
