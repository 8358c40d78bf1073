/*
 * Retrofit interface for the account message box: paging the inbox and outbox, writing a message,
 * marking one read and counting unread ones. Every call is a POST routed by the APP_DOMAIN_NAME
 * Domain-Name header and carries the session token as a query parameter. Each emits the raw
 * Retrofit Response wrapping a BaseResponse, so callers can check the HTTP status before reading
 * the body.
 */
package com.gardania.client.website.mvp.model.api.service;

import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.message.MessageObj;
import com.gardania.client.website.mvp.model.entity.bean.message.Messages;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageService {

    /**
     * 消息收件箱
     * @param lastTime
     * @param pageSize
     * @return
     */
    @POST("session/message/accountMessage/inbox")
    @FormUrlEncoded
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<MessageObj>>> inbox(@Query("token") String token,@Field("startTime") String lastTime, @Field("pageSize") int pageSize);

    /**
     * 消息发件箱
     * @param lastTime
     * @param length
     * @return
     */
    @POST("session/message/accountMessage/outbox")
    @FormUrlEncoded
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<MessageObj>>> outbox(@Query("token") String token,@Field("startTime") String lastTime,@Field("pageSize") int length);

    /**
     * 提交发送消息
     * @param title
     * @return
     */
    @POST("session/message/accountMessage/write")
    @FormUrlEncoded
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Object>>> writeMessage(@Query("token") String token,@Field("title") String title,@Field("content") String content);


    /**
     * 添加到已读消息
     * @param messageId
     * @return
     */
    @POST("session/message/accountMessage/read")
    @FormUrlEncoded
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Object>>> read(@Query("token") String token, @Field("messageId") long messageId);

    /**
     * 获取未读消息
     * @return
     */
    @POST("session/message/accountMessage/getNewMessageCount")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Messages>>> messageCount(@Query("token") String token);

}
