/*
 * Callback contract for changing a tab's title, selected by an integer index.
 */
package com.example.electronicsports.impl;

public interface ChangeMainTitle {
    void changeTabTitle(int index);
}
