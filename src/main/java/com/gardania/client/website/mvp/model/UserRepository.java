/*
 * Groups the app's user, wallet, bank card, message, site and support network calls behind one
 * model object for the MVP layer. Each method asks the injected repository manager for a Retrofit
 * service interface and returns that interface's Observable without mapping, retrying or
 * subscribing, so the caller subscribes and unwraps the Response and its BaseResponse. The manager
 * passed to the constructor is the only state. Most calls take the session token as a plain
 * argument. A few reshape their input first: login adds fixed client values and captcha fields,
 * and updatePersonalInfoSubmit unpacks a map into separate arguments.
 */
package com.gardania.client.website.mvp.model;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.example.electronicsports.utils.CheckUtils;
import com.gardania.client.website.mvp.model.api.service.MessageService;
import com.gardania.client.website.mvp.model.api.service.SiteService;
import com.gardania.client.website.mvp.model.api.service.SupportService;
import com.gardania.client.website.mvp.model.api.service.UserService;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.ForgetPsdCodeEntity;
import com.gardania.client.website.mvp.model.entity.RegUserBody;
import com.gardania.client.website.mvp.model.entity.bean.message.Messages;
import com.gardania.client.website.mvp.model.entity.bean.record.LhbTransfer;
import com.gardania.client.website.mvp.model.entity.bean.site.CheckVersionResult;
import com.gardania.client.website.mvp.model.entity.bean.site.Platform;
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
import java.util.Map;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Used as the data source for the MVP presenters; it holds no cached user data, so every method
 * call yields a new Observable.
 */
public class UserRepository implements IModel {
    /**
     * Supplies the Retrofit service proxies; every method depends on it.
     */
    private IRepositoryManager mManager;

    /**
     * The manager is stored as given; a null manager would fail on the first request method
     * called.
     */
    public UserRepository(IRepositoryManager manager) {
        mManager=manager;
    }

    /**
     * Left empty, since the only field is the shared manager reference and nothing here needs
     * releasing.
     */
    @Override
    public void onDestroy() {

    }
    /** 检测用户token是否失效 **/
    public Observable<Response<BaseResponse<Object>>> checkLoginStatus(String token) {
        // The result payload is typed as Object, so callers judge the token from the response
        // status and code, not from a typed body.
        return mManager.createRetrofitService(UserService.class).checkLoginStatus(token);
    }

    /**  获取验证码接口（登录页面）  **/
    public Observable<Response<BaseResponse<ImgCode>>> verificationCode() {
        // Takes no token, because it runs on the login page before any session exists.
        return mManager.createRetrofitService(UserService.class).verificationCode();
    }

    /**  登录接口  **/
    public Observable<Response<BaseResponse<LoginInfo>>> login(String loginType,String loginName,String password, String loginUrl,String way,String activeDevice,String activeSystem,GTResultModel gtResultModel) {
        // gtResultModel must be non-null, because its three captcha fields are read here. The
        // values between activeSystem and the captcha fields are the same for every login. All
        // arguments are passed by position, so this order must track UserService.login.
        return mManager.createRetrofitService(UserService.class).login(loginType,loginName,password,loginUrl,way,activeDevice,activeSystem, BaseUrl.APP_UUID,"w123","","esport",true, CheckUtils.getCheckVersionCode(),gtResultModel.getGeetest_challenge(),gtResultModel.getGeetest_seccode(),gtResultModel.getGeetest_validate());
    }
    /**  用户登出接口  **/
    public Observable<Response<BaseResponse<List<Object>>>> logout(String token) {
        // The payload type is List<Object>, so only the outcome of the response matters to
        // callers.
        return mManager.createRetrofitService(UserService.class).logout(token);
    }

    /** 会员注册 **/
    public Observable<Response<BaseResponse<Object>>> regUser(RegUserBody regUserBody) {
        // The whole registration body is passed through without any check here.
        return mManager.createRetrofitService(UserService.class).regUser(regUserBody);
    }


