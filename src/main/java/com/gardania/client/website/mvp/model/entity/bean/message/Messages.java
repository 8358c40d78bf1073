package com.gardania.client.website.mvp.model.entity.bean.message;

/**
 * A count: new messages, or feedbacks still being verified.
 */
public class Messages {
    private int count;

    public int getCount() {
        return count;
    }
}
