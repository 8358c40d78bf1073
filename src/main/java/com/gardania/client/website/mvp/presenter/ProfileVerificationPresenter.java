/*
 * Presenter for email and phone verification screens. The int type, compared with
 * Constant.EMAIL_VERIFICATION and Constant.PHONE_VERIFICATION, picks the titles, the send request
 * and the submit path. Sending and submitting each show a modal LoadingDialog held in one shared
 * field and run the repository call on IO with retries. Back on the main thread they close the
 * dialog and report a fixed success code, a business error through ErrorUtils, or -1 for a system
 * issue. Codes for non-email types go through local checks (non-empty, four characters, parseable
 * as an integer) before the server is asked to verify them.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.basecomponent.custom.LoadingDialog;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;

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

public class ProfileVerificationPresenter extends BasePresenter<UserRepository> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppCompatActivity activity;
    /**
     * Each new request replaces this single field, so dismissLoading only closes the dialog shown
     * most recently.
     */
    private LoadingDialog loadingDialog;

    public ProfileVerificationPresenter(AppComponent appComponent, Application application,
                                        AppCompatActivity act) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = act;
    }

    public void setupTopBar(ImageView leftImage, TextView midTitle, TextView rightTitle, int type) {
        leftImage.setImageResource(R.drawable.drawable_nav_left);
        // The back icon is always set; a type matching neither constant leaves both titles
        // unchanged.
        if (type == Constant.EMAIL_VERIFICATION) {
            midTitle.setText(activity.getResources().getString(R.string.accountEmailVerificationTitle));
            rightTitle.setText(activity.getResources().getString(R.string.accountEmailVerificationSend));
        } else if (type == Constant.PHONE_VERIFICATION) {
            midTitle.setText(activity.getResources().getString(R.string.accountPhoneVerificationTitle));
            rightTitle.setText(activity.getResources().getString(R.string.accountPhoneVerificationSend));
        }
    }

    /**
     * 获取邮箱或手机验证码
     * @param message
     * @param token
     * @param type
     */
    public void requestVerificationCode(Message message, String token, int type) {
        // The dialog is shown before the request starts and closed in onNext or onError.
        loadingDialog = LoadingDialog.newInstance("发送中");
        loadingDialog.show(this.activity.getSupportFragmentManager());

        IView view = PresenterKit.viewGetTarget(message);
        // Every type other than EMAIL_VERIFICATION goes to sendVerificationCode, not only
        // PHONE_VERIFICATION.
        if (type == Constant.EMAIL_VERIFICATION) {
            // The email request sends only the token.
            mModel.createEmailValidCode(token)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<String>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<String>> response) {
                            dismissLoading();
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    // requireNonNull throws if the body is empty, and
                                    // String.valueOf turns a null data field into the text "null".
                                    // The value is stored in message.str before success code 44 is
                                    // sent, so the view can read it from there.
                                    message.str = String.valueOf(Objects.requireNonNull(response.body()).getData());
                                    PresenterKit.successResult(message, 44);
                                } else
                                    ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                            } else
                                PresenterKit.systemIssues(message, -1);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            ErrorUtils.onFailureResult(activity, throwable);
                            dismissLoading();
                        }
                    });
        } else {
            mModel.sendVerificationCode(token)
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
                            dismissLoading();
                            if (ErrorUtils.responseChecking(response)) {
                                // Success here carries no data, only code 45.
                                if (ErrorUtils.responseResult(response) == 0)
                                    PresenterKit.successResult(message, 45);
                                else
                                    ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                            } else
                                PresenterKit.systemIssues(message, -1);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            ErrorUtils.onFailureResult(activity, throwable);
                            dismissLoading();
                        }
                    });
        }
    }

    /**
     * 提交验证码
     * @param message
     * @param token
     * @param code
     */
    public void submitVerificationCode(Message message, String token, String code, int type) {
        loadingDialog = LoadingDialog.newInstance("提交中");
        loadingDialog.show(this.activity.getSupportFragmentManager());

        IView view = PresenterKit.viewGetTarget(message);
        // Only a non-empty email code is submitted directly. An empty email code and every code
        // for other types go to inputChecking. A null code throws at length().
        if (type == Constant.EMAIL_VERIFICATION && code.length() > 0) {
            mModel.submitEmailValidate(token, code)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::addDispose)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<String>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<String>> response) {
                            dismissLoading();
                            if (ErrorUtils.responseChecking(response)) {
                                // A confirmed email code reports 46.
                                if (ErrorUtils.responseResult(response) == 0)
                                    PresenterKit.successResult(message, 46);
                                else
                                    ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                            } else
                                PresenterKit.systemIssues(message, -1);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            ErrorUtils.onFailureResult(activity, throwable);
                            dismissLoading();
                        }
                    });
        } else {
            // The submit dialog is closed first because performPhoneVerification replaces the
            // shared field with its own dialog; otherwise the first dialog could no longer be
            // dismissed.
            dismissLoading();
            // 输入检查
            inputChecking(message, token, code);
        }
    }

    /**
     * 输入检查
     * @param message
     * @param token
     * @param code
     */
    private void inputChecking(Message message, String token, String code) {
        IView view = PresenterKit.viewGetTarget(message);

        // Example: "" shows the accountPhoneVerificationEmpty text, and this also happens for an
        // empty email code. "123" or "12345" shows the length text, and "1234" goes on to
        // verification.
        if (code.length() == 0)
            PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.accountPhoneVerificationEmpty));
        else if (code.length() != 4)
            PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.accountPhoneVerificationNoEqual4));
        else
            //　发起验证
            performPhoneVerification(message, token, code);
    }

    private void performPhoneVerification(Message message, String token, String code) {
        // This dialog is closed on the parse failure path, in onNext and in onError.
        loadingDialog = LoadingDialog.newInstance("验证中");
        loadingDialog.show(this.activity.getSupportFragmentManager());

        IView view = PresenterKit.viewGetTarget(message);
        // The code is sent as typed, leading zeros included. A non-numeric 4-character code such
        // as "12a4" closes the dialog and shows an error message, without any request.
        try {
            // Integer.valueOf also accepts a leading sign, so a four-character code such as "-123"
            // passes this check and is sent.
            Integer.valueOf(code);
        } catch (NumberFormatException e) {
            dismissLoading();
            PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.accountPhoneVerificationNoEqual4));
            return;
        }
        mModel.checkSendVerificationCode(token, code)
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
                        dismissLoading();
                        if (ErrorUtils.responseChecking(response)) {
                            // A successful server check reports 47.
                            if (ErrorUtils.responseResult(response) == 0)
                                PresenterKit.successResult(message, 47);
                            else
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                        } else
                            PresenterKit.systemIssues(message, -1);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ErrorUtils.onFailureResult(activity, throwable);
                        dismissLoading();
                    }
                });
    }

    public LoginInfo getLoginInfo() {
        // Read from preferences on each call rather than cached in the presenter.
        return PrefUtils.getInstance(this.mApplication).getLoginInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base teardown runs before the handler reference is cleared.
        this.mErrorHandler = null;
    }

    private void dismissLoading() {
        // The null check covers a presenter that has never shown a dialog.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }
}