    /** 手机号验证接口 **/
    public Observable<Response<BaseResponse<String>>> regVerifyPhone(String phone,GTResultModel gtResultModel) {
        // gtResultModel must be non-null; its challenge, seccode and validate values are sent in
        // the same order that login uses.
        return mManager.createRetrofitService(UserService.class).regVerifyPhone(phone, gtResultModel.getGeetest_challenge(), gtResultModel.getGeetest_seccode(), gtResultModel.getGeetest_validate());
    }

    /**  会员通过邮箱修改密码  **/
    public Observable<Response<BaseResponse<Object>>> forgotPasswordEmail(String loginName, String mail, String validCode, String token) {
        // Has the same argument shape as forgotPasswordPhone, with the email address in place of
        // the phone number.
        return mManager.createRetrofitService(UserService.class).forgotPasswordEmail(loginName, mail, validCode, token);
    }

    /**  会员通过手机验证码修改密码  **/
    public Observable<Response<BaseResponse<Object>>> forgotPasswordPhone(String loginName, String phone, String validCode, String token) {
        return mManager.createRetrofitService(UserService.class).forgotPasswordPhone(loginName, phone, validCode, token);
    }

    /**  查询某用户的所有银行卡信息  **/
    public Observable<Response<BaseResponse<List<BankCard>>>> use(String token) {
        // Returns the cards bound to this user as a list, unlike bank, which wraps the bank
        // catalogue in BankCards.
        return mManager.createRetrofitService(UserService.class).use(token);
    }

    /**  查询所有银行卡信息  **/
    public Observable<Response<BaseResponse<BankCards>>> bank(String token) {
        return mManager.createRetrofitService(UserService.class).bank(token);
    }

    /** 获取虚拟货币钱包列表  **/
    public Observable<Response<BaseResponse<BankCards>>> virtualWalletList(String token) {
        // The method name differs from the service method it calls, virtualDigitalCurrency, and it
        // returns the same BankCards type that bank uses.
        return mManager.createRetrofitService(UserService.class).virtualDigitalCurrency(token);
    }

    /**  添加用户的绑定银行  **/
    public Observable<Response<BaseResponse<Object>>> bankCard(String token, String cardNum, String cmbAddr,int bankId, String bankAccount,String code,String codeId,String phone) {
        // Arguments are passed by position, so their order here must match UserService.bankCard;
        // bankId is an int, while every other value is a string.
        return mManager.createRetrofitService(UserService.class).bankCard(token, cardNum, cmbAddr,bankId, bankAccount,code,codeId,phone);
    }

    /**  新增银行卡获取短信验证码  **/
    public Observable<Response<BaseResponse<AddBankCapchaBean>>> addBankSendCode(String token) {
        // The response body is typed as AddBankCapchaBean, so callers read the send result from it
        // before submitting bankCard.
        return mManager.createRetrofitService(UserService.class).addBankSendCode(token);
    }

    /**   删除用户的绑定银行  **/
    public Observable<Response<BaseResponse<Object>>> dropBankCard(int id, String token) {
        // The card id comes before the token, the reverse of most methods in this class; the order
        // must match the service.
        return mManager.createRetrofitService(UserService.class).dropBankCard(id,token);
    }

    /** 设置邮箱时创建验证码 **/
    public Observable<Response<BaseResponse<String>>> createEmailValidCode(String token) {
        return mManager.createRetrofitService(UserService.class).createEmailValidCode(token);
    }

    /**  验证邮箱  **/
    public Observable<Response<BaseResponse<String>>> submitEmailValidate(String token,String emailCode) {
        // emailCode is sent together with the token that was used to request the code in
        // createEmailValidCode.
        return mManager.createRetrofitService(UserService.class).submitEmailValidate(token,emailCode);
    }

    /** 更改邮箱时获取验证码 **/
    public Observable<Response<BaseResponse<Object>>> sendVerificationCode(String token) {
        return mManager.createRetrofitService(UserService.class).sendVerificationCode(token);
    }

    /** 更改邮箱时验证验证码  **/
    public Observable<Response<BaseResponse<Object>>> checkSendVerificationCode(String token, String smsCode) {
        // smsCode is sent on its own with the token; the check result comes back in the response,
        // not as a typed body.
        return mManager.createRetrofitService(UserService.class).checkSendVerificationCode(token,smsCode);
    }

