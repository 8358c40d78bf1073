package com.gardania.client.website.mvp.model.entity.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of assets/province.json with its cities, for the two-level province/city picker.
 */
public class CityJsonBean implements IPickerViewData {
    private String value;
    private List<ChildsBean> childs;

    public String getValue() {
        return value;
    }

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
