/*
 * Restarts either the copyable link row or the copyable wallet row with captured strings, style,
 * host, modifier, action and two ints, plus the composer and flags given to invoke. The
 * constructor decides both the kind and the action's type. A String action gives kind 0 and the
 * link row; a c_2 action gives kind 1 and the wallet row.
 */
package top.jalnenia.starcircle.ui;

import K.l_2;

import H.U1_2;

import W.q_2;

import i2.c_2;

import i2.e_2;

import t2.v_2;

/**
 * Composable restarts (Composer dependent) for the copyable rows:
 * CopyableLinkKt.invokeCopyableLink and CopyableWalletKt.copyableWalletUpdate.
 */
public final class CopyableComposable implements e_2 {
    public final String title;

    public final String subtitle;

    public final U1_2 style;

    public final v_2 host;

    public final q_2 modifier;

    /**
     * The invoke parameter of the same name hides this field, so invoke reads it as this.flags.
     */
    public final int flags;

    public final int extraFlags;

    /**
     * Stored as Object because it is a String for kind 0 and a c_2 for kind 1; invoke casts it
     * back per kind.
     */
    public final Object action;

    public final int kind;

    public CopyableComposable(String title, String subtitle, U1_2 style, v_2 host, c_2 action, q_2 modifier, int flags, int extraFlags) {
        this.kind = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.style = style;
        this.host = host;
        this.action = action;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int _fid = kind;
        switch (_fid) {
            case 0:
                // Argument order differs between the two callees. The link row takes action third,
                // before style and host, while the wallet row takes it after host.
                return CopyableLinkKt.invokeCopyableLink(title, subtitle, (String) action, style, host, modifier, this.flags, extraFlags, (l_2) composer, (Integer) flags);
            default:
                return CopyableWalletKt.copyableWalletUpdate(title, subtitle, style, host, (c_2) action, modifier, this.flags, extraFlags, (l_2) composer, (Integer) flags);
        }
    }

    public CopyableComposable(String title, String subtitle, String action, U1_2 style, v_2 host, q_2 modifier, int flags, int extraFlags) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
        this.style = style;
        this.host = host;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