    /**  获取用户余额 **/
    public Observable<Response<BaseResponse<Balance>>> balanceMain(String token) {
        // Needs no platform type, unlike balance, which also takes a type string.
        return mManager.createRetrofitService(UserService.class).balanceMain(token);
    }
    /**  获取平台转账列表 **/
    public Observable<Response<BaseResponse<List<GamesPlatformInfoModel>>>> transferPlatforms() {
        // Takes no token, and returns the platform list from the server rather than the fixed
        // lists built in TransferInfoModel.
        return mManager.createRetrofitService(UserService.class).transferPlatforms();
    }

    /**  个人信息 **/
    public Observable<Response<BaseResponse<UserProfile>>> memberDetails(String token) {
        return mManager.createRetrofitService(UserService.class).memberDetails(token);
    }

    /**  提款时查询最低价及取款限额  **/
    public Observable<Response<BaseResponse<WithdrawalLowerAndLimit>>> withdrawalLowerAndLimit(String token) {
        // Returns the withdrawal lower bound and limit in one typed object.
        return mManager.createRetrofitService(UserService.class).withdrawalLowerAndLimit(token);
    }

    /**  提款申请提交  **/
    public Observable<Response<BaseResponse<Object>>> withdrawals(int amount, int cardId,String osname, String token) {
        // amount is an int here, so only whole amounts can be submitted.
        return mManager.createRetrofitService(UserService.class).withdrawals(amount, cardId,osname,token);
    }

    /**  修改信息发送验证码 **/
    public Observable<Response<BaseResponse<Object>>> updatePersonalInfoSendCode(String token, String telephone) {
        return mManager.createRetrofitService(UserService.class).updatePersonalInfoSendCode(token,telephone);
    }

    /**  更新个人信息  **/
    public Observable<Response<BaseResponse<Object>>> updatePersonalInfoSubmit(Map<String,String> map) {
        // Pulls values out of the map by key; a missing key gives null, which is passed on without
        // a check. The map keys "code" and "codeId" are renamed to verifyCode and verifyToken.
        String realName=map.get("realName");
        String birthday=map.get("birthday");
        String token=map.get("token");
        String phone=map.get("phone");
        String verifyCode=map.get("code");
        String verifyToken=map.get("codeId");
        // The argument order differs from the order the values are read above; it must match
        // UserService.updatePersonalInfoSubmit.
        return mManager.createRetrofitService(UserService.class).updatePersonalInfoSubmit(token,realName,birthday,phone,verifyCode,verifyToken);
    }

    /**  首次提款获取提款限额  **/
    public Observable<Response<BaseResponse<Object>>> withdrawalsLimit(String token) {
        return mManager.createRetrofitService(UserService.class).withdrawalsLimit(token);
    }

    /**  获取余额 **/
    public Observable<Response<BaseResponse<Balance>>> balance(String type, String token) {
        // type selects which balance the server returns; it is forwarded as-is.
        return mManager.createRetrofitService(UserService.class).balance(type,token);
    }

    /**  获取平台列表 **/
    public Observable<Response<BaseResponse<List<Platform>>>> platform() {
        // Goes through SiteService rather than UserService and sends no token.
        return mManager.createRetrofitService(SiteService.class).platform();
    }


    /**  存款信息提交 **/
    public Observable<Response<BaseResponse<Object>>> deposit(String platType, int money, String token) {
        // money is an int, so only whole amounts can be sent.
        return mManager.createRetrofitService(UserService.class).deposit(platType,money,token);
    }

    /**  提款信息提交 **/
    public Observable<Response<BaseResponse<Object>>> withdrawal(String platType, int money, String token) {
        return mManager.createRetrofitService(UserService.class).withdrawal(platType,money,token);
    }

    /**  lhb转账查询 **/
    public Observable<Response<BaseResponse<List<LhbTransfer>>>> lhbTransfer(String lastTime, int length, String token) {
        // lastTime and length are forwarded as-is with the token; nothing here limits or checks
        // them.
        return mManager.createRetrofitService(UserService.class).lhbTransfer(lastTime,length,token);
    }

