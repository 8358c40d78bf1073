/*
 * Wraps a total count and two MessagesInfos lists, data and rows, with plain accessors.
 */
package com.example.electronicsports.model;

import java.util.List;

public class MessageObj {

    /**
     * Stored as given, with nothing checking it against either list's size.
     */
    private int total;
    private List<MessagesInfos> data;
    private List<MessagesInfos> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<MessagesInfos> getData() {
        return data;
    }

    public void setData(List<MessagesInfos> data) {
        this.data = data;
    }

    public List<MessagesInfos> getRows() {
        return rows;
    }

    public void setRows(List<MessagesInfos> rows) {
        this.rows = rows;
    }
}
