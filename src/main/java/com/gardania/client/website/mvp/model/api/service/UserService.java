/*
 * Declares the HTTP endpoints the app calls for account work: login and logout, session checks,
 * registration and password recovery, profile edits, bank cards, balances, deposits, withdrawals,
 * transfers, messages and network pings. Retrofit turns each annotated method into a request, and
 * the interface holds no state. Most methods pass the session token as a query parameter or form
 * field named token. Every method except checkRouter carries a Domain-Name header whose value is a
 * key such as APP_DOMAIN_NAME, APP_EVENT_NAME or APP_CASHIER_NAME rather than a host. Results
 * arrive as RxJava Observables of Retrofit Response objects, and most of those wrap a BaseResponse
 * envelope.
 */
package com.gardania.client.website.mvp.model.api.service;

import com.example.electronicsports.model.GetV4TokenEntity;
import com.gardania.client.website.mvp.model.GamesPlatformInfoModel;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.ForgetPsdCodeEntity;
import com.gardania.client.website.mvp.model.entity.RegUserBody;
import com.gardania.client.website.mvp.model.entity.bean.message.Messages;
import com.gardania.client.website.mvp.model.entity.bean.record.LhbTransfer;
import com.gardania.client.website.mvp.model.entity.bean.user.AddBankCapchaBean;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
import com.gardania.client.website.mvp.model.entity.bean.user.BankCard;
import com.gardania.client.website.mvp.model.entity.bean.user.BankCards;
import com.gardania.client.website.mvp.model.entity.bean.user.ImgCode;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.model.entity.bean.user.Profile.UserProfile;
import com.gardania.client.website.mvp.model.entity.bean.user.Vip;
import com.gardania.client.website.mvp.model.entity.bean.user.WithdrawalLowerAndLimit;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime. Each returned Observable is cold: nothing is sent
 * until it is subscribed, and every new subscription issues a fresh request. Because the element
 * type is Response rather than the bare body, HTTP error statuses such as 401 or 500 arrive
 * through onNext and must be checked with isSuccessful(). Transport failures still go to onError.
 */
public interface UserService {

    //刷新 VIP会员 数据
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    @GET("/session/vip/getMemberInfo")
    Observable<Response<BaseResponse<Vip>>> getMemberInfo(@Query("token") String token);

    //登录接口
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    @FormUrlEncoded
    @POST("member/login")
    Observable<Response<BaseResponse<LoginInfo>>> login(
            @Field("loginType") String loginType,
            @Field("loginName") String loginName,
            @Field("password") String password,
            @Field("loginUrl") String loginUrl,
            @Field("way") String way,
            @Field("activeDevice") String activeDevice,
            @Field("activeSystem") String activeSystem,
            @Field("activeImei") String activeImei,
            @Field("validatorCode") String validatorCode,
            @Field("validatorId") String validatorId,
            @Field("type") String type,
            @Field("autoLogin") Boolean autoLogin,
            @Field("appVersion") String appVersion,
            @Field("geetest_challenge") String geetest_challenge,
            @Field("geetest_seccode") String geetest_seccode,
            @Field("geetest_validate") String geetest_validate);

    //登出接口
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    @GET("session/member/logout")
    Observable<Response<BaseResponse<List<Object>>>> logout(@Query("token") String token);

    //检测用户是否在线
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    @GET("member/checkLoginStatus")
    Observable<Response<BaseResponse<Object>>> checkLoginStatus(@Query("token") String token);

    /**
     * Takes no token and no parameters. The relative path is appended to the base URL's own path.
     * Paths that start with a slash elsewhere in this interface are instead resolved by Retrofit
     * from the host root.
     */
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    @GET("rest/api/platforms")
    Observable<Response<BaseResponse<List<GamesPlatformInfoModel>>>> transferPlatforms();

    /**
     * All three identifiers are optional query values, and Retrofit leaves out any parameter
     * passed as null. For example, a call with only phone set requests
     * member/getForgetPasswordCode?phone=... and nothing else.
     */
    @GET("member/getForgetPasswordCode")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<ForgetPsdCodeEntity>>>
    getForgetPasswordCode(
            @Query("loginName") String loginName,
            @Query("phone") String phone,
            @Query("email") String email);

    @GET
    Observable<Response<ResponseBody>> checkRouter(@Url String url);

    //找回密码
    @GET("/member/updatePasswordByCode")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Object>>> forgotPassword(
            @Query("loginName") String loginName,
            @Query("code") String code,
            @Query("codeId") String codeId,
            @Query("password") String password,
            @Query("plainPassword") String confirmPassword);

