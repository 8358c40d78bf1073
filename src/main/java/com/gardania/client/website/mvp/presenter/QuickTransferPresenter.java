/*
 * Runs a quick-transfer screen: it fetches a platform's balance and, once an amount passes
 * validation, submits a deposit or withdrawal through UserRepository, reporting each outcome to
 * the view behind the incoming Message. inputChecking is the entry point for transfers; it shows
 * the loading dialog that the transfer callbacks later dismiss. After a successful transfer the
 * balance stored through SaveBalanceUtils_V4 is changed by the amount before a result code is
 * posted. Every request runs on the io scheduler and delivers its result on the main thread.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.example.basecomponent.custom.LoadingDialog;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.ValidatorKit;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Objects;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.Response;

public class QuickTransferPresenter extends BasePresenter<UserRepository> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    /**
     * Used for string resources, as the fragment manager host for the loading dialog, and as the
     * context for reading and saving the stored balance.
     */
    private AppCompatActivity activity;
    /**
     * Holds only the most recently shown dialog, because each submission in inputChecking replaces
     * it; dismissLoading acts on that one.
     */
    private LoadingDialog loadingDialog;

    public QuickTransferPresenter(AppComponent appComponent, Application application, AppCompatActivity activity) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    /**
     * A failed request is retried through RetryWithDelay(3, 2) before the error reaches onError;
     * the result is tagged 98 for the "main" platform and 99 for any other code.
     */
    public void getPlatformBalance(Message msg, final String platCode, final String token) {
        IView view = PresenterKit.viewGetTarget(msg);
        mModel.balance(platCode, token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更新UI
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Balance>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Balance>> response) {
                        // If responseChecking rejects the response, the message gets systemIssues
                        // with -1 instead of a result.
                        if (ErrorUtils.responseChecking(response)) {
                            // Only a result of 0 counts as success; any other value goes to
                            // errorResult, which reports through the view's showMessage.
                            if (ErrorUtils.responseResult(response) == 0) {
                                Balance balance = Objects.requireNonNull(response.body()).getData();
                                if (platCode.equals("main")) {
                                    PresenterKit.successObjResult(msg, balance, 98);
                                } else {
                                    PresenterKit.successObjResult(msg, balance, 99);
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
                        // super.onError hands the error to the shared RxErrorHandler before
                        // ErrorUtils reports the failure on the activity.
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                    }
                });
    }

    /**
     * The checks run in order, and the first one that fails shows its string and sends no request.
     * A transferId of 0 selects a deposit and any other value selects a withdrawal, so amount "50"
     * with transferId 1 calls transferWithdrawal with 50.
     */
    public void inputChecking(Message msg, final String amount, final String platCode, final String token, final int transferId) {
        IView view = PresenterKit.viewGetTarget(msg);
        // 1.判断输入值是否是整数
        if (!ValidatorKit.isInteger(amount)) {
            PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.transferAmountInvalid));
        } else if (amount.length() == 0) {
            // 2.输入值是否为空
            PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.transferAmountCannotEmpty));
        } else if (!ValidatorKit.isCorrectAmount(amount)) {
            // 3.输入值是否为正确金额
            PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.transferMustNumeric));
        } else {
            // Shown before the request starts; both onNext and onError of the transfer call
            // dismissLoading, so it closes on every outcome.
            loadingDialog = LoadingDialog.newInstance("提交中");
            loadingDialog.show(activity.getSupportFragmentManager());
            if (transferId == 0) {
                transferDeposit(msg, platCode, Integer.parseInt(amount), token);
            } else {
                transferWithdrawal(msg, platCode, Integer.parseInt(amount), token);
            }
        }
    }

    /**
     * On success the stored balance goes down by amount and the message gets code 100.
     */
    public void transferDeposit(Message msg, final String platCode, final int amount, final String token) {
        IView view = PresenterKit.viewGetTarget(msg);
        mModel.deposit(platCode, amount, token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更新UI
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> response) {
                        // Dismissed before any branching, so the dialog closes whether the
                        // response succeeds, fails the result check or fails responseChecking.
                        dismissLoading();
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                // The stored balance is parsed as a double, the amount is
                                // subtracted, and the value is rounded to two places half-up. For
                                // example, stored "120.5" with amount 50 is saved as "70.50".
                                double blance = Double.parseDouble(SaveBalanceUtils_V4.getBlance_V4(activity));
                                SaveBalanceUtils_V4.save(BigDecimal.valueOf(blance - (double) amount).setScale(2, BigDecimal.ROUND_HALF_UP).toString(), activity);
                                PresenterKit.successResult(msg, 100);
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
                        // The dialog also closes on a network or parse error, where onNext never
                        // runs.
                        dismissLoading();
                        ErrorUtils.onFailureResult(activity, t);
                    }
                });
    }

    /**
     * The mirror of transferDeposit: on success the stored balance goes up by amount and the
     * message gets code 101.
     */
    public void transferWithdrawal(Message msg, final String platCode, final int amount, final String token) {
        IView view = PresenterKit.viewGetTarget(msg);
        mModel.withdrawal(platCode, amount, token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更新UI
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> response) {
                        dismissLoading();
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                double blance = Double.parseDouble(SaveBalanceUtils_V4.getBlance_V4(activity));
                                // Adds the amount with the same two-place half-up rounding. For
                                // example, stored "70.50" with amount 50 becomes "120.50".
                                SaveBalanceUtils_V4.save(BigDecimal.valueOf(blance + (double) amount).setScale(2, BigDecimal.ROUND_HALF_UP).toString(), activity);
                                PresenterKit.successResult(msg, 101);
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
                        dismissLoading();
                        ErrorUtils.onFailureResult(activity, t);
                    }
                });
    }

    /**
     * The null check covers transfer calls made without inputChecking, where no dialog was ever
     * created.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
