package com.example.electronicsports;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.electronicsports.custom.viewholder.data.PlacementSuccess;
import com.example.electronicsports.model.AddVirtualParamsModel;
import com.example.electronicsports.model.BetPlacement;
import com.example.electronicsports.model.DepositRecord;
import com.example.electronicsports.model.ExchangeRecord;
import com.example.electronicsports.model.HelpBonusRecord;
import com.example.electronicsports.model.ImgCode;
import com.example.electronicsports.model.MessageObj;
import com.example.electronicsports.model.PrivilegeRecord;
import com.example.electronicsports.model.RegUserBody;
import com.example.electronicsports.model.ReminderParams;
import com.example.electronicsports.model.SingleTicket;
import com.example.electronicsports.model.SiteNotice;
import com.example.electronicsports.model.TransferRecord;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.model.WithdrawRecord;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service behind every Api class of the module. The return type follows the Api's base:
 * Observable<String> for BaseApiString (the caller parses the body), Observable<BaseResultEntity<T>>
 * for BaseApi (the base hands data on), Observable<Response<ResponseBody>> for BaseApi_response.
 * The host comes from the Api (setBaseUrl), the site's member host when it sets none. The V4 odds
 * calls (api/v4/...) carry the "Token ..." value as the Authorization header; the site's calls send
 * the login token as a query or form field.
 */
public interface HttpPostService {

    //---------------------------------------------- 会员 ----------------------------------------------

    //登录接口
    @FormUrlEncoded
    @POST("member/login")
    Observable<BaseResultEntity<UserInfoEntity>> login(
            @Field("loginType") String loginType,
            @Field("loginName") String loginName,
            @Field("password") String password,
            @Field("loginUrl") String loginUrl,
            @Field("activeDevice") String activeDevice,
            @Field("activeSystem") String activeSystem,
            @Field("activeImei") String activeImei,
            @Field("way") String way,
            @Field("validatorCode") String validatorCode,
            @Field("validatorId") String validatorId,
            @Field("type") String type,
            @Field("autoLogin") Boolean autoLogin,
            @Field("appVersion") String appVersion,
            @Field("geetest_challenge") String geetest_challenge,
            @Field("geetest_seccode") String geetest_seccode,
            @Field("geetest_validate") String geetest_validate);

    //注册
    @POST("member")
    Observable<String> regUser(@Body RegUserBody regUserBody);

    //注册手机验证码
    @GET("member/getRegVVerficationCode")
    Observable<String> regVerifyPhone(@Query("phone") String phone,
                                      @Query("geetest_challenge") String geetest_challenge,
                                      @Query("geetest_seccode") String geetest_seccode,
                                      @Query("geetest_validate") String geetest_validate);

    //用户数据
    @GET("session/member")
    Observable<String> getUserInfo(@Query("token") String token);

    //登出接口
    @GET("session/member/logout")
    Observable<String> logout(@Query("token") String token);

    //检测用户是否在线
    @GET("member/checkLoginStatus")
    Observable<String> checkLoginStatus(@Query("token") String token);

    //电竞token
    @GET("esports/token/")
    Observable<Response<ResponseBody>> getV4Token(@Query("token") String token,
                                                  @Query("launch_id") String launch_id);

    //电竞登录奖励，activeImei为设备码
    @FormUrlEncoded
    @POST("session/esport/loginBonus")
    Observable<String> getESBouns(@Field("activeImei") String activeImei,
                                  @Field("token") String token);

    //图片验证码
    @GET("member/verificationCode")
    Observable<BaseResultEntity<ImgCode>> verificationCode();

    //找回密码验证码，邮箱或手机二选一
    @GET("member/getForgetPasswordCode")
    Observable<String> getForgetPasswordCode(@Query("loginName") String loginName,
                                             @Query("phone") String phone,
                                             @Query("email") String email);

    //找回密码
    @GET("/member/updatePasswordByCode")
    Observable<String> forgotPassword(@Query("loginName") String loginName,
                                      @Query("code") String code,
                                      @Query("codeId") String codeId,
                                      @Query("password") String password,
                                      @Query("plainPassword") String plainPassword);

    //通过邮箱找回密码
    @GET("member/forget/password/email")
    Observable<String> forgotPasswordEmail(@Query("mail") String mail,
                                           @Query("validCode") String validCode,
                                           @Query("password") String password,
                                           @Query("plainPassword") String plainPassword);

    //通过手机找回密码
    @GET("member/forget/password/phone")
    Observable<String> forgotPasswordPhone(@Query("phone") String phone,
                                           @Query("validCode") String validCode,
                                           @Query("password") String password,
                                           @Query("plainPassword") String plainPassword);

