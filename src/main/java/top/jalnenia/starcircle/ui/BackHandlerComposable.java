/*
 * Restarts either the back handler or the sash composable with the captured enabled flag, content
 * and two ints, plus the composer and flags given to invoke. The constructor used decides the
 * kind: the one taking an a_2 callback selects the back handler, and the one taking a q_2 selects
 * the sash.
 */
package top.jalnenia.starcircle.ui;

import K.l_2;

import W.q_2;

import i2.a_2;

import i2.e_2;

/**
 * Composable restarts (Composer-dependent): AppBackHandler_androidKt (enabled, onBack) and SashKt.
 */
public final class BackHandlerComposable implements e_2 {
    public final boolean enabled;

    public final Object content;

    public final int modifierFlags;

    /**
     * Shares its name with invoke's flags parameter, which is why invoke reads this field as
     * this.flags.
     */
    public final int flags;

    public final int kind;

    public BackHandlerComposable(q_2 content, boolean enabled, int modifierFlags, int flags) {
        this.kind = 1;
        this.content = content;
        this.enabled = enabled;
        this.modifierFlags = modifierFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int _fid = kind;
        boolean _fEnabled = enabled, _rememberNavHost = enabled;
        // The content field holds the a_2 back callback for kind 0 and the q_2 for kind 1. Each
        // branch's cast relies on that pairing, which the constructors guarantee.
        Object _fRender = content, _onBack = content;
        int _fFadeFrom = modifierFlags, _showBack = modifierFlags;
        int _fFraction = this.flags, _contentDescription = this.flags;
        switch (_fid) {
            case 0:
                return AppBackHandler_androidKt.recomposeAppBackHandler(_fEnabled, (a_2) _fRender, _fFadeFrom, _fFraction, (l_2) composer, (Integer) flags);
            default:
                return SashKt.invokeSash((q_2) _onBack, _rememberNavHost, _showBack, _contentDescription, (l_2) composer, (Integer) flags);
        }
    }

    /**
     * Back-handler constructor: it sets kind 0 and stores onBack in content.
     */
    public BackHandlerComposable(boolean enabled, a_2 onBack, int modifierFlags, int flags) {
        this.kind = 0;
        this.enabled = enabled;
        this.content = onBack;
        this.modifierFlags = modifierFlags;
        this.flags = flags;
    }
}
