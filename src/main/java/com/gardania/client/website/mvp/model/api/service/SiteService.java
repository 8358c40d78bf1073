/*
 * Retrofit interface for site-level data: notices, slider images, platforms and their games,
 * promotions, sport and esport entry points, the version check and the active esports event list.
 * queryActiveSEC is the only method routed by the APP_EVENT_NAME Domain-Name header; the others
 * use APP_DOMAIN_NAME. Most methods wrap the body in Response and BaseResponse.
 */
package com.gardania.client.website.mvp.model.api.service;

import com.example.electronicsports.model.SiteNotice;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.site.ActiveSECScs;
import com.gardania.client.website.mvp.model.entity.bean.site.CheckVersionResult;
import com.gardania.client.website.mvp.model.entity.bean.site.GameInfo;
import com.gardania.client.website.mvp.model.entity.bean.site.Platform;
import com.gardania.client.website.mvp.model.entity.bean.site.SitePic;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SiteService {

    /**
     * 获取公告
     *
     * @return
     */
    @GET("notice/init")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<List<SiteNotice>>>> getNotice();

    /**
     * 获取轮播图
     *
     * @return
     */
    @GET("rest/api/indexSilderJson")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<SitePic>>> indexSliderJson(@Query("index") int index);


    /**
     * 平台
     *
     * @return
     */
    @GET("rest/api/platforms")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<List<Platform>>>> platform();


    /**
     * 游戏
     *
     * @param platformId
     * @return
     */
    @GET("rest/api/games")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<List<GameInfo>>>> games(@Query("gamePlatform") int gamePlatform, @Query("platformId") int platformId);

    /**
     * 体育url
     *
     * @return
     */
    @GET("rest/api/platforms/XJ")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Integer>>> loadSport(@Query("token") String token);

    /**
     * 版本检查
     */
    @GET("rest/update/check")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<CheckVersionResult> checkUpdate(@Query("os") String os, @Query("version") String version);

    /**
     * 活动列表
     *
     * @return
     */
    @GET("rest/api/hotPromotions")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<String>>> hotPromotions(@Query("token") String token);

    /**
     * 电子
     *
     * @param token
     * @return
     */
    @POST("esportIndex")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<String>>> esport(@Query("gameId") int gameId, @Query("token") String token);

    /**
     * 电子url
     *
     * @param token
     * @return
     */
    @POST("sportIndex")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<String>>> esportUrl(@Query("platform") String platform, @Query("way") String way, @Query("channel") String channel, @Query("token") String token);

    /**
     * Iae电子url
     *
     * @param token
     * @return
     */
    @POST("esportIndex")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<String>>> iaEsport(@Query("platform") String platform, @Query("way") String way, @Query("token") String token);

    /**
     * 电竞赛事列表
     *
     * @return
     */
    @GET("queryActiveSEC")
    @Headers({"Domain-Name: APP_EVENT_NAME"})
    Observable<Response<BaseResponse<List<ActiveSECScs>>>> queryActiveSEC();
}
