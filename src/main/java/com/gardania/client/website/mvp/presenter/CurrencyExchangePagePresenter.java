/*
 * Loads the user's Lhb balance and validates and submits an exchange of part of it. balanceMain
 * fetches the balance and reports it with code 8. inputChecking compares the entered quantity
 * against that Balance; when the quantity passes, it calls performLhbTransfer, which shows a
 * loading dialog and sends the amount with no retry. On success the entered quantity is copied
 * into the Message's str before code 82 is reported, and a response failing ErrorUtils' check
 * reports -1.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.example.basecomponent.custom.LoadingDialog;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.ValidatorKit;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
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

/**
 * Works with a FragmentActivity, which supplies resources, the fragment manager for the loading
 * dialog and the context for error reporting.
 */
public class CurrencyExchangePagePresenter extends BasePresenter<UserRepository> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private FragmentActivity activity;
    private LoadingDialog loadingDialog;

    public CurrencyExchangePagePresenter(AppComponent appComponent, Application application, FragmentActivity activity) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    /**
     * Checks run in order and stop at the first failure: not empty, an integer according to
     * ValidatorKit, at least 10, and no more than the Lhb balance as an int. For a balance of
     * 25.7, intValue gives 25, so "9" fails the minimum, "26" fails the balance check and "25" is
     * submitted. mBalance must be non-null, so balanceMain has to have delivered a balance first.
     */
    public void inputChecking(Message m, String etCurrencyExchangeQuantity, LoginInfo mLoginInfo, Balance mBalance) {
        IView iView = PresenterKit.viewGetTarget(m);
        if (etCurrencyExchangeQuantity.length() == 0) {
            // 空値
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.currencyExchangeEmptyAmount));
        } else if (!ValidatorKit.isInteger(etCurrencyExchangeQuantity)) {
            // 不是數字
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.currencyExchangeInvalidAmount));
        } else if (Integer.parseInt(etCurrencyExchangeQuantity) < 10) {
            // 低於最低10
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.currencyExchangeHitMinimumAmount));
        } else if (Integer.parseInt(etCurrencyExchangeQuantity) > mBalance.getLhb().intValue()) {
            // 餘額不足
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.currencyExchangeNoEnoughLhb));
        } else {
            // The token comes from the login info the caller passes in.
            performLhbTransfer(m, etCurrencyExchangeQuantity, mLoginInfo.getToken());
        }
    }

    /**
     * Fetches the balance, retrying up to three times two seconds apart, and reports it with code
     * 8.
     */
    public void balanceMain(Message message, String token) {
        IView iView = PresenterKit.viewGetTarget(message);
        mModel.balanceMain(token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Balance>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Balance>> baseResponse) {
                        if (ErrorUtils.responseChecking(baseResponse)) {
                            if (ErrorUtils.responseResult(baseResponse) == 0) {
                                Balance balance = Objects.requireNonNull(baseResponse.body()).getData();
                                // A success with null data sends nothing, so the view gets no
                                // balance in that case.
                                if (balance != null) {
                                    PresenterKit.successObjResult(message, balance, 8);
                                }
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, baseResponse, false, iView::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the RxErrorHandler has seen the throwable, ErrorUtils reports the
                        // failure on the activity.
                        ErrorUtils.onFailureResult(activity, t);
                    }
                });
    }

    /**
     * The quantity string has already passed inputChecking, so the parseInt here yields the same
     * integer that was checked.
     */
    private void performLhbTransfer(Message m, String etCurrencyExchangeQuantity, String token) {
        loadingDialog = LoadingDialog.newInstance("提交中");
        loadingDialog.show(activity.getSupportFragmentManager());

        IView iView = PresenterKit.viewGetTarget(m);
        // RetryWithDelay(0, 2) allows no retry, so one call sends the transfer at most once.
        mModel.lhbTransferAmount(token, Integer.parseInt(etCurrencyExchangeQuantity))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> baseResponse) {
                        // Closing the dialog first means it goes away whichever branch below runs.
                        dismissLoading();
                        if (ErrorUtils.responseChecking(baseResponse)) {
                            if (ErrorUtils.responseResult(baseResponse) == 0) {
                                // The view reads the exchanged amount from m.str when it handles
                                // code 82.
                                m.str = etCurrencyExchangeQuantity;
                                PresenterKit.successResult(m, 82);
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, baseResponse, false, iView::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(m, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                        // The loading dialog is closed once the request has failed.
                        dismissLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this presenter's reference to the error handler after the base presenter's own
        // cleanup.
        this.mErrorHandler = null;
    }

    /**
     * Get login info
     *
     * @return login info
     */
    public LoginInfo getLoginInfo() {
        // Reads the saved login info from preferences on every call.
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }

    // 關閉對話框
    private void dismissLoading() {
        // loadingDialog is null until a transfer has been submitted, hence the check.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