    //修改密码
    @FormUrlEncoded
    @POST("session/member/password")
    Observable<String> changePassword(@Field("oldPassword") String oldPassword,
                                      @Field("password") String password,
                                      @Field("plainPassword") String plainPassword,
                                      @Field("token") String token);

    //修改个人信息验证码
    @GET("/session/member/getTelephoneVerficationCode")
    Observable<String> updatePersonalInfoSendCode(@Query("token") String token,
                                                  @Query("telephone") String telephone);

    //修改个人信息
    @FormUrlEncoded
    @POST("/session/member/modifyMemberInfo")
    Observable<String> updatePersonalInfoSubmit(@Field("token") String token,
                                                @Field("realName") String realName,
                                                @Field("birthday") String birthday,
                                                @Field("telephone") String telephone,
                                                @Field("validCode") String validCode,
                                                @Field("validCodeKey") String validCodeKey);

    //发送手机验证码
    @GET("session/message/accountMessage/sendVerificationCode")
    Observable<String> sendVerificationCode(@Query("token") String token);

    //校验手机验证码
    @FormUrlEncoded
    @POST("session/message/accountMessage/checkSendVerificationCode")
    Observable<String> checkSendVerificationCode(@Field("token") String token,
                                                 @Field("smsCode") String smsCode);

    //发送邮箱验证码
    @FormUrlEncoded
    @POST("session/message/accountMessage/createEmailValidCode")
    Observable<String> createEmailValidCode(@Field("token") String token);

    //提交邮箱验证码
    @FormUrlEncoded
    @POST("session/message/accountMessage/submitEmailVaildate")
    Observable<String> submitEmailValidate(@Field("token") String token,
                                           @Field("emailCode") String emailCode);

    //---------------------------------------------- 钱包 ----------------------------------------------

    //中心钱包余额
    @GET("session/balance/main")
    Observable<String> balanceMain(@Query("token") String token);

    //平台钱包余额
    @GET("/session/balance/{type}")
    Observable<String> balance(@Path("type") String type,
                               @Query("token") String token);

    //转入平台
    @FormUrlEncoded
    @POST("/session/balance/deposit/{platType}/{money}/PHONE")
    Observable<String> deposit(@Path("platType") String platType,
                               @Path("money") int money,
                               @Field("token") String token);

    //转出平台
    @FormUrlEncoded
    @POST("/session/balance/withdrawals/{platType}/{money}/PHONE")
    Observable<String> withdrawal(@Path("platType") String platType,
                                  @Path("money") int money,
                                  @Field("token") String token);

    //取款
    @FormUrlEncoded
    @POST("/session/balance/withdrawals")
    Observable<String> withdrawals(@Field("amount") int amount,
                                   @Field("cardId") int cardId,
                                   @Field("osname") String osname,
                                   @Field("token") String token);

    //获取提现额度
    @GET("session/record/withdrawalLowerAndLimit")
    Observable<String> withdrawalLowerAndLimit(@Query("token") String token);

    //乐活币兑换
    @FormUrlEncoded
    @POST("session/lhb/transfer")
    Observable<String> lhbTransferAmount(@Field("token") String token,
                                         @Field("transferNumber") int transferNumber);

    //银行卡列表
    @GET("session/bankcard/use")
    Observable<String> getBankCard(@Query("token") String token);

    //可绑定银行列表
    @GET("session/bank")
    Observable<String> bankList(@Query("token") String token);

    //可绑定虚拟币列表
    @GET("session/bank/getDigitalCurrency")
    Observable<String> virtualList(@Query("token") String token);

    //获取绑定银行卡验证码
    @GET("session/bankcard/getBindCardCode")
    Observable<String> addBankSendCode(@Query("token") String token);

    //添加银行卡
    @FormUrlEncoded
    @POST("session/bankcard")
    Observable<String> bankCard(@Field("token") String token,
                                @Field("cardNum") String cardNum,
                                @Field("cmbAddr") String cmbAddr,
                                @Field("bankId") int bankId,
                                @Field("bankAccount") String bankAccount,
                                @Field("code") String code,
                                @Field("codeId") String codeId,
                                @Field("phone") String phone);

    //添加虚拟币钱包
    @POST("session/bankcard/digitalCurrency")
    Observable<String> addVirtualAccount(@Body AddVirtualParamsModel addVirtualParamsModel);

    //删除银行卡
    @GET("session/bankcard/{id}/noCardNum")
    Observable<String> dropBankCard(@Path("id") int id,
                                    @Query("token") String token);

    //---------------------------------------------- 记录 ----------------------------------------------

    //充值记录
    @GET("session/record/deposit")
    Observable<BaseResultEntity<List<DepositRecord>>> depositRecord(@Query("lastTime") String lastTime,
                                                                    @Query("length") int length,
                                                                    @Query("token") String token);

