package com.contrarywind.interfaces;

/**
 * Stand-in for Android-PickerView's IPickerViewData (the library is not served by any registry): only what this app calls.
 * An item of an options picker column that gives its own display text.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
