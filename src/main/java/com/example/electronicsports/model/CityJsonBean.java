package com.example.electronicsports.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of assets/province.json with its cities, for the two-level region picker.
 */
public class CityJsonBean implements IPickerViewData {
    private String value;
    private List<ChildsBean> childs;

    public List<ChildsBean> getChilds() {
        return childs;
    }

    /**
     * The picker shows the province name.
     */
    @Override
    public String getPickerViewText() {
        return value;
    }

    public static class ChildsBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
