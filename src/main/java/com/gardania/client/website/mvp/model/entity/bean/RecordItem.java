package com.gardania.client.website.mvp.model.entity.bean;

/**
 * One row of the record list: an icon resource (0 for none) and its title.
 */
public class RecordItem {
    private int recordIcon;
    private String recordTitle;

    public RecordItem(int recordIcon, String recordTitle) {
        this.recordIcon = recordIcon;
        this.recordTitle = recordTitle;
    }

    public String getRecordTitle() {
        return recordTitle;
    }
}
