/*
 * Drives a withdrawal screen. It fills the top bar and fetches login status, the member profile,
 * the balance, a wallet list, a card list and withdrawal bounds from UserRepository. Each result
 * goes back through the Message with a numeric code via PresenterKit. Every request uses one Rx
 * pattern: network work on the io scheduler, the subscription registered with addDispose, and
 * results on the main thread. Each has the same three outcomes: success, a server error shown
 * through the view, or systemIssues with -1. getUserInfo chains into use only for a complete
 * profile, and inputChecking validates the form before the private withdrawal submits it behind a
 * loading dialog.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.widget.TextView;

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
import com.gardania.client.website.mvp.model.entity.bean.user.BankCard;
import com.gardania.client.website.mvp.model.entity.bean.user.BankCards;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.model.entity.bean.user.Profile.UserProfile;
import com.gardania.client.website.mvp.model.entity.bean.user.WithdrawalLowerAndLimit;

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

/**
 * mModel, set through the super constructor, is the UserRepository that every request method
 * calls; the presenter keeps no result data of its own between calls.
 */
public class WithdrawalPresenter extends BasePresenter<UserRepository> {

    /**
     * Handed to each ErrorHandleSubscriber so its onError can run the app-wide error handling; it
     * is cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Context for ErrorUtils.errorResult, for saving the profile through PrefUtils and for reading
     * login info in getLoginInfo.
     */
    private Application mApplication;
    /**
     * Supplies resources for labels and messages, the support fragment manager that shows the
     * loading dialog, and the context for error reporting.
     */
    private FragmentActivity activity;

    public WithdrawalPresenter(AppComponent appComponent, Application application, FragmentActivity activity) {
        // The repository built by the app component's repository manager becomes the base
        // presenter's mModel.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    /**
     * Only sets text from string resources, so both views must be non-null; it makes no request
     * and sends nothing through a Message.
     */
    public void setupTopBar(TextView header, TextView rightBtn) {
        header.setText(activity.getResources().getString(R.string.withdrawalHeaderTitle));
        rightBtn.setText(activity.getResources().getString(R.string.withdrawalTransferRecordLabel));
    }

    /**
     * Asks the server about the token; a zero result code reports success code 7 with no payload.
     */
    public void setupLoginStatus(Message message, String token) {
        final IView view = PresenterKit.viewGetTarget(message);

        // Retries the request up to 3 times, 2 seconds apart, before an error reaches onError. The
        // subscribeOn nearest the source puts the call on the io scheduler. The later
        // subscribeOn(mainThread) runs the subscribe step, so addDispose is called on the main
        // thread, and observeOn delivers onNext and onError there as well. addDispose hands the
        // subscription to the base presenter so it can be disposed with it.
        mModel.checkLoginStatus(token).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> response) {
                        // responseChecking gates the whole body; when it fails, nothing in the
                        // response is read and the caller only gets systemIssues with -1.
                        if (ErrorUtils.responseChecking(response)) {
                            // A result code of 0 is the only success case; any other value goes to
                            // errorResult, which reports through view::showMessage.
                            if (ErrorUtils.responseResult(response) == 0) {
                                PresenterKit.successResult(message, 7);
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError passes the throwable to the RxErrorHandler first, then
                        // ErrorUtils reports the failure against the activity.
                        super.onError(e);
                        ErrorUtils.onFailureResult(activity, e);
                    }
                });
    }

