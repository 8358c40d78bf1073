/*
 * Drives the edit-personal-info flow in two requests. sendPhoneCode asks the server to send a code
 * to a phone number and passes the returned codeId back to the view with code 105.
 * updatePersonalInfoSubmit posts the form fields and reports 106 on success. Both show a
 * LoadingDialog kept in one field and close it through dismissLoading on any response or error.
 * Both use the same RxJava chain, retried up to three times two seconds apart. In both, a non-zero
 * result goes to errorResult and a transport failure to systemIssues with -1.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.example.basecomponent.custom.LoadingDialog;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Objects;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.Response;

public class UpdatePersonalInfoPresenter extends BasePresenter<UserRepository> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private FragmentActivity activity;

    /**
     * Shared by both requests; starting one while the other is open replaces the reference, so
     * only the newer dialog is closed.
     */
    private LoadingDialog loadingDialog;

    public UpdatePersonalInfoPresenter(AppComponent appComponent, Application application, FragmentActivity activity) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    /**
     * 發送手機驗證碼
     * @param msg
     * @param session
     * @param phone
     */
    public void sendPhoneCode(Message msg, String session, String phone) {
        IView iView = PresenterKit.viewGetTarget(msg);
        // TextUtils.isEmpty treats null and "" alike. Either one shows the prompt with no request
        // and no dialog.
        if (TextUtils.isEmpty(phone)){
            PresenterKit.displayErrorMessage(iView, "请输入您的手机号码");
        }else {
            loadingDialog = LoadingDialog.newInstance("发送中...");
            loadingDialog.show(this.activity.getSupportFragmentManager());

            mModel.updatePersonalInfoSendCode(session, phone)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                }).subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> objectResponse) {
                        // Closed first so every response removes the dialog whatever its result.
                        dismissLoading();
                        if (ErrorUtils.responseChecking(objectResponse)){
                            if (ErrorUtils.responseResult(objectResponse) == 0){
                                // The data is cast to a string map, and its codeId is placed on
                                // msg.str before successResult, so the view reads the code id from
                                // the message. A null map sends nothing to the view.
                                Map<String, String> stringObjectMap = (Map<String, String>) Objects.requireNonNull(objectResponse.body()).getData();
                                if (stringObjectMap != null){
                                    msg.str = stringObjectMap.get("codeId");
                                    PresenterKit.successResult(msg, 105);
                                }
                            }else {
                                ErrorUtils.errorResult(mApplication, activity, objectResponse, false, iView::showMessage);
                            }
                        }else {
                            PresenterKit.systemIssues(msg, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A network failure also closes the dialog, before the error is passed on.
                        dismissLoading();
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                    }
                });
        }
    }

    /**
     * 修改个人信息提交
     * @param msg
     * @param params
     */
    public void updatePersonalInfoSubmit(Message msg, Map<String, String> params) {
        IView iView = PresenterKit.viewGetTarget(msg);
        // params go to the repository unchanged; this method does no checking of its own, and the
        // dialog is shown before the request starts.
        loadingDialog = LoadingDialog.newInstance("提交中...");
        loadingDialog.show(this.activity.getSupportFragmentManager());

        mModel.updatePersonalInfoSubmit(params)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(3, 2))
            .doOnSubscribe(this::addDispose)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> {

            }).subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
            @Override
            public void onNext(Response<BaseResponse<Object>> objectResponse) {
                dismissLoading();
                if (ErrorUtils.responseChecking(objectResponse)){
                    if (ErrorUtils.responseResult(objectResponse) == 0){
                        PresenterKit.successResult(msg, 106);
                    }else {
                        ErrorUtils.errorResult(mApplication, activity, objectResponse, false, iView::showMessage);
                    }
                }else {
                    PresenterKit.systemIssues(msg, -1);
                }
            }

            @Override
            public void onError(Throwable t) {
                dismissLoading();
                super.onError(t);
                ErrorUtils.onFailureResult(activity, t);
            }
        });
    }

    /**
     * Closes whichever dialog the field currently holds; the null check covers calls before any
     * dialog was shown.
     */
    private void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }
}