    //通过邮箱找回密码
    @GET("member/forget/password/email")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Object>>> forgotPasswordEmail(
            @Query("loginName") String loginName,
            @Query("mail") String mail,
            @Query("validCode") String validCode,
            @Query("token") String token);

    //通过手机找回密码
    @GET("member/forget/password/phone")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Object>>> forgotPasswordPhone(
            @Query("loginName") String loginName,
            @Query("phone") String phone,
            @Query("validCode") String validCode,
            @Query("token") String token);

    //用户数据
    @GET("session/member")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<UserProfile>>> memberDetails(@Query("token") String token);

    //银行卡列表
    @GET("session/bankcard/use")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<List<BankCard>>>> use(@Query("token") String token);

    //删除银行卡
    @GET("session/bankcard/{id}/noCardNum")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Object>>> dropBankCard(@Path("id") int id,
                                                       @Query("token") String token);
    //可绑定银行列表
    @GET("session/bank")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<BankCards>>> bank(@Query("token") String token);
    //可绑定虚拟币列表
    @GET("session/bank/getDigitalCurrency")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<BankCards>>> virtualDigitalCurrency(@Query("token") String token);
    //获取绑定银行卡验证码
    @GET("session/bankcard/getBindCardCode")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<AddBankCapchaBean>>> addBankSendCode(@Query("token") String token);
    //添加银行卡
    @FormUrlEncoded
    @POST("session/bankcard")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Object>>> bankCard(@Field("token") String token,
                                                        @Field("cardNum") String cardNum,
                                                        @Field("cmbAddr") String cmbAddr,
                                                        @Field("bankId") int bankId,
                                                        @Field("bankAccount") String bankAccount,
                                                        @Field("code") String code,
                                                        @Field("codeId") String codeId,
                                                        @Field("phone") String phone);
    //提现额度
    @GET("/session/balance/{type}")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Balance>>> balance(@Path("type")String type,
                                                        @Query("token") String token);
    //提现额度
    @GET("/session/record/withdrawalLowerAndLimit")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Object>>> withdrawalsLimit(@Query("token") String token);

    /**
     * Needs no session token. The leading slash makes Retrofit resolve this path from the host
     * root, dropping any path segment the base URL has.
     */
    @GET("/rest/api/getIndexH5Popup")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<String>>> getHomePormotionUrl();

    /**
     * Returns the same Balance type as balance(type, token), but this path has no leading slash.
     * The two only reach the same endpoint when the base URL has no path of its own. If the base
     * URL ended in /api/, this call would go to /api/session/balance/main, while balance("main",
     * token) would go to /session/balance/main.
     */
    @GET("session/balance/main")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Balance>>> balanceMain(@Query("token") String token);

    /**
     * RegUserBody goes out as the request body rather than as form fields. It is serialized by
     * whatever converter factory the Retrofit instance was built with, and no token is sent.
     */
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    @POST("member")
    Observable<Response<BaseResponse<Object>>> regUser(@Body RegUserBody regUserBody);

    /**
     * Only the session token is sent; the request carries no destination number or address.
     */
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    @GET("session/message/accountMessage/sendVerificationCode")
    Observable<Response<BaseResponse<Object>>>sendVerificationCode(@Query("token") String token);

    /**
     * The three geetest values are plain query parameters. Passing null for any of them drops it
     * from the URL, so the request still goes out with just the phone.
     */
    @GET("member/getRegVVerficationCode")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<String>>> regVerifyPhone(@Query("phone") String phone,
                                                              @Query("geetest_challenge") String geetest_challenge,
                                                              @Query("geetest_seccode") String geetest_seccode,
                                                              @Query("geetest_validate") String geetest_validate);

    /**
     * 修改个人信息
     */
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    @POST("/session/member/modifyMemberInfo")
    @FormUrlEncoded
    Observable<Response<BaseResponse<Object>>> updatePersonalInfoSubmit(@Field("token")String token,
                                                                        @Field("realName") String realName,
                                                                        @Field("birthday") String birthday,
                                                                        @Field("telephone") String telephone,
                                                                        @Field("validCode") String validCode,
                                                                        @Field("validCodeKey") String validCodeKey);

    /**
     * Sends the telephone number in the query string of a GET. The leading slash makes the path
     * resolve from the host root, like the other slash-prefixed paths.
     */
    @GET("/session/member/getTelephoneVerficationCode")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Object>>> updatePersonalInfoSendCode(@Query("token") String token,
                                                                          @Query("telephone") String telephone);

    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    @POST("session/member/updateMemberInfo")
    Observable<Response<BaseResponse<Object>>> updateMemberInfo(@Query("birthday") String birthday,
                                                                @Query("qqnumber") String qqnumber,
                                                                @Query("realName") String realName,
                                                                @Query("token") String token);

    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    @FormUrlEncoded
    @POST("session/message/accountMessage/submitEmailVaildate")
    Observable<Response<BaseResponse<String>>> submitEmailValidate(
            @Field("token")String token,
            @Field("emailCode")String emailCode);

