/*
 * Pairs an int icon value with a title for one menu row; both are set once in the constructor.
 */
package com.example.electronicsports.model;

/**
 * One row of the record menu.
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
