/*
 * Drives the sign-up screen. It checks the phone number before a verification code is requested,
 * validates the whole registration form, submits the registration, and can log a user in. Each
 * public entry takes a Message whose target view shows any validation or server error text.
 * Outcomes go back through PresenterKit as numeric codes: 4 after the verification request
 * succeeds, 3 after registration, 2 after login, and -1 when the response fails
 * ErrorUtils.responseChecking. Requests go through the UserRepository on an IO thread and are
 * delivered on the main thread. Sending and registering share the single loadingDialog field,
 * which their responses and errors dismiss.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.custom.LoadingDialog;
import com.example.basecomponent.model.PasteAgentInfoModel;
import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.example.basecomponent.utils.PrefUtils;
import com.google.gson.Gson;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PhoneValidKit;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.app.utils.ValidatorKit;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.RegUserBody;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.Response;

public class RegisterPresenter extends BasePresenter<UserRepository> {
    /**
     * Handed to each ErrorHandleSubscriber, so every request's onError first goes through the
     * app-wide RxErrorHandler; it is set to null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppCompatActivity activity;
    /**
     * Holds only the most recently shown dialog, so a second request started before the first
     * returns replaces the reference, and dismissLoading then closes only the newer one.
     */
    private LoadingDialog loadingDialog;
    public RegisterPresenter(AppComponent component, Application mApplication, AppCompatActivity activity) {
        // The repository built here becomes mModel, which every request method below calls.
        super(component.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = component.rxErrorHandler();
        this.mApplication = mApplication;
        this.activity = activity;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }
    public void setupTopBar(ImageView backIcon, TextView title) {
        backIcon.setImageResource(R.drawable.drawable_nav_left);
        title.setText(activity.getResources().getString(R.string.registerTitle));
    }
    /**
     * Lets the caller step in once the phone number passes validation, for example to run its own
     * check before the code is sent.
     */
    public interface OnPhoneCheckComplete{
        void onPhoneCheckFinish();
    }
    /**
     * The checks run in order and only the first failure is shown, so an empty number reports
     * "cannot be empty" rather than "invalid". A null phone throws at length(). When
     * onPhoneCheckComplete is given, only the callback runs and no request is sent here; the
     * caller must then call performPhoneVerification itself.
     */
    public void sendVerification(Message msg, String phone, OnPhoneCheckComplete onPhoneCheckComplete){
        IView iView = PresenterKit.viewGetTarget(msg);
        if (phone.length() == 0){
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.registerPhoneCannotEmpty));
        }else if (!PhoneValidKit.isLoginPhoneNum_(phone)){
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.registerPhoneInvalid));
        }else if (phone.length() != 11){
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.registerPhoneNoEqual11));
        }else {
            if (onPhoneCheckComplete != null){
                onPhoneCheckComplete.onPhoneCheckFinish();
            }else {
                // With no callback, the request goes out at once with an empty GTResultModel.
                performPhoneVerification(msg, phone, new GTResultModel());
            }
        }
    }
    /**
     * Shows a loading dialog, asks the repository to send a verification code, and on success
     * stores the response data in msg.str before reporting code 4.
     */
    public void performPhoneVerification(Message msg, String phone, GTResultModel gtResultModel){
        loadingDialog = LoadingDialog.newInstance("发送中");
        loadingDialog.show(activity.getSupportFragmentManager());
        IView iView = PresenterKit.viewGetTarget(msg);
        mModel.regVerifyPhone(phone, gtResultModel)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->{

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<String>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<String>> response) {
                        // The dialog is closed before the result is checked, so it goes away on
                        // success, on a business error and on a malformed response alike.
                        dismissLoading();
                        if (ErrorUtils.responseChecking(response)){
                            int result = ErrorUtils.responseResult(response);
                            if (result == 0){
                                // The view reads the server's returned string from msg.str, so it
                                // must be set before successResult sends the message.
                                msg.str = Objects.requireNonNull(response.body()).getData();
                                PresenterKit.successResult(msg, 4);
                            }else {
                                // A non-zero result code is turned into user-facing text by
                                // ErrorUtils and shown through the view's showMessage.
                                ErrorUtils.errorResult(mApplication, activity, response, false, iView::showMessage);
                            }
                        }else {
                            PresenterKit.systemIssues(msg, -1);
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        // super.onError hands the throwable to the RxErrorHandler first;
                        // onFailureResult then reacts on the activity, and the dialog is closed
                        // last.
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                        dismissLoading();
                    }
                });
    }
    /**
     * Validates the form top to bottom and stops at the first failure, so only one message appears
     * per tap. For example, loginName "abc" reports minimum 6 even if every later field is also
     * bad. Login name and password both must be 6 to 11 characters, the email at most 25 and well
     * formed, and the phone checked as in sendVerification. Only an empty code is rejected, and
     * regName, agentCode and token are passed through unchecked.
     */
    public void inputChecking(Message msg, String regName, String loginName, String loginPwd, String confirmPwd, String mailBox,
                              String phoneNum, String validCode, String agentCode, String token){
        IView iView = PresenterKit.viewGetTarget(msg);
        if (loginName.length() == 0){
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.registerAccountIDCannotEmpty));
        }else if (loginName.length() < 6){
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.registerAccountIDMinimum6));
        }else if (loginName.length() > 11){
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.registerAccountIDMaximum11));
        }else if (loginPwd.length() == 0){
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.registerPasswordCannotEmpty));
        } else if (loginPwd.length() < 6){
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.registerPasswordMinimum6));
        }else if (loginPwd.length() > 11){
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.registerPasswordMaximum11));
        }else if (confirmPwd.length() == 0){
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.registerConfirmPasswordCannotEmpty));
        }else if (!loginPwd.equals(confirmPwd)){
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.registerConfirmPasswordNotSame));
        }else if (mailBox.length() == 0){
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.registerEmailCannotEmpty));
        }else if (mailBox.length() > 25){
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.registerEmailToLong));
        }else if (!ValidatorKit.isEmail(mailBox)){
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.registerEmailInvalid));
        }else if (phoneNum.length() == 0){
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.registerPhoneCannotEmpty));
        }else if (!PhoneValidKit.isLoginPhoneNum_(phoneNum)){
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.registerPhoneInvalid));
        }else if (phoneNum.length() != 11){
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.registerPhoneNoEqual11));
        }else if (validCode.length() == 0){
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.registerVerificationCodeCannotEmpty));
        }else {
            performRegister(msg, regName, loginName, loginPwd, mailBox, phoneNum, validCode, agentCode, token);
        }
    }
    /**
     * Builds the RegUserBody from the validated fields plus fixed values: carrier "ANDROID",
     * source UrlMacroTool.APP_RST_URL, and device id BaseUrl.APP_UUID. Stored agent data can then
     * replace the source, download URL and agent code. On success it reports code 3.
     */
    private void performRegister(Message msg, String regName, String loginName, String loginPwd, String mailBox, String phoneNum,
                                 String validCode, String agentCode, String token){
        RegUserBody body = new RegUserBody();
        body.setRegName(regName);
        body.setLoginName(loginName);
        body.setPassword(loginPwd);
        body.setMailbox(mailBox);
        body.setTelephone(phoneNum);
        body.setAgentCode(agentCode);
        body.setRegCarrier("ANDROID");
        body.setRegFrom(UrlMacroTool.APP_RST_URL);
        // These three fields go out as empty strings unless the stored agent data below fills the
        // download URL.
        body.setUrl("");
        body.setValidCode(validCode);
        body.setToken(token);
        body.setPmLoginName("");
        body.setDownloadUrl("");
        body.setActiveImei(BaseUrl.APP_UUID);
        // Stored agent data, when present, overrides the default source, download URL and agent code
        String spDownAgentData = PrefUtils.getInstance(activity).getString("SP_KEY_DOWN_AGENT_DATA", "");
        if (!TextUtils.isEmpty(spDownAgentData)){
            Gson gson = new Gson();
            // If the stored data holds only an agent code, that code replaces the agentCode
            // argument while regFrom keeps UrlMacroTool.APP_RST_URL and downloadUrl stays empty.
            PasteAgentInfoModel pasteAgentInfoModel = gson.fromJson(spDownAgentData, PasteAgentInfoModel.class);
            if (pasteAgentInfoModel.getRegFrom() != null && !TextUtils.isEmpty(pasteAgentInfoModel.getRegFrom())){
                body.setRegFrom(pasteAgentInfoModel.getRegFrom());
            }
            if (pasteAgentInfoModel.getDownloadUrl() != null && !TextUtils.isEmpty(pasteAgentInfoModel.getDownloadUrl())){
                body.setDownloadUrl(pasteAgentInfoModel.getDownloadUrl());
            }
            if (pasteAgentInfoModel.getAgentCode() != null && !TextUtils.isEmpty(pasteAgentInfoModel.getAgentCode())){
                body.setAgentCode(pasteAgentInfoModel.getAgentCode());
            }
        }
        // The view is resolved before the request, so the error callback can show text on it.
        IView iView = PresenterKit.viewGetTarget(msg);
        loadingDialog = LoadingDialog.newInstance("注册中");
        loadingDialog.show(activity.getSupportFragmentManager());
        mModel
                .regUser(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->{
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> response) {
                        dismissLoading();
                        if (ErrorUtils.responseChecking(response)){
                            int result = ErrorUtils.responseResult(response);
                            if (result == 0){
                                // Registration success carries no payload, unlike verification,
                                // which also fills msg.str.
                                PresenterKit.successResult(msg, 3);
                            }else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, iView::showMessage);
                            }
                        }else {
                            PresenterKit.systemIssues(msg, -1);
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                        dismissLoading();
                    }
                });
    }
    /**
     * Logs in by login name, passing the platform name from resources in upper case and the phone
     * model and OS version from DeviceUtils. The password goes through Utils.md5, which must not
     * return null because of requireNonNull, and is then upper-cased. No loading dialog is shown
     * for this request, so its callbacks don't call dismissLoading.
     */
    public void performLogin(Message msg, String loginName, String pwd){
        IView iView = PresenterKit.viewGetTarget(msg);
        mModel
                .login(activity.getResources().getString(R.string.loginTypeLoginName),
                        loginName, Objects.requireNonNull(Utils.md5(pwd)).toUpperCase(), "",
                        activity.getResources().getString(R.string.platform).toUpperCase(),
                        DeviceUtils.getPhoneType(),
                        DeviceUtils.getSystemVersion(),
                        new GTResultModel()
                        )
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->{

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<LoginInfo>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<LoginInfo>> response) {
                        if (ErrorUtils.responseChecking(response)){
                            int result = ErrorUtils.responseResult(response);
                            if (result == 0){
                                LoginInfo loginInfo = Objects.requireNonNull(response.body()).getData();
                                // A success response with null data sends no result, so the view
                                // hears nothing in that case.
                                if (loginInfo != null){
                                    // The app's own PrefUtils is fully qualified because the
                                    // imported PrefUtils is the basecomponent one used in
                                    // performRegister. Saving happens before the success message
                                    // so that the stored login is there when the view reacts.
                                    com.gardania.client.website.app.utils.PrefUtils.storePrefUtils(mApplication, loginInfo);
                                    PresenterKit.successObjResult(msg, loginInfo, 2);
                                }
                            }else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, iView::showMessage);
                            }
                        }else {
                            PresenterKit.systemIssues(msg, -1);
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                    }
                });
    }
    @Override
    public void onDestroy() {
        // The base class is torn down first, and then the error handler reference is dropped so
        // the presenter no longer holds it.
        super.onDestroy();
        this.mErrorHandler = null;
    }
    private void dismissLoading(){
        // The null check covers the case where no sending or registering request has shown a
        // dialog yet.
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }
}
