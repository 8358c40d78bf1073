/*
 * Drives the forgot-password screen: it fetches an image captcha, requests a reset code, validates
 * the form and submits the new password. Each network call follows the same chain. The request
 * runs on an IO thread with retries, its Disposable is registered through addDispose, and the
 * Response is inspected on the main thread. A response that passes ErrorUtils.responseChecking
 * with result 0 goes to the view through PresenterKit with a per-call code (1, 666 or 667, 668, 5
 * or 6). A nonzero result becomes an error message shown on the view, and a failed check reports
 * -1. inputChecking submits only when every field on the chosen branch passes.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.example.electronicsports.utils.Utils;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PhoneValidKit;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.ValidatorKit;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.ForgetPsdCodeEntity;
import com.gardania.client.website.mvp.model.entity.bean.user.ImgCode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.Response;

public class ForgotPasswordPresenter extends BasePresenter<UserRepository> {
    private RxErrorHandler mErrorHandler;
    /**
     * Passed to ErrorUtils.errorResult together with the Activity whenever the server returns a
     * nonzero result.
     */
    private Application mApplication;
    /**
     * Supplies every validation message string and is handed to ErrorUtils on both error paths.
     */
    private Activity activity;

    /**
     * Lifecycle hook for ON_CREATE when this presenter observes its owner's lifecycle. It does no
     * work.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    /**
     * Creates the UserRepository through the AppComponent and hands it to BasePresenter as mModel,
     * which every request below uses.
     */
    public ForgotPasswordPresenter(AppComponent appComponent, Application application, Activity mActivity) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = mActivity;
    }

    /**
     * 加载上方背景导航栏
     *
     * @param mImageViewTopBarBack  back 后退
     * @param textViewTopBarTitle     title
     */
    public void setupTopBar(ImageView mImageViewTopBarBack, TextView textViewTopBarTitle) {
        mImageViewTopBarBack.setImageResource(R.drawable.drawable_nav_left);
        textViewTopBarTitle.setText(activity.getResources().getString(R.string.forgotPasswordTitle));
    }

    /**
     * 获取图形验证码
     */
    public void verificationCode(Message msg) {
        // The IView is taken from the Message once, before the request, so the error callback can
        // show text on that same view.
        final IView view = PresenterKit.viewGetTarget(msg);
        // RetryWithDelay(3, 2) resubscribes up to three times, two seconds apart, when the request
        // errors. doOnSubscribe hands the Disposable to addDispose. The later subscribeOn makes
        // that registration run on the main thread, while the request itself stays on the IO
        // scheduler.
        mModel.verificationCode()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<ImgCode>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<ImgCode>> response) {
                        // responseChecking decides whether the Response is usable at all. When it
                        // fails, the view gets code -1 through systemIssues instead of a message.
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                // requireNonNull throws on a null body instead of passing null on.
                                ImgCode imgCode = Objects.requireNonNull(response.body()).getData();
                                // A null ImgCode inside a valid body sends nothing to the view, so
                                // the view gets no callback for this request.
                                if (imgCode != null) {
                                    PresenterKit.successObjResult(msg, imgCode, 1);
                                }
                            } else {
                                // For a nonzero result, ErrorUtils builds the message from the
                                // response and shows it through the view's showMessage.
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(msg, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The superclass passes the error to RxErrorHandler first, and then
                        // ErrorUtils handles the failure for the Activity.
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                    }
                });
    }

    /**
     * 验证输入信息 邮箱/手机
     *
     * @param message                 message
     * @param isEmail                 是否是邮箱
     * @param emailName               邮箱name
     * @param email                   邮箱
     * @param emailVerificationCode   邮箱verification code
     * @param phoneName               手机name
     * @param phoneNum                手机
     * @param phoneVerificationCode   手机verification code
     * @param graphicVerificationCode graphic verification code
     * @param newPsd                  新密码
     * @param confirmPsd              confirm 新密码
     */
    public void inputChecking(Message message, Boolean isEmail, String emailName, String email, String emailVerificationCode, String phoneName, String phoneNum, String phoneVerificationCode, String graphicVerificationCode, String newPsd, String confirmPsd) {
        final IView view = PresenterKit.viewGetTarget(message);
        //选中邮箱
        if (isEmail) {
            // isEmail is unboxed, so a null Boolean throws, and every String read on the chosen
            // branch must be non-null because length() is called on it. Checks run in a fixed
            // order and stop at the first failure, so each call shows at most one message or sends
            // one request.
            if (emailName.length() == 0) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.forgotPasswordEmailNameCannotBeEmpty));
            } else if (email.length() == 0) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.forgotPasswordEmailCannotBeEmpty));
            } else if (!ValidatorKit.isEmail_(email)) {
                // Format is checked only after the field is known to be non-empty, so an empty
                // email always gets the empty message rather than the invalid one.
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.forgotPasswordEmailInvalid));
            } else if (emailVerificationCode.length() == 0) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.forgotPasswordEmailVerificationCodeCannotBeEmpty));
            } else if (newPsd.length() == 0) {//新密码
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.changePasswordEmptyNewPassword));
            } else if (!ValidatorKit.hasNoWhitespace(newPsd)) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.changePasswordNewPasswordNoSpace));
            } else if (!ValidatorKit.isPassword(newPsd)) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.changePasswordNewPasswordAlphaNumeric));
            } else if (newPsd.length() < 6) {//长度不小于6
                // Length bounds are checked only after the whitespace and isPassword checks pass,
                // and both bounds share one message. A 5- or 12-character password shows
                // changePasswordMin6Max11, while 6 through 11 characters move on.
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.changePasswordMin6Max11));
            } else if (newPsd.length() > 11) {//长度不大于11
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.changePasswordMin6Max11));
            } else if (confirmPsd.length() == 0) {//confirm 新密码
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.changePasswordConfirmPasswordEmpty));
            } else if (!newPsd.equals(confirmPsd)) {
                // The comparison is exact and case-sensitive, and it happens before any hashing.
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.changePasswordNoMatch));
            } else {
                // The submission sends the email name, email code and captcha; the email address
                // is validated but not sent. The new password goes as the upper-cased result of
                // Utils.md5, with requireNonNull throwing if md5 returns null, while confirmPsd is
                // passed as typed.
                performForgotPasswordALL(message, emailName, emailVerificationCode, graphicVerificationCode, Objects.requireNonNull(Utils.md5(newPsd)).toUpperCase(), confirmPsd);
            }
        } else//选中手机
        {
            // Uses the same order of checks as the email branch, with the phone name, number and
            // phone code in place of the email fields.
            if (phoneName.length() == 0) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.forgotPasswordPhoneNameCannotBeEmpty));
            } else if (phoneNum.length() == 0) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.forgotPasswordPhoneCannotBeEmpty));
            } else if (!PhoneValidKit.isLoginPhoneNum_(phoneNum)) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.forgotPasswordPhoneInvalid));
            } else if (phoneVerificationCode.length() == 0) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.forgotPasswordPhoneVerificationCodeCannotBeEmpty));
            } else if (newPsd.length() == 0) {//新密码
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.changePasswordEmptyNewPassword));
            } else if (!ValidatorKit.hasNoWhitespace(newPsd)) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.changePasswordNewPasswordNoSpace));
            } else if (!ValidatorKit.isPassword(newPsd)) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.changePasswordNewPasswordAlphaNumeric));
            } else if (newPsd.length() < 6) {//长度不小于6
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.changePasswordMin6Max11));
            } else if (newPsd.length() > 11) {//长度不大于11
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.changePasswordMin6Max11));
            } else if (confirmPsd.length() == 0) {//confirm 新密码
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.changePasswordConfirmPasswordEmpty));
            } else if (!newPsd.equals(confirmPsd)) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.changePasswordNoMatch));
            } else {
                // As in the email branch, phoneNum is validated but not sent. The phone name,
                // phone code and captcha go with the hashed new password and the typed
                // confirmation.
                performForgotPasswordALL(message, phoneName, phoneVerificationCode, graphicVerificationCode, Objects.requireNonNull(Utils.md5(newPsd)).toUpperCase(), confirmPsd);
            }
        }
    }

    /**
     * 邮箱找回密码
     *
     * @param msg message
     */
    private void performForgotPasswordEmail(Message msg, String accountNickname, String code, String newPsw, String confirmPsw) {
        // Sends the reset through forgotPasswordEmail with the shared retry and threading chain,
        // and reports success to the view with code 5.
        final IView view = PresenterKit.viewGetTarget(msg);
        mModel.forgotPasswordEmail(accountNickname, code, newPsw, confirmPsw)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> response) {
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                PresenterKit.successResult(msg, 5);
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                            }
                        } else {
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

    /**
     * 手机找回密码
     *
     * @param msg message
     */
    private void performForgotPasswordPhone(Message msg, String name, String mobilePhone, String code, String newPsw) {
        // Sends the reset through forgotPasswordPhone with the shared retry and threading chain,
        // and reports success to the view with code 6.
        final IView view = PresenterKit.viewGetTarget(msg);
        mModel.forgotPasswordPhone(name, mobilePhone, code, newPsw)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> response) {
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                PresenterKit.successResult(msg, 6);
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                            }
                        } else {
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

    /**
     * 获取忘记密码 验证码
     *
     * @param msg          message
     * @param name         用户name
     * @param verifyAmount 邮箱/手机
     * @param graphicNum   图形验证码
     */
    public void getForgetPasswordCode(Message msg, String name, String verifyAmount, String graphicNum) {
        // The captcha value is passed through untouched, so the caller must supply what the user
        // typed for the image from verificationCode.
        final IView view = PresenterKit.viewGetTarget(msg);
        mModel.getForgetPasswordCode(name, verifyAmount, graphicNum)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<ForgetPsdCodeEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<ForgetPsdCodeEntity>> response) {
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                // requireNonNull throws on a null body, but the data inside may
                                // still be null and is forwarded as it is.
                                ForgetPsdCodeEntity forgetPsdCodeEntity = Objects.requireNonNull(response.body()).getData();
                                // TextUtils.isEmpty treats null and zero-length alike. With no
                                // email or phone the view gets 667, and otherwise it gets 666,
                                // both carrying the same entity.
                                if (TextUtils.isEmpty(verifyAmount)) {
                                    PresenterKit.successObjResult(msg, forgetPsdCodeEntity, 667);
                                } else {
                                    PresenterKit.successObjResult(msg, forgetPsdCodeEntity, 666);
                                }
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                            }
                        } else {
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

    /**
     * 忘记密码
     *
     * @param name        用户name
     * @param code        验证码
     * @param code_       图形验证码
     * @param passWord    新密码
     * @param passWord_   confirm密码
     */
    private void performForgotPasswordALL(Message msg, String name, String code, String code_, String passWord, String passWord_) {
        final IView view = PresenterKit.viewGetTarget(msg);
        // Arguments go to the repository in the order name, code, captcha, hashed password,
        // confirmation, and this order has to match the repository method's parameters.
        mModel.forgotPassword(name, code, code_, passWord, passWord_)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> response) {
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                // Success carries no payload, only code 668 for the view to act
                                // on.
                                PresenterKit.successResult(msg, 668);
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                            }
                        } else {
                            // Any response rejected by responseChecking reports -1, as in the
                            // other requests.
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
        super.onDestroy();
        // The base teardown runs first, and the error handler reference is cleared afterwards.
        this.mErrorHandler = null;
    }
}
