package com.example.electronicsports.model;

/**
 * Game notice of the odds service. notification_datetime has the form "yyyy-MM-dd'T'HH:mm:ss'Z'",
 * so comparing the strings orders the notices by time, oldest first.
 */
public class GamesNotification implements Comparable<GamesNotification> {
    private int id;
    private String title;
    private String content;
    private String notification_datetime;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNotification_datetime() {
        return notification_datetime;
    }

    public void setNotification_datetime(String notification_datetime) {
        this.notification_datetime = notification_datetime;
    }

    @Override
    public int compareTo(GamesNotification other) {
        return notification_datetime.compareTo(other.notification_datetime);
    }
}
