/*
 * Restarts one of three composable functions with the values captured at construction plus the
 * composer and flags supplied to invoke. Kind 0 rebuilds the Gregorian picker, kind 1 the Smzh
 * picker and any other kind the app bar with menu. The generic fields are cast back to each
 * callee's parameter types.
 */
package top.jalnenia.starcircle.screens.parts;

import K.l_2;

import i2.a_2;

import i2.c_2;

import i2.e_2;

import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalTime;

import top.jalnenia.starcircle.calendar.SmzhDate;
import top.jalnenia.starcircle.i18n.AppLanguage;
import top.jalnenia.starcircle.ui.AppBarWithMenuKt;

/**
 * Composables of the Gregorian/Smzh picker rows and AppBar-with-menu header (Composer-dependent).
 */
public final class PickerComposable implements e_2 {
    /**
     * Typed Comparable so one field can hold a LocalDate, a SmzhDate or a String title, depending
     * on kind.
     */
    public final Comparable date;

    /**
     * These also change type with kind. For kind 0 they are a LocalTime and an e_2, for kind 1 a
     * c_2 and a SmzhDate, and for kind 2 a c_2 and an a_2.
     */
    public final Object content, extra;

    public final AppLanguage language;

    public final int mode;

    public final int kind;

    public PickerComposable(Comparable date, Object content, Object extra, AppLanguage language, int mode, int kind) {
        this.kind = kind;
        this.date = date;
        this.content = content;
        this.extra = extra;
        this.language = language;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int _fid = kind;
        // These locals alias the same few fields under several names, and each branch reads only
        // its own set. The casts below throw ClassCastException if the stored types do not match
        // the kind.
        Comparable _font = date, _title = date, _month = date;
        Object _fontSize = content, _date = content, _transform = content;
        Object _background = extra, _step = extra, _actions = extra;
        AppLanguage _content = language, _activity = language, _appLanguage = language;
        int _modifier = mode, _padding = mode, _font1 = mode;
        switch (_fid) {
            case 0:
                return GregorianPickerKt.recomposeGregorianPicker((LocalDate) _font, (LocalTime) _fontSize, (e_2) _background, _content, _modifier, (l_2) composer, (Integer) flags);
            case 1:
                return SmzhPickerKt.recompose((SmzhDate) _title, (c_2) _date, (SmzhDate) _step, _activity, _padding, (l_2) composer, (Integer) flags);
            default:
                return AppBarWithMenuKt.restartAppBarWithMenu((String) _month, _appLanguage, (c_2) _transform, (a_2) _actions, _font1, (l_2) composer, (Integer) flags);
        }
    }

    /**
     * Convenience constructor for the app-bar case. It fixes kind at 2 and stores the title,
     * callback and action in the fields the kind-2 branch reads.
     */
    public PickerComposable(String title, AppLanguage appLanguage, c_2 actionTitle, a_2 actions, int font) {
        this.kind = 2;
        this.date = title;
        this.language = appLanguage;
        this.content = actionTitle;
        this.extra = actions;
        this.mode = font;
    }
}
