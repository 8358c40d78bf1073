/*
 * Validates a password-change form, sends the change request, and handles logout for the profile
 * screens. inputChecking stops at the first rule that fails and shows its message through the
 * IView taken from msg; only a fully valid form reaches performChangePassword. That method shows a
 * loading dialog, hashes the passwords and subscribes to the repository call. Both network calls
 * use the same Rx chain: the request runs on the IO thread, is retried up to three times two
 * seconds apart, is registered with the presenter for disposal, and delivers on the main thread.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.basecomponent.custom.LoadingDialog;
import com.example.basecomponent.utils.ToastUtil;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.app.utils.ValidatorKit;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.Response;

public class ProfileChangePasswordPresenter extends BasePresenter<UserRepository> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppCompatActivity activity;
    /**
     * Created for each change request and dismissed on the first onNext or onError. It is null
     * until a request starts, which dismissLoading checks for.
     */
    private LoadingDialog loadingDialog;

    public ProfileChangePasswordPresenter(AppComponent appComponent, Application application, AppCompatActivity activity) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    public void setupTopBar(ImageView imageView, TextView textTitle) {
        imageView.setImageResource(R.drawable.drawable_nav_left);
        textTitle.setText(activity.getResources().getString(R.string.changePasswordTitle));
    }

    /**
     * Checks run in a fixed order and return after the first failure, so the user sees one message
     * at a time. Each string must be non-null because length() is called on it directly, and token
     * is passed through unchecked.
     */
    public void inputChecking(Message msg, String oldPassword, String newPassword, String confirmPassword, String token) {
        IView iView = PresenterKit.viewGetTarget(msg);
        // The old password is only checked for emptiness; the format and length rules apply only
        // to the new one.
        if (oldPassword.length() == 0) {
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.changePasswordEmptyOldPassword));
            return;
        }
        if (newPassword.length() == 0) {
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.changePasswordEmptyNewPassword));
            return;
        }
        if (!ValidatorKit.hasNoWhitespace(newPassword)) {
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.changePasswordNewPasswordNoSpace));
            return;
        }
        if (!ValidatorKit.isPassword(newPassword)) {
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.changePasswordNewPasswordAlphaNumeric));
            return;
        }
        // A 5-character new password fails here and a 13-character one fails the next check; both
        // show the same min-6-max-11 message.
        if (newPassword.length() < 6) {
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.changePasswordMin6Max11));
            return;
        }
        if (newPassword.length() > 11) {
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.changePasswordMin6Max11));
            return;
        }
        if (confirmPassword.length() == 0) {
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.changePasswordConfirmPasswordEmpty));
            return;
        }
        // The comparison is exact and case-sensitive. The new password has no whitespace by this
        // point, so a confirm value with a trailing space fails here.
        if (!newPassword.equals(confirmPassword)) {
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.changePasswordNoMatch));
            return;
        }
        performChangePassword(msg, oldPassword, newPassword, confirmPassword, token);
    }

    //更改登录密码
    private void performChangePassword(Message msg, String oldPassword, String newPassword, String confirmPassword, String token) {
        // The dialog is shown before the request starts, so it stays up through any retries until
        // a callback dismisses it.
        loadingDialog = LoadingDialog.newInstance("提交中");
        loadingDialog.show(activity.getSupportFragmentManager());
        PresenterKit.viewGetTarget(msg);
        // Old and new passwords are trimmed, hashed by Utils.md5 and uppercased, and
        // requireNonNull throws at once if md5 returns null. The confirm value is sent trimmed but
        // not hashed.
        mModel.changePassword(Objects.requireNonNull(Utils.md5(oldPassword.trim())).toUpperCase(),
                Objects.requireNonNull(Utils.md5(newPassword.trim())).toUpperCase(),
                confirmPassword.trim(),
                token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> response) {
                        // The dialog is dismissed before the body is inspected, so every server
                        // reply closes it, whatever its result.
                        dismissLoading();
                        // If responseChecking fails, PresenterKit.systemIssues is called with -1.
                        // Otherwise the result code decides: 0 calls successResult with 21; 12004
                        // clears the stored login through loginOut and shows a dialog leading back
                        // to login; any other code toasts the server's message.
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                PresenterKit.successResult(msg, 21);
                            } else if (12004 == ErrorUtils.responseResult(response)) {
                                //这里用户超时需要重新登录
                                PrefUtils.getInstance(activity).loginOut();
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToLogin(
                                        activity.getApplication(),
                                        activity,
                                        activity.getResources().getString(R.string.msg_system_notice),
                                        activity.getResources().getString(R.string.msg_session_out),
                                        activity.getResources().getString(R.string.confirm));
                            } else ToastUtil.initToast(activity, response.body().getMessage());
                        } else PresenterKit.systemIssues(msg, -1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError lets RxErrorHandler handle the failure first. This
                        // callback runs only after RetryWithDelay has used up its three retries.
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                        dismissLoading();
                    }
                });
    }

    //登出
    public void logout(Message msg, String token) {
        // No loading dialog is shown here. Result 0 runs ErrorUtils.logout; other codes go to
        // ErrorUtils.errorResult with false and the view's showMessage; a response that fails
        // responseChecking calls systemIssues with -1.
        IView iView = PresenterKit.viewGetTarget(msg);
        mModel.logout(token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<Object>>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<List<Object>>> response) {
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                ErrorUtils.logout(mApplication, activity);
                            } else
                                ErrorUtils.errorResult(mApplication, activity, response, false, iView::showMessage);
                        } else PresenterKit.systemIssues(msg, -1);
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
        // The base presenter's onDestroy disposes the subscriptions registered through addDispose,
        // which cancels an in-flight change or logout; the error handler is cleared afterwards.
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Checks for null because no dialog exists before the first change request.
     */
    private void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }
}
