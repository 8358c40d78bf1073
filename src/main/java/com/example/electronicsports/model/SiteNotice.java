package com.example.electronicsports.model;

/**
 * Site notice of notice/init. createTime is in epoch milliseconds.
 */
public class SiteNotice {
    private int id;
    private String title;
    private String content;
    private long createTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
