/*
 * Callback contract with one no-argument method that signals a countdown timer change.
 */
package com.example.electronicsports.impl;

public interface ImpChangeCountDowntimer {
    void onChangeCountDowntimer();
}
