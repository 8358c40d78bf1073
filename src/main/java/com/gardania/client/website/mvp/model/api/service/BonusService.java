/*
 * Retrofit interface with one call that posts a help-bonus request. It sends the session token as
 * a query parameter and returns the raw Response around a BaseResponse.
 */
package com.gardania.client.website.mvp.model.api.service;

import com.gardania.client.website.mvp.model.entity.BaseResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BonusService {

    /**
     * 优惠申请
     * @param token
     * @return
     */
    @POST("session/helpbonus/member/help-bonus")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Object>>> helpBonus(@Query("token") String token);
}
