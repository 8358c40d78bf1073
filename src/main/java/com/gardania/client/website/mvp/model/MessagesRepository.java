/*
 * Data access for the message features. Each method asks the repository manager for a
 * MessageService proxy and returns its Observable unchanged, so no request is sent until the
 * caller subscribes. Results are typed as Response, so HTTP error statuses arrive as values to
 * inspect rather than as stream errors.
 */
package com.gardania.client.website.mvp.model;

import com.gardania.client.website.mvp.model.api.service.MessageService;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.message.MessageObj;
import com.gardania.client.website.mvp.model.entity.bean.message.Messages;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import retrofit2.Response;

public class MessagesRepository implements IModel {
    /**
     * Set once at construction and used on every call; the class holds nothing else, so onDestroy
     * has nothing to release.
     */
    private IRepositoryManager mManager;

    public MessagesRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    @Override
    public void onDestroy() {
    }


    /**
     * inbox and outbox take the same arguments (token, lastTime, pageSize) and return the same
     * MessageObj page type.
     */
    public Observable<Response<BaseResponse<MessageObj>>> inbox(String token, String lastTime, int pageSize) {
        return mManager.createRetrofitService(MessageService.class).inbox(token,lastTime,pageSize);
    }
    public Observable<Response<BaseResponse<MessageObj>>> outbox(String token, String lastTime, int pageSize) {
        return mManager.createRetrofitService(MessageService.class).outbox(token,lastTime,pageSize);
    }
    public Observable<Response<BaseResponse<Object>>> writeMessage(String token, String title, String content) {
        return mManager.createRetrofitService(MessageService.class).writeMessage(token,title,content);
    }
    public Observable<Response<BaseResponse<Messages>>> messageCount(String token) {
        return mManager.createRetrofitService(MessageService.class).messageCount(token);
    }
    /**
     * The message id is a long here, and the reply body is an untyped Object.
     */
    public Observable<Response<BaseResponse<Object>>> read(String token, long messageId) {
        return mManager.createRetrofitService(MessageService.class).read(token,messageId);
    }
}