    //提款记录
    @GET("session/record/withdrawals")
    Observable<BaseResultEntity<List<WithdrawRecord>>> withdrawRecord(@Query("lastTime") String lastTime,
                                                                      @Query("length") int length,
                                                                      @Query("token") String token);

    //转账记录
    @GET("session/record/transfer")
    Observable<BaseResultEntity<List<TransferRecord>>> transferRecord(@Query("lastTime") String lastTime,
                                                                      @Query("length") int length,
                                                                      @Query("token") String token);

    //优惠记录
    @GET("session/record/privilege")
    Observable<BaseResultEntity<List<PrivilegeRecord>>> privilegeRecord(@Query("lastTime") String lastTime,
                                                                        @Query("length") int length,
                                                                        @Query("token") String token);

    //兑换记录
    @GET("session/record/exchange")
    Observable<BaseResultEntity<List<ExchangeRecord>>> exchangeRecord(@Query("lastTime") String lastTime,
                                                                      @Query("length") int length,
                                                                      @Query("token") String token);

    //助力金记录
    @GET("session/record/helpBonus")
    Observable<BaseResultEntity<List<HelpBonusRecord>>> helpBonusRecord(@Query("lastTime") String lastTime,
                                                                        @Query("length") int length,
                                                                        @Query("token") String token);

    //乐活币兑换记录
    @GET("session/record/lhbTransfer")
    Observable<String> lhbTransfer(@Query("lastTime") String lastTime,
                                   @Query("length") int length,
                                   @Query("token") String token);

    //审核中的催单数
    @GET("session/getVerifyingFeedbackCount")
    Observable<String> verifyingFeedbackCount(@Query("token") String token,
                                              @Query("type") String type);

    //催单截图上传
    @Multipart
    @POST("upload")
    Observable<String> uploadImage(@Part List<MultipartBody.Part> parts);

    //提交催单
    @POST("session/feedback/reminder")
    Observable<String> submitReminder(@Body ReminderParams reminderParams);

    //---------------------------------------------- 消息 ----------------------------------------------

    //消息收件箱
    @FormUrlEncoded
    @POST("session/message/accountMessage/inbox")
    Observable<BaseResultEntity<MessageObj>> inbox(@Query("token") String token,
                                                   @Field("startTime") String startTime,
                                                   @Field("pageSize") int pageSize);

    //消息发件箱
    @FormUrlEncoded
    @POST("session/message/accountMessage/outbox")
    Observable<BaseResultEntity<MessageObj>> outbox(@Query("token") String token,
                                                    @Field("startTime") String startTime,
                                                    @Field("pageSize") int pageSize);

    //添加到已读消息
    @FormUrlEncoded
    @POST("session/message/accountMessage/read")
    Observable<String> readMessage(@Query("token") String token,
                                   @Field("messageId") Long messageId);

    //提交发送消息
    @FormUrlEncoded
    @POST("session/message/accountMessage/write")
    Observable<String> writeMessage(@Query("token") String token,
                                    @Field("title") String title,
                                    @Field("content") String content);

    //---------------------------------------------- 站点 ----------------------------------------------

    //版本检查
    @GET("rest/update/check")
    Observable<String> checkUpdate(@Query("os") String os, @Query("version") String version);

    //获取公告
    @GET("notice/init")
    Observable<BaseResultEntity<List<SiteNotice>>> getNotice();

    //活动列表
    @GET("rest/api/hotPromotions")
    Observable<BaseResultEntity<String>> hotPromotions(@Query("token") String token);

    //优惠申请
    @POST("session/helpbonus/member/help-bonus")
    Observable<String> helpBonus(@Query("token") String token);

    //优惠、VIP页面地址，type 1国内线路 2国际线路
    @GET("rest/api/promotionPage")
    Observable<String> promotionPage(@Query("type") int type);

    //首页活动弹窗地址
    @GET("/rest/api/getIndexH5Popup")
    Observable<String> getPromotionUrl();

    //Dota2宝箱开启状态
    @GET("session/dota2Box/openState")
    Observable<String> dota2BoxOpenState(@Query("token") String token);

    //咨询帮助
    @GET("rest/api/otherSetting")
    Observable<BaseResultEntity<String>> supportOtherSettings();

    //收银台网络检测
    @GET("/member/ping")
    Observable<BaseResultEntity<Object>> checkCashierNet();

    //网络检测
    @GET("/member/ping")
    Observable<BaseResultEntity<Object>> checkRestNet();

    //---------------------------------------------- 电竞V4 ----------------------------------------------

