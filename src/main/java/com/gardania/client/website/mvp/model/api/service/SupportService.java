/*
 * Retrofit interface with two GETs that take no parameters and send no token, both on the
 * APP_DOMAIN_NAME domain. supportOtherSettings returns its data as a raw String, while csInfo
 * returns a parsed CSInfo object.
 */
package com.gardania.client.website.mvp.model.api.service;

import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.support.CSInfo;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface SupportService {

    /**
     * 咨询帮助
     * @return
     */
    @GET("rest/api/otherSetting")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<String>>> supportOtherSettings();

    /**
     * 在线客服
     * @return
     */
    @GET("rest/api/csInfo")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<CSInfo>>> csInfo();
}
