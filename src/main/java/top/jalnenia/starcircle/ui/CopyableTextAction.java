/*
 * On a no-argument invoke, passes the captured J0_2 host and text to openMailto for kind 0, or to
 * setLinkTitleText for any other kind.
 */
package top.jalnenia.starcircle.ui;

import v0.J0_2;

import i2.a_2;

/**
 * Action lambdas capturing a handler and target text: CopyableEmail openMailto(host, toEmail)
 * and CopyableLink setLinkTitleText(host, urlTitle).
 */
public final class CopyableTextAction implements a_2 {
    public final J0_2 host;

    public final String text;

    public final int kind;

    /**
     * The same text serves as the openMailto argument for kind 0 and the link title otherwise; the
     * constructor does not check it.
     */
    public CopyableTextAction(J0_2 host, String text, int kind) {
        this.kind = kind;
        this.host = host;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                final String toEmail = text;
                return CopyableEmailKt.openMailto(host, toEmail);
            }
            default: {
                final String urlTitle = text;
                return CopyableLinkKt.setLinkTitleText(host, urlTitle);
            }
        }
    }
}