    //游戏列表（带赛事数）
    @GET("api/v4/games")
    Observable<String> getGames(@Header("Authorization") String authorization,
                                @Query("lang") String lang,
                                @Query("date") String date,
                                @Query("timing") String timing,
                                @Query("combo") boolean combo);

    //冠军盘游戏列表
    @GET("api/v4/games")
    Observable<String> getGamesChampion(@Header("Authorization") String authorization,
                                        @Query("lang") String lang,
                                        @Query("date") String date,
                                        @Query("outright") boolean outright);

    //早盘日期列表
    @GET("api/v4/dates")
    Observable<String> getDateList(@Header("Authorization") String authorization);

    //赛事列表
    @GET("api/v4/matches")
    Observable<String> getMatchList(@Query("game_id") String game_id,
                                    @Query("date") String date,
                                    @Query("timing") String timing,
                                    @Header("Authorization") String authorization,
                                    @Query("combo") boolean combo,
                                    @Query("today") boolean today);

    //单场赛事盘口
    @GET("api/v4/matches")
    Observable<String> getMatchListforEventid(@Query("timing") String timing,
                                              @Header("Authorization") String authorization,
                                              @Query("event_id") String event_id,
                                              @Query("market_option") String market_option,
                                              @Query("map_option") String map_option,
                                              @Query("combo") boolean combo);

    //冠军盘列表
    @GET("api/v4/matches")
    Observable<String> getChampionMatchList(@Header("Authorization") String authorization,
                                            @Query("outright") boolean outright);

    //单场冠军盘
    @GET("api/v4/matches")
    Observable<String> getMatchChampionforEventid(@Query("outright") boolean outright,
                                                  @Query("event_id") String event_id,
                                                  @Header("Authorization") String authorization);

    //赛果列表
    @GET("api/v4/results")
    Observable<String> getMatchResult(@Header("Authorization") String authorization,
                                      @Query("game_id") String game_id,
                                      @Query("date") String date);

    //单场赛果（event_id, date, market_option, map_option）
    @GET("api/v4/results")
    Observable<String> getMatchDesignatedBureauResult(@Header("Authorization") String authorization,
                                                      @QueryMap Map<String, String> params);

    //赛事公告
    @GET("api/v4/notifications")
    Observable<String> notifications();

    //电竞钱包
    @GET("api/v4/wallet")
    Observable<String> getWallet(@Header("Authorization") String authorization);

    //注单，type current/history，digest all/today/yesterday/rest
    @GET("api/v4/transactions")
    Observable<String> getTransactions(@Header("Authorization") String authorization,
                                       @Query("type") String type,
                                       @Query("digest") String digest);

    //单注投注
    @POST("api/v4/bets/single")
    Observable<String> postSingleBet(@HeaderMap Map<String, String> headers,
                                     @Body SingleTicket singleTicket);

    //串关投注
    @POST("api/v4/bets/combo")
    Observable<String> postComboBet(@HeaderMap Map<String, String> headers,
                                    @Body SingleTicket singleTicket);

    //---------------------------------------------- 电竞旧版 ----------------------------------------------

    //游戏列表
    @GET("games/")
    Observable<String> getGameList(@Query("timing") String timing);

    //赛事列表
    @GET("matches/")
    Observable<String> getGameInPlay(@Query("timing") String timing,
                                     @Query("market_option") String market_option);

    //按游戏的赛事列表
    @GET("matches/")
    Observable<String> matchDetail(@Query("timing") String timing,
                                   @Query("market_option") String market_option,
                                   @Query("game_id") int game_id);

    //单场赛事
    @GET("matches/{id}/")
    Observable<String> getSingleMatchDetail(@Path("id") int id);

    //单场赛事盘口
    @GET("matches/{event_id}/odds/")
    Observable<String> getSingleMatchDetailInfo(@Path("event_id") int event_id,
                                                @Query("market_option") String market_option,
                                                @Query("map_option") String map_option);

    //单场赛果
    @GET("results/{id}/")
    Observable<String> getGameSingleResult(@Path("id") int id);

    //单场赛果盘口
    @GET("results/{event_id}/odds/")
    Observable<String> getSingleMatchDetailInfoResult(@Path("event_id") int event_id,
                                                      @Query("market_option") String market_option,
                                                      @Query("map_option") String map_option);

    //冠军盘
    @GET("outrights/")
    Observable<String> getChampionTray();

    //单注投注
    @POST("bets/")
    Observable<Response<PlacementSuccess>> betPlacement(@HeaderMap Map<String, String> headers,
                                                       @Body BetPlacement betPlacement);

    //串关投注
    @POST("bets/combo/")
    Observable<Response<ResponseBody>> betComboPlacement(@HeaderMap Map<String, String> headers,
                                                         @Body List<BetPlacement> betPlacements);
}
