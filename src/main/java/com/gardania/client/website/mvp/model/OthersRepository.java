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

/**
 * Home-page and site-wide calls spread across SiteService, SupportService, BonusService,
 * UserService and MessageService.
 */
public class OthersRepository implements IModel {
    private IRepositoryManager mManager;

    public OthersRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    @Override
    public void onDestroy() {
    }

    public Observable<Response<BaseResponse<Integer>>> loadSport(String platform) {
        return mManager.createRetrofitService(SiteService.class).loadSport(platform);
    }
    /**
     * The argument order differs between these esport calls (esportType first here, platform first
     * in iaEsport); each one follows its service method.
     */
    public Observable<Response<BaseResponse<String>>> esport(int esportType,String platform) {
        return mManager.createRetrofitService(SiteService.class).esport(esportType,platform);
    }
    public Observable<Response<BaseResponse<String>>> iaEsport(String platform,String esportType,String gameId) {
        return mManager.createRetrofitService(SiteService.class).iaEsport(platform,esportType,gameId);
    }
    public Observable<Response<BaseResponse<String>>> esportUrl(String token,String esportType,String mid,String version) {
        return mManager.createRetrofitService(SiteService.class).esportUrl(token,esportType,mid,version);
    }

    public Observable<Response<BaseResponse<SitePic>>> indexSliderJson() {
        // The line type is read on each call: 2 on the global line, otherwise 1.
        // PromotionPageAllApi uses the same mapping.
        return mManager.createRetrofitService(SiteService.class).indexSliderJson(BaseRouter.getInstance().isGlobalLine() ? 2 : 1);
    }
    public Observable<Response<BaseResponse<List<SiteNotice>>>> getNotice() {
        return mManager.createRetrofitService(SiteService.class).getNotice();
    }
    public Observable<Response<BaseResponse<List<ActiveSECScs>>>> queryActiveSEC() {
        return mManager.createRetrofitService(SiteService.class).queryActiveSEC();

    }

    public Observable<Response<BaseResponse<String>>> supportOtherSettings() {
        return mManager.createRetrofitService(SupportService.class).supportOtherSettings();
    }

    public Observable<Response<BaseResponse<String>>> hotPromotions(String platform) {
        return mManager.createRetrofitService(SiteService.class).hotPromotions(platform);
    }

    public Observable<Response<BaseResponse<Object>>> helpBonus(String token) {
        return mManager.createRetrofitService(BonusService.class).helpBonus(token);
    }

    public Observable<Response<BaseResponse<List<Platform>>>> platform() {
        return mManager.createRetrofitService(SiteService.class).platform();
    }

    public Observable<Response<BaseResponse<List<GameInfo>>>> games(int page, int pageSize) {
        return mManager.createRetrofitService(SiteService.class).games(page,pageSize);
    }

    /**
     * This is the same endpoint as ShoppeRepository.balanceMain.
     */
    public Observable<Response<BaseResponse<Balance>>> balanceMain(String platform) {
        return mManager.createRetrofitService(UserService.class).balanceMain(platform);
    }

    public Observable<Response<BaseResponse<Messages>>> messageCount(String platform) {
        return mManager.createRetrofitService(MessageService.class).messageCount(platform);
    }
    /**
     * The result is not wrapped in Response or BaseResponse, so the HTTP status is not visible
     * here. Non-2xx replies arrive as onError.
     */
    public Observable<CheckVersionResult> checkUpdate(String platform, String appId) {
        return mManager.createRetrofitService(SiteService.class).checkUpdate(platform,appId);
    }

    /**
     * The token entity comes in a Response without the BaseResponse envelope. The user name and
     * password are passed through unchanged.
     */
    public Observable<Response<GetV4TokenEntity>> loginV4Token(String userName ,String pwd) {
        return mManager.createRetrofitService(UserService.class).getV4Token(userName,pwd);
    }

    public Observable<Response<BaseResponse<Vip>>> getMemberInfo(String platform) {
        return mManager.createRetrofitService(UserService.class).getMemberInfo(platform);
    }

    public Observable<Response<BaseResponse<String>>> getHomePormotionUrl() {
        return mManager.createRetrofitService(UserService.class).getHomePormotionUrl();
    }

    /**
     * This calls the service method memberDetails, which has a different name from this method.
     */
    public Observable<Response<BaseResponse<UserProfile>>> getUserPersonalInfo(String platform) {
        return mManager.createRetrofitService(UserService.class).memberDetails(platform);
    }

}
