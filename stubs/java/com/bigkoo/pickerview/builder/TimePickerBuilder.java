package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

/**
 * Stand-in for Android-PickerView's TimePickerBuilder (the library is not served by any registry): only what this app calls.
 * The app keeps the result of build() as a TimePickerBuilder and calls show() on it, so build() makes the
 * picker and returns this builder, whose show() shows it.
 */
public class TimePickerBuilder {
    private final PickerOptions mPickerOptions;
    private TimePickerView mPickerView;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mPickerOptions = new PickerOptions(context);
        mPickerOptions.timeSelectListener = listener;
    }

    public TimePickerBuilder build() {
        mPickerView = new TimePickerView(mPickerOptions);
        return this;
    }

    public void show() {
        if (mPickerView == null) {
            build();
        }
        mPickerView.show();
    }
}
