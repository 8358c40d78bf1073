/*
 * Describes one day entry with three display strings and a long date value. The only constructor
 * sets all four together, and the setters can change them later. None of the values is derived
 * from another, so day, weekName, formatDate and date can disagree if one is changed separately.
 */
package com.gardania.client.website.mvp.model.entity;

public class TabWeekInfo {

    private String day;
    private String weekName;
    private String formatDate;
    private long date;

    public TabWeekInfo(String day, String weekName, String formatDate, long date) {
        this.day = day;
        this.weekName = weekName;
        this.formatDate = formatDate;
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public String getFormatDate() {
        return formatDate;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
