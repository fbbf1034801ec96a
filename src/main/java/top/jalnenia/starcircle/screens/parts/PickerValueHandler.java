/*
 * Takes a float slider value and forwards it, with the captured picker and a0_2 target, to one of
 * five slider-change handlers chosen by kind. Kinds 0 to 3 drive the Gregorian hour, minute, month
 * and day sliders, and any other kind drives the Smzh part slider.
 */
package top.jalnenia.starcircle.screens.parts;

import K.a0_2;

import b0.h_2;

import i2.c_2;

/**
 * Slider value changes of the drag-pickers:
 * GregorianPickerKt onHourSliderChange, onMinuteSliderChange, onMonthSliderChange, onDaySliderChange;
 * SmzhPickerKt onPartSliderChanged.
 */
public final class PickerValueHandler implements c_2 {
    public final h_2 picker;

    public final a0_2 onValue;

    public final int kind;

    public PickerValueHandler(h_2 picker, a0_2 onValue, int kind) {
        this.kind = kind;
        this.picker = picker;
        this.onValue = onValue;
    }

    @Override
    public final Object invoke(Object value) {
        int _fid = kind;
        // All five picker aliases point at one field and all five target aliases at another; only
        // the names differ per branch.
        h_2 _hourPicker = picker, _minutePicker = picker, _monthPicker = picker, _dayPicker = picker, _dragState = picker;
        a0_2 _selectedTimeState = onValue, _selectedListMinute = onValue, _latinListMonth = onValue, _selectedListDay = onValue, _onPartChange = onValue;
        // The argument is unboxed before the switch, whatever the kind. A non-Float value throws
        // ClassCastException and null throws NullPointerException.
        float v = (Float) value;
        switch (_fid) {
            case 0:
                return GregorianPickerKt.onHourSliderChange(_hourPicker, _selectedTimeState, v);
            case 1:
                return GregorianPickerKt.onMinuteSliderChange(_minutePicker, _selectedListMinute, v);
            case 2:
                return GregorianPickerKt.onMonthSliderChange(_monthPicker, _latinListMonth, v);
            case 3:
                return GregorianPickerKt.onDaySliderChange(_dayPicker, _selectedListDay, v);
            default:
                return SmzhPickerKt.onPartSliderChanged(_dragState, _onPartChange, v);
        }
    }
}
