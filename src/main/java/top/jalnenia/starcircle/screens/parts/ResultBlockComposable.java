/*
 * Restarts either an event list composable or the theme-mode menu with the captured values plus
 * the composer and flags passed to invoke. Kinds 0 and 1 both render events from a List, through
 * two different ResultBlockKt entry points. Any other kind renders the menu for an AppThemeMode.
 */
package top.jalnenia.starcircle.screens.parts;

import K.l_2;

import java.util.List;

import i2.c_2;

import i2.e_2;

import top.jalnenia.starcircle.i18n.AppLanguage;
import top.jalnenia.starcircle.theme.AppThemeMode;

/**
 * Composables of the event result rows: ResultBlock event list items and AppDrawer theme-mode menu rows (Composer-dependent).
 */
public final class ResultBlockComposable implements e_2 {
    /**
     * Holds a List for kinds 0 and 1 and an AppThemeMode for any other kind; the wrong type for
     * the kind throws ClassCastException in invoke.
     */
    public final Object items;

    public final AppLanguage language;

    public final c_2 onClick;

    /**
     * Passed to every callee as its int argument, just before the composer and flags.
     */
    public final int index;

    public final int kind;

    public ResultBlockComposable(Object items, AppLanguage language, c_2 onClick, int index, int kind) {
        this.kind = kind;
        this.items = items;
        this.language = language;
        this.onClick = onClick;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int _fid = kind;
        Object _date = items, _onEventsChange = items, _mode = items;
        AppLanguage _selectedEvent = language, _appliedMonthColor = language, _activity = language;
        c_2 _latinListDay = onClick, _onDateChange = onClick, _hue = onClick;
        int _font = index, _fontSize = index, _padding = index;
        switch (_fid) {
            case 0:
                return ResultBlockKt.restartEventItems((List) _date, _selectedEvent, (c_2) _latinListDay, (int) _font, (l_2) composer, (Integer) flags);
            case 1:
                return ResultBlockKt.restartEventItemsAlt((List) _onEventsChange, _appliedMonthColor, (c_2) _onDateChange, (int) _fontSize, (l_2) composer, (Integer) flags);
            default:
                return AppDrawerKt.renderThemeModeMenu((AppThemeMode) _mode, _activity, (c_2) _hue, (int) _padding, (l_2) composer, (Integer) flags);
        }
    }
}
