/*
 * Restarts either the app bar with menu or the wallpaper settings entry, passing the captured
 * modifier, payload and two int values along with the composer and flags given to invoke. Each
 * constructor fixes the kind: the String-title one selects the app bar and the a_2 one selects the
 * wallpaper entry. The action field is cast back to match.
 */
package top.jalnenia.starcircle.ui;

import K.l_2;

import W.q_2;

import i2.a_2;

import i2.e_2;

import top.jalnenia.starcircle.wallpaper.WallpaperSettingsEntry_androidKt;

/**
 * Composable restarts (Composer dependent):
 * AppBarWithMenuKt.recomposeAppBarWithMenu(title, ...) and WallpaperSettingsEntry_androidKt.restartWallpaperSettingsEntry(...).
 */
public final class AppBarComposable implements e_2 {
    public final q_2 modifier;

    /**
     * Holds a String title for kind 0 and an a_2 for kind 1, so it is typed Object to serve both.
     */
    public final Object action;

    /**
     * Both int fields are passed, in this order, as the two int arguments ahead of the composer
     * and flags in either branch.
     */
    public final int paramFlags;

    public final int changedFlags;

    public final int kind;

    public AppBarComposable(q_2 modifier, a_2 action, int paramFlags, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.action = action;
        this.paramFlags = paramFlags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int _fid = kind;
        Object _title = action, _content = action;
        q_2 _glyphExtent = modifier, _modifier = modifier;
        int _asMultilineText = paramFlags;
        int _onSelectionChange = changedFlags;
        // Any nonzero kind reaches the wallpaper entry. Since kind is final, only the two
        // constructors set it, to 0 or 1.
        switch (_fid) {
            case 0:
                return AppBarWithMenuKt.recomposeAppBarWithMenu((String) _title, _glyphExtent, _asMultilineText, _onSelectionChange, (l_2) composer, (Integer) flags);
            default:
                return WallpaperSettingsEntry_androidKt.restartWallpaperSettingsEntry(_modifier, (a_2) _content, _asMultilineText, _onSelectionChange, (l_2) composer, (Integer) flags);
        }
    }

    /**
     * Title constructor: it sets kind 0, so invoke casts action back to String.
     */
    public AppBarComposable(String title, q_2 modifier, int paramFlags, int changedFlags) {
        this.kind = 0;
        this.action = title;
        this.modifier = modifier;
        this.paramFlags = paramFlags;
        this.changedFlags = changedFlags;
    }
}
