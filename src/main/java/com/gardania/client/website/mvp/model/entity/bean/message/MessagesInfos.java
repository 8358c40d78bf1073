package com.gardania.client.website.mvp.model.entity.bean.message;

/**
 * One message of the inbox or the outbox.
 */
public class MessagesInfos {
    private Long mId;
    private String title;
    private String content;
    private String sendTime;// also the cursor of the next page
    private int isRead;// 1 = 未读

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
}