    /**  lhb转账提交**/
    public Observable<Response<BaseResponse<Object>>> lhbTransferAmount(String token, int transferNumber) {
        return mManager.createRetrofitService(UserService.class).lhbTransferAmount(token,transferNumber);
    }

    /**  更新个人信息 **/
    public Observable<Response<BaseResponse<Object>>> updateMemberInfo(String birthday,String qqNumber,String realName,String token) {
        // A second profile update path, separate from updatePersonalInfoSubmit; it sends a QQ
        // number and no verification code.
        return mManager.createRetrofitService(UserService.class).updateMemberInfo(birthday,qqNumber,realName,token);
    }

    /**  获取用户消息数量 **/
    public Observable<Response<BaseResponse<Messages>>> getMessageCount(String token) {
        // Uses MessageService; the counts come back inside a Messages object.
        return mManager.createRetrofitService(MessageService.class).messageCount(token);
    }

    /**  修改密码 **/
    public Observable<Response<BaseResponse<Object>>> changePassword(String oldPassword, String password, String plainPassword, String token) {
        // Both password and plainPassword are forwarded as given; nothing is transformed here.
        return mManager.createRetrofitService(UserService.class).changePassword(oldPassword, password, plainPassword, token);
    }

    /**  会员等级  **/
    public Observable<Response<BaseResponse<Vip>>> getMemberInfo(String token) {
        return mManager.createRetrofitService(UserService.class).getMemberInfo(token);
    }

    /**  检测用户能否用返水功能  **/
    public Observable<Response<BaseResponse<Object>>> checkRestNet() {
        // Takes no token; the server's reply alone tells whether the feature can be used.
        return mManager.createRetrofitService(UserService.class).checkRestNet();
    }

    /**  检测用户能否用赛事功能  **/
    public Observable<Response<BaseResponse<Object>>> checkEventNet() {
        // Calls the service method checEventNet, whose name differs from this method's name.
        return mManager.createRetrofitService(UserService.class).checEventNet();
    }

    /**  检测用户能否用收银台功能  **/
    public Observable<Response<BaseResponse<Object>>> checkCashierNet() {
        return mManager.createRetrofitService(UserService.class).checkCashierNet();
    }

    /**  检测线路是否可用  **/
    public Observable<Response<ResponseBody>> checkRouter(String customerDomain){
        // Returns the raw ResponseBody instead of BaseResponse, so callers inspect the HTTP status
        // or body themselves.
        return mManager.createRetrofitService(UserService.class).checkRouter(customerDomain);
    }


    /**  获取在线客服资讯  **/
    public Observable<Response<BaseResponse<String>>> supportOtherSettings() {
        // Uses SupportService; the settings come back as a single string.
        return mManager.createRetrofitService(SupportService.class).supportOtherSettings();
    }

    /** 版本检测 更新检测 **/
    public Observable<CheckVersionResult> checkUpdate(String os, String version) {
        // Returns CheckVersionResult without a Response wrapper, so with the RxJava call adapter a
        // non-success HTTP status arrives as an error rather than as a Response.
        return mManager.createRetrofitService(SiteService.class).checkUpdate(os, version);
    }

    /**  忘记密码**/
    public Observable<Response<BaseResponse<Object>>> forgotPassword(String loginName, String code, String codeId, String password,String confirmPassword) {
        // Arguments are passed in the order the service expects, with both password and
        // confirmPassword forwarded.
        return mManager.createRetrofitService(UserService.class).forgotPassword(loginName,code,codeId,password,confirmPassword);
    }

    /**  忘记密码验证码**/
    public Observable<Response<BaseResponse<ForgetPsdCodeEntity>>> getForgetPasswordCode(String loginName, String phone, String email) {
        // The returned ForgetPsdCodeEntity carries the reply that forgotPassword needs for its
        // code and codeId arguments.
        return mManager.createRetrofitService(UserService.class).getForgetPasswordCode(loginName,phone,email);
    }

}
