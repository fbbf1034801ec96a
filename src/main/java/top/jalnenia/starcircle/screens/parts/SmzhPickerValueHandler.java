/*
 * Forwards a float slider value, together with a picker, a source state, a count, a callback and
 * four more a0_2 states, to the Smzh month, day or hour slider handler chosen by kind. All three
 * handlers take the same nine arguments in the same order, so the captured fields map positionally
 * onto each one.
 */
package top.jalnenia.starcircle.screens.parts;

import K.a0_2;

import b0.h_2;

import i2.c_2;

/**
 * Month/Day/Hour picker slider changes of the SmzhPicker:
 * onMonthSliderChanged, onDaySliderChanged, onHourSliderChanged.
 */
public final class SmzhPickerValueHandler implements c_2 {
    public final h_2 picker;

    public final a0_2 source;

    /**
     * Passed as the third argument to every handler; its meaning is set by those handlers.
     */
    public final int count;

    public final c_2 onChange;

    /**
     * Forwarded in this order as the fifth to eighth arguments, so reordering them at construction
     * changes which state each handler receives.
     */
    public final a0_2 first, second, third, fourth;

    public final int kind;

    public SmzhPickerValueHandler(h_2 picker, a0_2 source, int count, c_2 onChange, a0_2 first, a0_2 second, a0_2 third, a0_2 fourth, int kind) {
        this.kind = kind;
        this.picker = picker;
        this.source = source;
        this.count = count;
        this.onChange = onChange;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object value) {
        int _fid = kind;
        // Each row of aliases renames one field for the three branches. Every branch therefore
        // passes exactly the same objects and only the handler differs.
        h_2 _hourPicker = picker, _minutePicker = picker, _partPicker = picker;
        a0_2 _selectedList = source, _selectedMonth = source, _selectedOyYear = source;
        int _latinListYear = count, _selectedListDay = count, _yearText = count;
        c_2 _onValue = onChange, _onAutoSubmit = onChange, _onDrawerStateChange = onChange;
        a0_2 _autoSubmitPending = first, _tooltipState = first, _tabAnimDuration = first;
        a0_2 _internalFocused = second, _coroutineScope = second, _pendingValue = second;
        a0_2 _minutePicker1 = third, _latinListMinute = third, _latinListMonth = third;
        a0_2 _minutePicker2 = fourth, _selectedListMinute = fourth, _monthPicker = fourth;
        // Unboxing happens before the switch, so for every kind null throws NullPointerException
        // and a non-Float throws ClassCastException.
        float v = (Float) value;
        // Kind 2, and any value other than 0 or 1, goes to onHourSliderChanged.
        switch (_fid) {
            case 0:
                return SmzhPickerKt.onMonthSliderChanged(_hourPicker, _selectedList, _latinListYear, _onValue, _autoSubmitPending, _internalFocused, _minutePicker1, _minutePicker2, v);
            case 1:
                return SmzhPickerKt.onDaySliderChanged(_minutePicker, _selectedMonth, _selectedListDay, _onAutoSubmit, _tooltipState, _coroutineScope, _latinListMinute, _selectedListMinute, v);
            default:
                return SmzhPickerKt.onHourSliderChanged(_partPicker, _selectedOyYear, _yearText, _onDrawerStateChange, _tabAnimDuration, _pendingValue, _latinListMonth, _monthPicker, v);
        }
    }
}
