package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (the library is not served by any registry): only what this app calls.
 * Two or three linked columns: options2Items.get(i) are the choices under options1Items.get(i), and
 * options3Items.get(i).get(j) those under options2Items.get(i).get(j). Items show getPickerViewText() when
 * they are IPickerViewData, else toString().
 */
public class OptionsPickerView<T> extends BasePickerView {
    /**
     * The columns here are platform NumberPickers. The library draws them with its own WheelView,
     * so tests turn these wheels through NumberPicker calls and their change listeners.
     */
    private final NumberPicker wvOption1;
    private final NumberPicker wvOption2;
    private final NumberPicker wvOption3;
    private List<T> mOptions1Items = Collections.emptyList();
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        wvOption1 = addColumn();
        wvOption2 = addColumn();
        wvOption3 = addColumn();
        wvOption1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillOption2(mPickerOptions.isRestoreItem ? 0 : wvOption2.getValue());
            fillOption3(mPickerOptions.isRestoreItem ? 0 : wvOption3.getValue());
        });
        wvOption2.setOnValueChangedListener((picker, oldVal, newVal) ->
                fillOption3(mPickerOptions.isRestoreItem ? 0 : wvOption3.getValue()));
    }

    //二级联动
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    //三级联动,不需要的级别传null
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.mOptions1Items = options1Items != null ? options1Items : Collections.<T>emptyList();
        this.mOptions2Items = options2Items;
        this.mOptions3Items = options3Items;
        wvOption2.setVisibility(options2Items != null ? View.VISIBLE : View.GONE);
        wvOption3.setVisibility(options3Items != null ? View.VISIBLE : View.GONE);
        setColumnValues(wvOption1, toTexts(mOptions1Items), 0);
        fillOption2(0);
        fillOption3(0);
    }

    private void fillOption2(int index) {
        if (mOptions2Items != null) {
            setColumnValues(wvOption2, toTexts(itemAt(mOptions2Items, wvOption1.getValue())), index);
        }
    }

    private void fillOption3(int index) {
        if (mOptions3Items != null) {
            List<List<T>> cities = itemAt(mOptions3Items, wvOption1.getValue());
            setColumnValues(wvOption3, toTexts(cities != null ? itemAt(cities, wvOption2.getValue()) : null), index);
        }
    }

    @Override
    protected void returnData(View submitView) {
        if (mPickerOptions.optionsSelectListener != null) {
            int option2 = mOptions2Items != null ? wvOption2.getValue() : 0;
            int option3 = mOptions3Items != null ? wvOption3.getValue() : 0;
            mPickerOptions.optionsSelectListener.onOptionsSelect(wvOption1.getValue(), option2, option3, submitView);
        }
    }

    private static <E> E itemAt(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private static String[] toTexts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }
}
