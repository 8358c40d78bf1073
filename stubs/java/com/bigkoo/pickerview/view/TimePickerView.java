package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for Android-PickerView's TimePickerView (the library is not served by any registry): only what this app calls.
 * Year, month and day columns (1900-2100), starting at today; submit hands that day at 00:00 to the listener.
 */
public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private final NumberPicker wvYear;
    private final NumberPicker wvMonth;
    private final NumberPicker wvDay;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        wvYear = addColumn();
        wvMonth = addColumn();
        wvDay = addColumn();
        // The day shown first is always today, and the range is always 1900 to 2100, whatever the
        // options hold; the library's TimePickerView takes the starting date and the range from
        // PickerOptions (setDate, setRangDate).
        Calendar today = Calendar.getInstance();
        wvYear.setMinValue(START_YEAR);
        wvYear.setMaxValue(END_YEAR);
        wvYear.setValue(today.get(Calendar.YEAR));
        wvMonth.setMinValue(1);
        wvMonth.setMaxValue(12);
        wvMonth.setValue(today.get(Calendar.MONTH) + 1);
        wvDay.setMinValue(1);
        updateDays();
        wvDay.setValue(today.get(Calendar.DAY_OF_MONTH));
        wvYear.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        wvMonth.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
    }

    //该年该月的天数
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(wvYear.getValue(), wvMonth.getValue() - 1, 1);
        wvDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void returnData(View submitView) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(wvYear.getValue(), wvMonth.getValue() - 1, wvDay.getValue());
            Date date = calendar.getTime();
            mPickerOptions.timeSelectListener.onTimeSelect(date, submitView);
        }
    }
}