    /**
     * The token is the only form field, so a null token leaves the form body empty.
     */
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    @FormUrlEncoded
    @POST("session/message/accountMessage/createEmailValidCode")
    Observable<Response<BaseResponse<String>>> createEmailValidCode(@Field("token")String token);


    /**
     * 修改密码
     */
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    @FormUrlEncoded
    @POST("session/member/password")
    Observable<Response<BaseResponse<Object>>> changePassword(
            @Field("oldPassword") String oldPassword,
            @Field("password") String password,
            @Field("plainPassword") String plainPassword,
            @Field("token") String token);

    /**
     * 校验验证码
     */
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    @FormUrlEncoded
    @POST("session/message/accountMessage/checkSendVerificationCode")
    Observable<Response<BaseResponse<Object>>> checkSendVerificationCode(
            @Field("token") String token,
            @Field("smsCode") String smsCode);

    /**
     * 额度转换
     *
     * @param token          登录凭证
     * @param transferNumber 额度
     */
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    @FormUrlEncoded
    @POST("session/lhb/transfer")
    Observable<Response<BaseResponse<Object>>> lhbTransferAmount(@Field("token") String token,
                                                             @Field("transferNumber") int transferNumber);

    /**
     * 额度转换记录
     *
     * @param token 登录凭证
     */
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    @GET("session/record/lhbTransfer")
    Observable<Response<BaseResponse<List<LhbTransfer>>>> lhbTransfer(
            @Query("lastTime") String lastTime,
            @Query("length") int length,
            @Query("token") String token);

    //活动网络检测
    @GET("/member/ping")
    @Headers({"Domain-Name: APP_EVENT_NAME"})
    Observable<Response<BaseResponse<Object>>> checEventNet();
    //收银台网络检测
    @GET("/member/ping")
    @Headers({"Domain-Name: APP_CASHIER_NAME"})
    Observable<Response<BaseResponse<Object>>> checkCashierNet();
    //存款
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    @FormUrlEncoded
    @POST("/session/balance/deposit/{platType}/{money}/PHONE")
    Observable<Response<BaseResponse<Object>>> deposit(@Path("platType") String platType,
                                                       @Path("money") int money,
                                                       @Field("token") String token);

    /**
     * 取款
     */
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    @FormUrlEncoded
    @POST("/session/balance/withdrawals/{platType}/{money}/PHONE")
    Observable<Response<BaseResponse<Object>>> withdrawal(@Path("platType") String platType,
                                                       @Path("money") int money,
                                                       @Field("token") String token);

    //验证码
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    @GET("member/verificationCode")
    Observable<Response<BaseResponse<ImgCode>>> verificationCode();

    //获取未读消息条数
    @GET("session/getVerifyingFeedbackCount")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Messages>>> verifyingFeedbackCount(@Query("token") String token,
                                                                        @Query("type") String type);

    //网络检测
    @GET("/member/ping")
    @Headers({"Domain-Name: APP_DOMAIN_NAME"})
    Observable<Response<BaseResponse<Object>>> checkRestNet();

    /**
     * Unlike the other endpoints, the response is a GetV4TokenEntity directly, without the
     * BaseResponse envelope, so the caller reads it without unwrapping. Both the session token and
     * launch_id go in the query string. The trailing slash in the relative path is kept as part of
     * the request path.
     */
    @GET("esports/token/")
    @Headers("Domain-Name: APP_DOMAIN_NAME")
    Observable<Response<GetV4TokenEntity>> getV4Token(@Query("token") String token, @Query("launch_id") String launch_id);

    //获取提现额度
    @GET("session/record/withdrawalLowerAndLimit")
    @Headers("Domain-Name: APP_DOMAIN_NAME")
    Observable<Response<BaseResponse<WithdrawalLowerAndLimit>>> withdrawalLowerAndLimit(@Query("token") String token);

    //取款
    @FormUrlEncoded
    @POST("/session/balance/withdrawals")
    @Headers("Domain-Name: APP_DOMAIN_NAME")
    Observable<Response<BaseResponse<Object>>> withdrawals(@Field("amount") int withdraw,
                                                           @Field("cardId") int checkBankId,
                                                           @Field("osname") String osname,
                                                           @Field("token") String token);
}
