/*
 * Backs the compose-message screen. It sets the top bar and checks the title and body locally, and
 * only when both pass does it post the message through MessagesRepository while a loading dialog
 * is shown. The dialog is created in performWriteMail and closed by dismissLoading on both the
 * success and error callbacks. A successful send reports tag 74 on the passed Message. The
 * presenter also routes to the profile or login screen depending on the stored login state.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.basecomponent.custom.LoadingDialog;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.MessagesRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.Response;

public class ProfileMessageWriteMailPresenter extends BasePresenter<MessagesRepository> {

    /** Tag of annotation
     * result: write mail success = 74, fail = -1
     * */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppCompatActivity activity;
    private LoadingDialog loadingDialog;

    public ProfileMessageWriteMailPresenter(AppComponent appComponent, Application application, AppCompatActivity activity) {
        super(appComponent.repositoryManager().createRepository(MessagesRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    /** Basic UI */
    public void setupTopBar(ImageView back, TextView title) {
        back.setImageResource(R.drawable.drawable_nav_left);
        title.setText(activity.getResources().getString(R.string.messageWriteMessageHeaderTitle));
    }

    /** Input checking */
    public void inputChecking(Message msg, String token, String title, String content) {
        IView iView = PresenterKit.viewGetTarget(msg);
        // Emptiness is checked before length, so an empty title reports the empty-input error
        // whatever the content's length. Both strings must be non-null because length() is called
        // on them directly.
        if (title.length() != 0 && content.length() != 0) {
            // The limits are inclusive. A 50-character title with 500 characters of content is
            // sent, while a 51-character title is rejected with the too-long message and no
            // request is made.
            if (title.length() <= 50 && content.length() <= 500) {
                performWriteMail(msg, token, title, content);
            } else PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.messageWriteMessageTooLongTitleContent));
        } else PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.messageWriteMessageEmptyTitleContent));
    }

    // send the mail
    private void performWriteMail(Message msg, String token, String title, String content) {
        // Each send creates a new dialog that replaces the field, so dismissLoading closes the
        // most recent one.
        loadingDialog = LoadingDialog.newInstance("提交中");
        loadingDialog.show(activity.getSupportFragmentManager());
        IView iView = PresenterKit.viewGetTarget(msg);
        mModel.writeMessage(token, title, content)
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
                        // The dialog closes before the response is examined, so it goes away on
                        // success and on server-error results alike.
                        dismissLoading();
                        if (ErrorUtils.responseChecking(resp)) {
                            switch (ErrorUtils.responseResult(resp)) {
                                case 0:
                                    PresenterKit.successResult(msg, 74);
                                    break;
                                default:
                                    ErrorUtils.errorResult(mApplication, activity, resp, false, iView::showMessage);
                                    break;
                            }
                        } else PresenterKit.systemIssues(msg, -1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError hands the throwable to mErrorHandler; ErrorUtils then
                        // reports the failure against the activity, and the dialog is dismissed
                        // last.
                        super.onError(e);
                        ErrorUtils.onFailureResult(activity, e);
                        dismissLoading();
                    }
                });
    }

    /** Navigation */
    public void intentProfile(Message msg) {
        IView iView = PresenterKit.viewGetTarget(msg);
        // Logged-in users go to the profile screen and others go to login; either intent is
        // launched through the view.
        if (PrefUtils.isLogin(mApplication)) {
            iView.launchActivity(Utils.returnIntent(activity, ProfileActivity.class));
        } else iView.launchActivity(Utils.returnIntent(activity, LoginActivity.class));
    }

    /** Framework */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the handler after the base teardown, so sends started later would subscribe with a
        // null handler.
        this.mErrorHandler = null;
    }

    /** PrefUtils */
    public LoginInfo getLoginInfo() {
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }

    /** Dialog */
    private void dismissLoading() {
        // The field stays null until the first send, and this guard covers that case.
        if (loadingDialog != null) loadingDialog.dismiss();
    }
}
