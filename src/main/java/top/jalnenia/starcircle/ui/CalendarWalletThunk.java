/*
 * Calls one of two five-argument functions on invoke, recasting the generic fields per kind. Kind
 * 0 treats them as a SmzhDate, a LocalDate, an ArrayList and two a0_2 states. Any other kind
 * treats them as a String, v_2, U1_2, AppLanguage and a String label.
 */
package top.jalnenia.starcircle.ui;

import K.a0_2;

import H.U1_2;

import i2.a_2;

import java.util.ArrayList;

import kotlinx.datetime.LocalDate;

import t2.v_2;

import top.jalnenia.starcircle.calendar.SmzhDate;
import top.jalnenia.starcircle.i18n.AppLanguage;

/**
 * Zero-arg callbacks: CalendarContainerKt.recomposeCalendarContainer and CopyableWalletKt.onCopyClicked.
 */
public final class CalendarWalletThunk implements a_2 {
    /**
     * Typed Comparable so it can carry the SmzhDate for kind 0 and the String for other kinds.
     */
    public final Comparable primary;

    public final Object secondary, tertiary, quaternary, label;

    public final int kind;

    public CalendarWalletThunk(Comparable primary, Object secondary, Object tertiary, Object quaternary, Object label, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The tertiary field must be an ArrayList specifically, not just any List, or this
                // cast throws ClassCastException.
                final ArrayList monthEvents = (ArrayList) tertiary;
                return CalendarContainerKt.recomposeCalendarContainer((SmzhDate) primary, (LocalDate) secondary, monthEvents, (a0_2) quaternary, (a0_2) label);
            }
            default: {
                // Here label is the fifth argument and must be a String.
                final String onClick = (String) label;
                return CopyableWalletKt.onCopyClicked((String) primary, (v_2) secondary, (U1_2) tertiary, (AppLanguage) quaternary, onClick);
            }
        }
    }
}
