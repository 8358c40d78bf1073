/*
 * Gathers the remaining home and site calls behind one IModel. They are spread over SiteService,
 * SupportService, BonusService, UserService and MessageService. Every method builds the service it
 * needs from the repository manager and returns that Observable, so nothing runs until
 * subscription. indexSliderJson is the only method that computes an argument instead of passing
 * its inputs through. Most results are a Response of BaseResponse, but checkUpdate returns the
 * bare body and loginV4Token skips the envelope.
 */
package com.gardania.client.website.mvp.model;

import com.example.basecomponent.base.Api.router.BaseRouter;
import com.example.electronicsports.model.GetV4TokenEntity;
import com.example.electronicsports.model.SiteNotice;
import com.gardania.client.website.mvp.model.api.service.BonusService;
import com.gardania.client.website.mvp.model.api.service.MessageService;
import com.gardania.client.website.mvp.model.api.service.SiteService;
import com.gardania.client.website.mvp.model.api.service.SupportService;
import com.gardania.client.website.mvp.model.api.service.UserService;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.message.Messages;
import com.gardania.client.website.mvp.model.entity.bean.site.ActiveSECScs;
import com.gardania.client.website.mvp.model.entity.bean.site.CheckVersionResult;
import com.gardania.client.website.mvp.model.entity.bean.site.GameInfo;
import com.gardania.client.website.mvp.model.entity.bean.site.Platform;
import com.gardania.client.website.mvp.model.entity.bean.site.SitePic;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
import com.gardania.client.website.mvp.model.entity.bean.user.Profile.UserProfile;
import com.gardania.client.website.mvp.model.entity.bean.user.Vip;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import retrofit2.Response;

public class OthersRepository implements IModel {
    /**
     * A service proxy is requested from this manager on each call rather than stored in a field.
     */
    private IRepositoryManager mManager;

    public OthersRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    @Override
    public void onDestroy() {
    }

    public Observable<Response<BaseResponse<Integer>>> loadSport(String token) {
        // The body is a bare Integer inside the BaseResponse envelope.
        return mManager.createRetrofitService(SiteService.class).loadSport(token);
    }
    /**
     * The argument order differs between these esport calls (gameId first here, platform first in
     * iaEsport); each one follows its service method.
     */
    public Observable<Response<BaseResponse<String>>> esport(int gameId,String token) {
        return mManager.createRetrofitService(SiteService.class).esport(gameId,token);
    }
    public Observable<Response<BaseResponse<String>>> iaEsport(String platform,String way,String token) {
        return mManager.createRetrofitService(SiteService.class).iaEsport(platform,way,token);
    }
    public Observable<Response<BaseResponse<String>>> esportUrl(String platform,String way,String channel,String token) {
        // Takes the same arguments as iaEsport plus a channel, placed before the token.
        return mManager.createRetrofitService(SiteService.class).esportUrl(platform,way,channel,token);
    }

    public Observable<Response<BaseResponse<SitePic>>> indexSliderJson() {
        // The line flag is read when the request is built: 2 when BaseRouter reports the global
        // line, 1 otherwise. A later switch of line only takes effect on the next call.
        return mManager.createRetrofitService(SiteService.class).indexSliderJson(BaseRouter.getInstance().isGlobalLine() ? 2 : 1);
    }
    public Observable<Response<BaseResponse<List<SiteNotice>>>> getNotice() {
        // No token is sent; the same holds for queryActiveSEC, supportOtherSettings and platform.
        return mManager.createRetrofitService(SiteService.class).getNotice();
    }
    public Observable<Response<BaseResponse<List<ActiveSECScs>>>> queryActiveSEC() {
        return mManager.createRetrofitService(SiteService.class).queryActiveSEC();

    }

    public Observable<Response<BaseResponse<String>>> supportOtherSettings() {
        return mManager.createRetrofitService(SupportService.class).supportOtherSettings();
    }

    public Observable<Response<BaseResponse<String>>> hotPromotions(String token) {
        return mManager.createRetrofitService(SiteService.class).hotPromotions(token);
    }

    public Observable<Response<BaseResponse<Object>>> helpBonus(String token) {
        return mManager.createRetrofitService(BonusService.class).helpBonus(token);
    }

    public Observable<Response<BaseResponse<List<Platform>>>> platform() {
        return mManager.createRetrofitService(SiteService.class).platform();
    }

    public Observable<Response<BaseResponse<List<GameInfo>>>> games(int gamePlatform, int platformId) {
        // Both ids are ints, so swapping them still compiles but requests a different set of
        // games.
        return mManager.createRetrofitService(SiteService.class).games(gamePlatform,platformId);
    }

    public Observable<Response<BaseResponse<Balance>>> balanceMain(String token) {
        return mManager.createRetrofitService(UserService.class).balanceMain(token);
    }

    public Observable<Response<BaseResponse<Messages>>> messageCount(String token) {
        // Makes the same MessageService call as MessagesRepository.messageCount.
        return mManager.createRetrofitService(MessageService.class).messageCount(token);
    }
    public Observable<CheckVersionResult> checkUpdate(String os, String version) {
        // Because there is no Response wrapper, an HTTP error status surfaces as an error in the
        // Observable instead of a value to inspect.
        return mManager.createRetrofitService(SiteService.class).checkUpdate(os,version);
    }

    /**
     * The token entity comes in a Response without the BaseResponse envelope. The token and the
     * launch id are passed through unchanged.
     */
    public Observable<Response<GetV4TokenEntity>> loginV4Token(String token ,String launchId) {
        // The repository method name differs from the service method: loginV4Token calls
        // getV4Token.
        return mManager.createRetrofitService(UserService.class).getV4Token(token,launchId);
    }

    public Observable<Response<BaseResponse<Vip>>> getMemberInfo(String token) {
        return mManager.createRetrofitService(UserService.class).getMemberInfo(token);
    }

    public Observable<Response<BaseResponse<String>>> getHomePormotionUrl() {
        return mManager.createRetrofitService(UserService.class).getHomePormotionUrl();
    }

    public Observable<Response<BaseResponse<UserProfile>>> getUserPersonalInfo(String token) {
        // The method is backed by the memberDetails service call, and the body is a UserProfile.
        return mManager.createRetrofitService(UserService.class).memberDetails(token);
    }

}
