/*
 * Backs the account screen. It loads the member's profile, caches it in preferences, and checks
 * and submits edits to the birthday and QQ number through UserRepository. getMemberDetails reports
 * tag 10 with the profile. inputChecking must pass before updateMember runs; updateMember shows a
 * loading dialog, sends the update and reports tag 13. Both network calls use the same chain:
 * request on an IO thread, up to 3 retries, delivery on the main thread and disposal with the
 * presenter.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.basecomponent.custom.LoadingDialog;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.QQKits;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.model.entity.bean.user.Profile.UserProfile;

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

public class ProfileMyAccountPresenter extends BasePresenter<UserRepository> {

    /** Tag of annotation
     * result: member details success = 10, update info success = 13, failure = -1
     * */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppCompatActivity activity;
    private LoadingDialog loadingDialog;

    /**
     * Builds the UserRepository from the app component and keeps the shared error handler used by
     * both request subscribers.
     */
    public ProfileMyAccountPresenter(AppComponent appComponent, Application application, AppCompatActivity activity) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    /** Basic UI */
    public void setupTopBar(ImageView back, TextView title) {
        back.setImageResource(R.drawable.drawable_nav_left);
        // Unlike the message screens, the title here is fixed, with no type switch.
        title.setText(activity.getResources().getString(R.string.accountHeaderTitle));
    }

    /** Set up API */
    public void getMemberDetails(Message msg, String token) {
        IView iView = PresenterKit.viewGetTarget(msg);
        // Fetches the profile for the given token; results are handled on the main thread.
        mModel.memberDetails(token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<UserProfile>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<UserProfile>> resp) {
                        if (ErrorUtils.responseChecking(resp)) {
                            switch (ErrorUtils.responseResult(resp)) {
                                case 0:
                                    UserProfile obj = Objects.requireNonNull(resp.body()).getData();
                                    if (obj != null) {
                                        // The profile is saved to preferences before the view is
                                        // notified, so anything reading preferences on tag 10 sees
                                        // the new values. A null data object skips both steps.
                                        PrefUtils.saveUserPersonalInfo(mApplication, obj);
                                        PresenterKit.successObjResult(msg, obj, 10);
                                    }
                                    break;
                                default:
                                    ErrorUtils.errorResult(mApplication, activity, resp, false, iView::showMessage);
                                    break;
                            }
                        } else PresenterKit.systemIssues(msg, -1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No dialog is open for this request, so a failure goes only to
                        // mErrorHandler and then to ErrorUtils.
                        super.onError(e);
                        ErrorUtils.onFailureResult(activity, e);
                    }
                });
    }

    /** Input checking */
    public void inputChecking(Message msg, String name, String birthday, String qq, String token) {
        IView iView = PresenterKit.viewGetTarget(msg);

        // result for validity
        Boolean valid = true;
        // A null or empty birthday collapses to an empty string. Because an empty birthday fails
        // the check below, only a non-empty birthday ever reaches updateMember.
        String birthdayOrEmpty = birthday != null && birthday.length() != 0 ? birthday : "";
        String error;
        String validQq;

        // birthday checking first, QQ only when the birthday is set
        if (TextUtils.isEmpty(birthday)) {
            // The birthday is checked first, so a missing birthday reports only the birthday error
            // and the QQ value is never examined.
            error = activity.getResources().getString(R.string.accountInputCheckingBirthdayInvalid);
            valid = false;
            validQq = "";
        } else if (QQKits.isQQ(qq)) {
            // QQKits.isQQ decides the QQ number. For example, a set birthday with a number that
            // isQQ accepts goes on to the update, while the same birthday with a rejected number
            // shows the QQ error.
            validQq = qq;
            error = "";
        } else {
            error = activity.getResources().getString(R.string.accountInputCheckingQQInvalid);
            valid = false;
            validQq = "";
        }

        if (valid) {
            // The address argument is sent as an empty string.
            updateMember(msg, birthdayOrEmpty, validQq, "", token);
        } else {
            PresenterKit.displayErrorMessage(iView, error);
        }
    }

    private void updateMember(Message msg, String birthday, String qq, String address, String token) {
        // A fresh loading dialog replaces the field before the request, and both onNext and
        // onError dismiss it.
        loadingDialog = LoadingDialog.newInstance("更新中");
        loadingDialog.show(activity.getSupportFragmentManager());
        IView iView = PresenterKit.viewGetTarget(msg);
        // Success reports tag 13 with no payload. This path does not write preferences; only
        // getMemberDetails stores the profile there.
        mModel.updateMemberInfo(birthday, qq, address, token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> resp) {
                        dismissLoading();
                        if (ErrorUtils.responseChecking(resp)) {
                            switch (ErrorUtils.responseResult(resp)) {
                                case 0:
                                    PresenterKit.successResult(msg, 13);
                                    break;
                                default:
                                    ErrorUtils.errorResult(mApplication, activity, resp, false, iView::showMessage);
                                    break;
                            }
                        } else PresenterKit.systemIssues(msg, -1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ErrorUtils.onFailureResult(activity, e);
                        // The dialog is dismissed after the error handler and ErrorUtils have run.
                        dismissLoading();
                    }
                });
    }

    /** Framework */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the handler after the base teardown, so requests started afterward would
        // subscribe with a null handler.
        this.mErrorHandler = null;
    }

    /** PrefUtils */
    public LoginInfo getLoginInfo() {
        // Read afresh from preferences on every call.
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }

    /** Dialog */
    private void dismissLoading() {
        // The field stays null until updateMember first runs, and this guard covers that case.
        if (loadingDialog != null) loadingDialog.dismiss();
    }
}