    /**
     * Loads the member profile, stores it locally and checks two requirements before moving on.
     * Each unmet requirement ends the flow with its own success code. A profile that meets both
     * leads straight into use, so the card list arrives on the same message.
     */
    public void getUserInfo(Message message, String token) {
        final IView view = PresenterKit.viewGetTarget(message);
        mModel.memberDetails(token).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<UserProfile>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<UserProfile>> response) {
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                // requireNonNull turns a null body into a NullPointerException. A
                                // null data payload, by contrast, ends the callback with nothing
                                // sent to the view, and no later check or chained call runs.
                                UserProfile userProfile = Objects.requireNonNull(response.body()).getData();
                                if (userProfile != null) {

                                    // 保存用户基本信息
                                    PrefUtils.saveUserPersonalInfo(mApplication, userProfile);

                                    // The phone check comes first, so a profile missing both phone
                                    // and names reports 103, never 104.
                                    if (TextUtils.isEmpty(userProfile.getTelephone())) {
                                        PresenterKit.successResult(message, 103); // no bind phone
                                        return;
                                    }

                                    // Either name alone is enough to pass: an empty last name with
                                    // first name "A" skips this branch and continues to use.
                                    if (TextUtils.isEmpty(userProfile.getLastName()) && TextUtils.isEmpty(userProfile.getFirstName()) ){
                                        PresenterKit.successResult(message, 104); // no real name
                                        return;
                                    }

                                    // Reuses the same message and token, so the caller sees code
                                    // 40 from use only after both profile checks have passed.
                                    use(message, token);

                                }
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ErrorUtils.onFailureResult(activity, e);
                    }
                });
    }

    /**
     * Fetches the balance and reports it with code 8; a null data payload is dropped without any
     * callback.
     */
    public void balanceMain(Message message, String token) {
        final IView view = PresenterKit.viewGetTarget(message);

        mModel.balanceMain(token).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Balance>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Balance>> response) {
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                Balance balance = Objects.requireNonNull(response.body()).getData();
                                if (balance != null) {
                                    PresenterKit.successObjResult(message, balance, 8);
                                }
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ErrorUtils.onFailureResult(activity, e);
                    }
                });
    }

    /**
     * Calls the repository's virtualWalletList and reports the BankCards payload with code 107; a
     * null payload sends nothing.
     */
    public void getVirtualAgentList(Message message, String token) {
        final IView view = PresenterKit.viewGetTarget(message);

        mModel.virtualWalletList(token).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<BankCards>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<BankCards>> response) {
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                BankCards cards = Objects.requireNonNull(response.body()).getData();
                                if (cards != null) {
                                    PresenterKit.successObjResult(message, cards, 107);
                                }
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ErrorUtils.onFailureResult(activity, e);
                    }
                });
    }

    /**
     * Public, but also reached from getUserInfo after a complete profile. It reports the card list
     * with code 40.
     */
    public void use(Message message, String token) {
        final IView view = PresenterKit.viewGetTarget(message);

        mModel.use(token).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<BankCard>>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<List<BankCard>>> response) {
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                List<BankCard> list = Objects.requireNonNull(response.body()).getData();
                                // An empty list is not null, so it is still reported with code 40;
                                // only a null payload is dropped.
                                if (list != null) {
                                    PresenterKit.successObjResult(message, list, 40);
                                }
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ErrorUtils.onFailureResult(activity, e);
                    }
                });
    }

    /**
     * Fetches the withdrawal bounds and reports them with code 16; the presenter itself never
     * compares the amount against them.
     */
    public void withdrawalLowerAndLimit(Message message, String token) {
        final IView view = PresenterKit.viewGetTarget(message);

        mModel.withdrawalLowerAndLimit(token).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<WithdrawalLowerAndLimit>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<WithdrawalLowerAndLimit>> response) {
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                WithdrawalLowerAndLimit data = Objects.requireNonNull(response.body()).getData();
                                if (data != null) {
                                    PresenterKit.successObjResult(message, data, 16);
                                }
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ErrorUtils.onFailureResult(activity, e);
                    }
                });
    }

    /**
     * Validates the form in a fixed order before submitting. A bankId of -1 means no account is
     * selected. Each failed check shows its message and returns, so at most one error appears per
     * call and nothing is sent.
     */
    public void inputChecking(Message message, boolean isBank, int bankId, String amount, String token ) {
        final IView view = PresenterKit.viewGetTarget(message);

        // 银行/钱包启动检查
        if (bankId == -1) {
            // isBank picks the message: a string resource when a bank account is missing, and the
            // fixed text for a wallet.
            PresenterKit.displayErrorMessage(view, isBank ? activity.getResources().getString(R.string.withdrawalBankCannotEmpty) : "钱包账户不能为空！");
            return;
        }

        // 检查金额是否合法
        if (!ValidatorKit.isInteger(amount)) {
            // ValidatorKit.isInteger must accept amount here, because withdrawal later parses it
            // as an int.
            PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.withdrawalAmountInvalid));
            return;
        }
        if (amount.length() == 0) {
            PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.withdrawalAmountEmpty));
            return;
        }

        // 检查提取通过，提交提现
        withdrawal(message, amount, bankId, token);
    }

    /**
     * Private, so in this class it is reached only from inputChecking after the checks pass. It
     * shows the loading dialog before the request starts and closes it on both outcomes. Success
     * reports code 17 with no payload.
     */
    private void withdrawal(Message message, String amount, int bankId, String token) {
        // Each call creates a new dialog and stores it in loadingDialog, so dismissLoading always
        // acts on the most recent one.
        loadingDialog = LoadingDialog.newInstance("提交中");
        loadingDialog.show(activity.getSupportFragmentManager());
        final IView view = PresenterKit.viewGetTarget(message);
        // Integer.parseInt needs amount to be a decimal integer within int range, and the third
        // argument is the string resource named phone. RetryWithDelay(0, 2) allows no retries, so
        // a failed submission is reported once and not sent again.
        mModel.withdrawals(
                Integer.parseInt(amount),
                bankId,
                activity.getResources().getString(R.string.phone),
                token
        ).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> response) {
                        // The dialog closes before any branch, so it goes away whatever the server
                        // answered, including the systemIssues path.
                        dismissLoading();
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                PresenterKit.successResult(message, 17);
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is also closed on failure, before the error is passed on and
                        // reported.
                        dismissLoading();
                        super.onError(e);
                        ErrorUtils.onFailureResult(activity, e);
                    }
                });
    }

    /**
     * Stays null until the first withdrawal call assigns it.
     */
    private LoadingDialog loadingDialog;
    private void dismissLoading() {
        // Guards calls made before any dialog has been created.
        if (loadingDialog!=null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The base class teardown runs before the handler reference is cleared.
        super.onDestroy();
        this.mErrorHandler = null;
    }

    public LoginInfo getLoginInfo() {
        // Reads login info stored locally through the PrefUtils instance for the application; no
        // request is made.
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }

}
