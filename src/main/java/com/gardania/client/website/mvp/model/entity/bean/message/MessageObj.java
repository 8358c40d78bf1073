package com.gardania.client.website.mvp.model.entity.bean.message;

import java.util.List;

/**
 * One page of the inbox or the outbox.
 */
public class MessageObj {
    private List<MessagesInfos> data;

    public List<MessagesInfos> getData() {
        return data;
    }
}
