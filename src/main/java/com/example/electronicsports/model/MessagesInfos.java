package com.example.electronicsports.model;

/**
 * One message of the inbox or outbox. isRead is 1 for an unread message; sendTime is the cursor
 * of the next page.
 */
public class MessagesInfos {
    private Long mId;
    private String title;
    private String content;
    private String sendTime;
    private int isRead;

    public Long getmId() {
        return mId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
