package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's OnTimeSelectListener (the library is not served by any registry): only what this app calls.
 * Gets the chosen date and the clicked submit view.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
