/*
 * Runs the fund-transfer screen. It checks the session, loads the platforms money can be moved to,
 * reads the main wallet balance and each platform's balance, and moves an amount into or out of a
 * platform. Results go back to the view through the Message passed in, tagged with a code: 7 for
 * login, 109 for platforms, 8 for main balance, 18 for transfer in and 19 for transfer out.
 * Per-platform balances are instead written straight into the row models, and the adapter is told
 * to redraw that row. inputChecking is the only way to reach deposit and withdrawal, and those two
 * share the loadingDialog field that dismissLoading closes.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.example.basecomponent.custom.LoadingDialog;
import com.example.basecomponent.utils.LogUtils;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.ValidatorKit;
import com.gardania.client.website.mvp.model.GamesPlatformInfoModel;
import com.gardania.client.website.mvp.model.TransferInfoModel;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.adapter.TransferWithdrawalGridViewCustomAdapterForFragment;
import com.gardania.client.website.mvp.ui.fragment.MenuShowUtils;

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

public class TransferPresenterForFragement_SS extends BasePresenter<UserRepository> {
    /**
     * Passed to every ErrorHandleSubscriber so failures also go through the app-wide handler;
     * onDestroy sets it to null.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    /**
     * Supplies resources for strings, the fragment manager for dialogs, and the context handed to
     * ErrorUtils, PrefUtils and the session-expired dialog.
     */
    private FragmentActivity activity;
    /**
     * Holds only the dialog most recently shown by deposit or withdrawal; a second transfer
     * started before the first returns replaces this reference, so dismissLoading closes only the
     * newer dialog.
     */
    private LoadingDialog loadingDialog;

    public TransferPresenterForFragement_SS(AppComponent appComponent, Application application, FragmentActivity context) {
        // The repository behind mModel comes from the framework's repository manager, and the
        // error handler from the same AppComponent.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = context;
    }

    public void setupTopBar(ImageView imageView, TextView textView){
        imageView.setImageResource(R.drawable.drawable_nav_left);
        textView.setText(activity.getResources().getString(R.string.transferHeaderTitle));
    }

    /**
     * 检查登录状态
     * @param msg
     * @param _sessionID
     */
    public void setupLoginStatus(Message msg, String _sessionID) {
        // On a response that passes the transport check, result 0 sends code 7 with no payload,
        // while any other result goes to errorResult, which shows its text through the view's
        // showMessage. A response that fails the transport check is reported as -1 through
        // systemIssues. Later methods follow the same three-way split.
        IView iView = PresenterKit.viewGetTarget(msg);
        // Every request in this class uses the same chain. The first subscribeOn runs the network
        // work on the io scheduler. The later subscribeOn makes doOnSubscribe, and so addDispose,
        // run on the main thread. RetryWithDelay(3, 2) resubscribes up to three times, two seconds
        // apart, before onError is reached; the transfers in and out use RetryWithDelay(0, 2)
        // and are not resent.
        mModel.checkLoginStatus(_sessionID)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(3, 2))
            .doOnSubscribe(this::addDispose)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> {

            }).subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
            @Override
            public void onNext(Response<BaseResponse<Object>> objectResponse) {
                // responseChecking guards the HTTP-level response; the server's own result code is
                // read only after it passes, and 0 is the only value treated as success.
                if (ErrorUtils.responseChecking(objectResponse)){
                    if (ErrorUtils.responseResult(objectResponse) == 0){
                        PresenterKit.successResult(msg, 7);
                    }else {
                        ErrorUtils.errorResult(mApplication, activity, objectResponse, false, iView::showMessage);
                    }
                }else {
                    PresenterKit.systemIssues(msg, -1);
                }
            }

            @Override
            public void onError(Throwable t) {
                // super.onError runs first so the shared RxErrorHandler sees the throwable before
                // ErrorUtils reports the failure on the activity.
                super.onError(t);
                ErrorUtils.onFailureResult(activity, t);
            }
        });
    }

    /**
     * 获取交易平台
     * @param msg
     */
    public void gamesPlatform(Message msg) {
        IView iView = PresenterKit.viewGetTarget(msg);
        mModel.transferPlatforms()
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(3, 2))
            .doOnSubscribe(this::addDispose)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> {

            }).subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<GamesPlatformInfoModel>>>>(mErrorHandler) {
            @Override
            public void onNext(Response<BaseResponse<List<GamesPlatformInfoModel>>> objectResponse) {
                if (ErrorUtils.responseChecking(objectResponse)){
                    if (ErrorUtils.responseResult(objectResponse) == 0){
                        // requireNonNull throws if the body is null, so a passing transport check
                        // is expected to guarantee a body.
                        List<GamesPlatformInfoModel> gamesPlatformInfoModelList = Objects.requireNonNull(objectResponse.body()).getData();
                        // A success with a null data list sends nothing to the view.
                        if (gamesPlatformInfoModelList != null){
                            PresenterKit.successObjResult(msg, gamesPlatformInfoModelList, 109);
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
                super.onError(t);
                ErrorUtils.onFailureResult(activity, t);
            }
        });
    }

    /**
     * 获取主钱包余额
     */
    public void balanceMain(Message msg, String _token, ImageView reflashImg) {
        // The refresh icon starts spinning before the request. It is stopped in both onNext and
        // onError, so it stops for a good result, a server error or a network failure.
        MenuShowUtils.reflashAnimationStart(null, reflashImg, null, "");

        IView iView = PresenterKit.viewGetTarget(msg);

        mModel.balanceMain(_token)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(3, 2))
            .doOnSubscribe(this::addDispose)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> {

            }).subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Balance>>>(mErrorHandler) {
            @Override
            public void onNext(Response<BaseResponse<Balance>> objectResponse) {
                // Stopped before any branch so that every response, including a non-zero result,
                // ends the spin.
                MenuShowUtils.reflashAnimationStop(null, reflashImg, null, null);
                if (ErrorUtils.responseChecking(objectResponse)){
                    if (ErrorUtils.responseResult(objectResponse) == 0){
                        Balance balance = Objects.requireNonNull(objectResponse.body()).getData();
                        if (balance != null){
                            // The Balance object itself is the payload for code 8; the view turns
                            // it into text.
                            PresenterKit.successObjResult(msg, balance, 8);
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
                MenuShowUtils.reflashAnimationStop(null, reflashImg, null, null);
                super.onError(t);
                ErrorUtils.onFailureResult(activity, t);
            }
        });
    }

    /**
     * 刷新各游戏余额
     * @param token
     */
    public void loopBalance(Message message,
                            String token,
                            List<TransferInfoModel> transferInfoModelList,
                            TransferWithdrawalGridViewCustomAdapterForFragment transferAdapter) {
        // Starts one independent request per row, all in flight at once. Responses can arrive in
        // any order, and each one writes only to the index it was started for.
        for (int i = 0; i < transferInfoModelList.size(); i++) {
            // Copy of the loop index that the subscriber can capture; it ties each response to its
            // own row.
            final int finalI = i;

            // The row's own platform code is sent first and the token second.
            mModel.balance(transferInfoModelList.get(i).platformCode, token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                }).subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Balance>>>(mErrorHandler) {
                @Override
                public void onNext(Response<BaseResponse<Balance>> objectResponse) {
                    if (ErrorUtils.responseChecking(objectResponse)){
                        if (ErrorUtils.responseResult(objectResponse) == 0){
                            Balance balance = Objects.requireNonNull(objectResponse.body()).getData();
                            if (balance != null){
                                // The suffix 元 is added to the string form of the balance, so a
                                // balance printing as 150.00 shows as 150.00元, and only that row
                                // is redrawn.
                                transferInfoModelList.get(finalI).platformBalance = balance.getBalance() + "元";
                                transferAdapter.notifyItemChanged(finalI);
                            }
                        }else {
                            // An expired session clears the stored login and opens a dialog that
                            // leads to the login screen. Each row's request checks this on its
                            // own, so several rows can each reach this branch.
                            if (ErrorUtils.sessionTimeOut(objectResponse)){
                                PrefUtils.getInstance(activity).loginOut();
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToLogin(
                                    activity.getApplication(),
                                    activity,
                                    activity.getResources().getString(R.string.msg_system_notice),
                                    activity.getResources().getString(R.string.msg_session_out),
                                    activity.getResources().getString(R.string.confirm)
                                );
                            }else {
                                // For any other error, the message from promptError becomes the
                                // row's balance text, so the row shows the error where the amount
                                // would be.
                                transferInfoModelList.get(finalI).platformBalance = ErrorUtils.promptError(objectResponse, false);
                                transferAdapter.notifyItemChanged(finalI);

                            }
                        }
                    }else {
                        // A transport failure is reported once through the message as -1, and the
                        // row keeps its old text.
                        PresenterKit.systemIssues(message, -1);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    ErrorUtils.onFailureResult(activity, t);
                }
            });
        }
    }

    /**
     * 获取单個平台余额
     * @param token
     */
    public void callIndividualBalance(Message message, String token, int _position,
                                      List<TransferInfoModel> transferInfoModelList,
                                      TransferWithdrawalGridViewCustomAdapterForFragment transferAdapter,
                                      ImageView reflashImg,
                                      TextView reflashtv,
                                      TextView loadingTv) {
        // Does the same work as loopBalance for the single row at _position, with a spinner and a
        // "loading..." label. _position must be a valid index into transferInfoModelList, which is
        // read again when the response arrives.
        MenuShowUtils.reflashAnimationStart(reflashtv, reflashImg, loadingTv, "loading...");

        mModel.balance(transferInfoModelList.get(_position).platformCode, token)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(3, 2))
            .doOnSubscribe(this::addDispose)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> {

            }).subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Balance>>>(mErrorHandler) {
                @Override
                public void onNext(Response<BaseResponse<Balance>> objectResponse) {
                    // The spinner and label are reset before the branches so every outcome clears
                    // them.
                    MenuShowUtils.reflashAnimationStop(reflashtv, reflashImg, loadingTv, null);
                    if (ErrorUtils.responseChecking(objectResponse)){
                        if (ErrorUtils.responseResult(objectResponse) == 0){
                            Balance balance = Objects.requireNonNull(objectResponse.body()).getData();
                            if (balance != null){
                                transferInfoModelList.get(_position).platformBalance = balance.getBalance().toString() + "元";
                                transferAdapter.notifyItemChanged(_position);
                            }

                        }else {
                            // Exceptions raised while handling the session timeout or the error
                            // text are logged under the 更新 tag and not passed on.
                            try {
                                if (ErrorUtils.sessionTimeOut(objectResponse)){
                                    PrefUtils.getInstance(activity).loginOut();
                                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToLogin(
                                        activity.getApplication(),
                                        activity,
                                        activity.getResources().getString(R.string.msg_system_notice),
                                        activity.getResources().getString(R.string.msg_session_out),
                                        activity.getResources().getString(R.string.confirm)
                                    );
                                }else {
                                    transferInfoModelList.get(_position).platformBalance = ErrorUtils.promptError(objectResponse, false);
                                    transferAdapter.notifyItemChanged(_position);
                                }

                            }catch (Exception e){
                                LogUtils.e("更新", e.getMessage());
                            }
                        }
                    }else {
                        PresenterKit.systemIssues(message, -1);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // Reset here too, since a network failure never reaches onNext.
                    MenuShowUtils.reflashAnimationStop(reflashtv, reflashImg, loadingTv, null);
                    super.onError(t);
                    ErrorUtils.onFailureResult(activity, t);
                }
            });
    }

    /**
     * 輸入數據檢查
     * @param msg
     * @param _type
     * @param _platformCode
     * @param _amount
     * @param _token
     * @param _platformChoose
     */
    public void inputChecking(Message msg, int _type, String _platformCode, String _amount, String _token, int _platformChoose) {
        // Checks run in order (integer form, then non-empty, then amount rule) and stop at the
        // first failure, which shows its string through displayErrorMessage. Only input passing
        // all three is sent: _type 0 goes to deposit, 1 to withdrawal, and any other value does
        // nothing.
        IView iView = PresenterKit.viewGetTarget(msg);
        if (!ValidatorKit.isInteger(_amount)) {
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.transferAmountInvalid));

        } else if (_amount.length() == 0) {
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.transferAmountCannotEmpty));

        } else if (!ValidatorKit.isCorrectAmount(_amount)) {
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.transferMustNumeric));

        } else {
            if (_type == 0){
                deposit(msg, _platformCode, _amount, _token, _platformChoose);
            }else if (_type == 1){
                withdrawal(msg, _platformCode, _amount, _token, _platformChoose);
            }
        }
    }

    /**
     * 轉入
     * @param msg
     * @param _platformCode
     * @param _amount
     * @param _token
     * @param _platformChoose
     */
    private void deposit(Message msg, String _platformCode, String _amount, String _token, int _platformChoose) {
        // Shows a blocking dialog labelled 转入中 before the request. parseInt runs when this method
        // is called, before the request is built, so a string it cannot parse throws here rather
        // than reaching onError.
        loadingDialog = LoadingDialog.newInstance("转入中");
        loadingDialog.show(activity.getSupportFragmentManager());

        IView iView = PresenterKit.viewGetTarget(msg);

        mModel.deposit(_platformCode, Integer.parseInt(_amount), _token)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(0, 2))
            .doOnSubscribe(this::addDispose)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> {

            }).subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                @Override
                public void onNext(Response<BaseResponse<Object>> objectResponse) {
                    // The dialog is closed before the branches so it closes for every response.
                    dismissLoading();
                    if (ErrorUtils.responseChecking(objectResponse)){
                        if (ErrorUtils.responseResult(objectResponse) == 0){
                            // On success the chosen platform index _platformChoose is sent back as
                            // the payload with code 18.
                            PresenterKit.successObjResult(msg, _platformChoose, 18);
                        }else {
                            ErrorUtils.errorResult(mApplication, activity, objectResponse, false, iView::showMessage);
                        }
                    }else {
                        PresenterKit.systemIssues(msg, -1);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    ErrorUtils.onFailureResult(activity, t);
                    // Closed after the failure is reported, so a network error also removes the
                    // dialog.
                    dismissLoading();
                }
            });
    }

    /**
     * 轉出
     * @param msg
     * @param _platformCode
     * @param _amount
     * @param _token
     * @param _platformChoose
     */
    private void withdrawal(Message msg, String _platformCode, String _amount, String _token, int _platformChoose) {
        // Mirrors deposit with the 转出中 label and success code 19.
        loadingDialog = LoadingDialog.newInstance("转出中");
        loadingDialog.show(activity.getSupportFragmentManager());

        IView iView = PresenterKit.viewGetTarget(msg);
        mModel.withdrawal(_platformCode, Integer.parseInt(_amount), _token)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(0, 2))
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
                            PresenterKit.successObjResult(msg, _platformChoose, 19);
                        }else {
                            ErrorUtils.errorResult(mApplication, activity, objectResponse, false, iView::showMessage);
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

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the error-handler reference is dropped.
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * 获取登录信息
     * @return
     */
    public LoginInfo getLoginInfo() {
      // Reads the stored login synchronously through PrefUtils using the application context, not
      // the activity.
      return PrefUtils.getInstance(mApplication).getLoginInfo();
    }

    /**
     * The null check covers the case where no transfer has set the field yet.
     */
    private void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }
}
