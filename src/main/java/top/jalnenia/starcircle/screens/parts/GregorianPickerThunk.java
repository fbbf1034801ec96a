/*
 * Holds a date, an e_2 value and five a0_2 values, and on a no-argument invoke hands all seven, in
 * one fixed order, to one of four GregorianPickerKt commit handlers picked by kind. Every handler
 * receives the identical argument list, so only the kind tells month, day, minute and hour commits
 * apart.
 */
package top.jalnenia.starcircle.screens.parts;

import K.a0_2;

import i2.a_2;

import i2.e_2;

import kotlinx.datetime.LocalDate;

/**
 * Zero-arg callbacks of the Gregorian date/time picker: onMonthCommitted, onDayCommitted, onMinuteCommitted, onHourCommitted.
 */
public final class GregorianPickerThunk implements a_2 {
    public final LocalDate date;

    public final e_2 composer;

    /**
     * These five share one type and are passed positionally, so swapping two of them in a
     * constructor call would compile and silently feed the handlers the wrong values.
     */
    public final a0_2 firstAction, secondAction, thirdAction, fourthAction, fifthAction;

    public final int kind;

    public GregorianPickerThunk(LocalDate date, e_2 composer, a0_2 firstAction, a0_2 secondAction, a0_2 thirdAction, a0_2 fourthAction, a0_2 fifthAction, int kind) {
        this.kind = kind;
        this.date = date;
        this.composer = composer;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
    }

    @Override
    public final Object invoke() {
        // The locals only alias the fields under the handlers' parameter names; every branch
        // passes them in the same order.
        int _fid = kind;
        LocalDate _date = date;
        e_2 _composer = composer;
        a0_2 _onDateChange = firstAction, _onEventsChange = secondAction, _selectedTimeState = thirdAction, _selectedListMinute = fourthAction, _latinListMinute = fifthAction;
        // Kind 3, and any value outside 0 to 2, reaches onHourCommitted.
        switch (_fid) {
            case 0:
                return GregorianPickerKt.onMonthCommitted(_date, _composer, _onDateChange, _onEventsChange, _selectedTimeState, _selectedListMinute, _latinListMinute);
            case 1:
                return GregorianPickerKt.onDayCommitted(_date, _composer, _onDateChange, _onEventsChange, _selectedTimeState, _selectedListMinute, _latinListMinute);
            case 2:
                return GregorianPickerKt.onMinuteCommitted(_date, _composer, _onDateChange, _onEventsChange, _selectedTimeState, _selectedListMinute, _latinListMinute);
            default:
                return GregorianPickerKt.onHourCommitted(_date, _composer, _onDateChange, _onEventsChange, _selectedTimeState, _selectedListMinute, _latinListMinute);
        }
    }
}
