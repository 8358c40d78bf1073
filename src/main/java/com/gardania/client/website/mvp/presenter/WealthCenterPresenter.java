/*
 * Backs the wealth-center screen: it sets the top bar, then issues network calls through
 * UserRepository for the login status, the main balance and each platform's balance. Every call
 * uses the same Rx chain. The request runs on an io thread with up to three retries two seconds
 * apart, its Disposable is registered with addDispose so the base presenter can cancel it, and
 * results arrive on the main thread. Login and main-balance results go back to the view through
 * the Message via PresenterKit with result codes. Platform balances are written straight into the
 * caller's TransferInfoModel list, and the matching adapter row is then refreshed.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.mvp.model.TransferInfoModel;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.TransferWithdrawalItem;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.adapter.TransferWithdrawalGridViewCustomAdapter;
import com.gardania.client.website.mvp.ui.fragment.MenuShowUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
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
 * Keeps the Activity for resources, dialogs and error reporting and the Application for
 * preferences; both come from the caller and are held for the presenter's lifetime.
 */
public class WealthCenterPresenter extends BasePresenter<UserRepository> {
    /**
     * Passed to every subscriber created here and set to null in onDestroy after the base
     * teardown.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private Activity activity;


    private List<TransferWithdrawalItem> transferWithdrawalArrayList = new ArrayList<>();
    private TransferWithdrawalGridViewCustomAdapter transferWithdrawalGridViewCustomAdapter;


    /**
     * Asks the app component's repository manager for the UserRepository that becomes mModel, and
     * takes the shared RxErrorHandler from the same component.
     */
    public WealthCenterPresenter(AppComponent appComponent, Application application, Activity activity) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    /**
     * Only sets the back icon and the title from string resources; no network call is made.
     */
    public void setupTopBar(ImageView btnBack, TextView topBar) {
        btnBack.setImageResource(R.drawable.drawable_nav_left);
        topBar.setText(activity.getResources().getString(R.string.profileWealthCenterLabel));
    }

    /**
     * Checks the token with the server. On success it reports code 7 through the Message, and on a
     * server-side error result it shows the error through the view's showMessage. When the
     * response fails the basic check it reports -1 as a system issue.
     */
    public void setupLoginStatus(Message message, String token) {
        IView view = PresenterKit.viewGetTarget(message);
        // The first subscribeOn puts the request on an io thread, and the later
        // subscribeOn(mainThread) only moves doOnSubscribe, so addDispose runs on the main thread.
        // retryWhen resubscribes up to three times, two seconds apart, before onError is reached.
        mModel.checkLoginStatus(token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> responseResponse) {
                        // responseChecking guards the response as a whole; only after it passes is
                        // the body's result code read, and 0 is the only value taken as success.
                        if (ErrorUtils.responseChecking(responseResponse)) {
                            if (ErrorUtils.responseResult(responseResponse) == 0) {
                                PresenterKit.successResult(message, 7);
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, responseResponse, false, view::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError hands the failure to the shared RxErrorHandler first;
                        // ErrorUtils then reports it against the activity.
                        super.onError(throwable);
                        ErrorUtils.onFailureResult(activity, throwable);
                    }
                });
    }

    /**
     * Fetches the account's main balance and hands the Balance object to the view through the
     * Message with code 8.
     */
    public void balanceMain(Message message, String token) {
        IView view = PresenterKit.viewGetTarget(message);
        mModel.balanceMain(token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Balance>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Balance>> responseResponse) {
                        if (ErrorUtils.responseChecking(responseResponse)) {
                            if (ErrorUtils.responseResult(responseResponse) == 0) {
                                // requireNonNull throws if the body is missing. A body whose data
                                // is null is skipped without any report, so the view receives
                                // nothing in that case.
                                Balance data = Objects.requireNonNull(responseResponse.body()).getData();
                                if (data != null) {
                                    PresenterKit.successObjResult(message, data, 8);
                                }
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, responseResponse, false, view::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ErrorUtils.onFailureResult(activity, throwable);
                    }
                });
    }

    /**
     * Refreshes one platform's balance in place. _position must be a valid index into
     * transferInfoModelList, and the same value is used as the adapter row to refresh. The loading
     * animation on tv, img and id starts before the request.
     */
    public void callIndividualBalance(Message message, String token, int _position, List<TransferInfoModel> transferInfoModelList, TransferWithdrawalGridViewCustomAdapter transferGridViewCustomAdapter, ImageView img, TextView tv, TextView id) {
        MenuShowUtils.reflashAnimationStart(tv, img, id, "loading...");
        mModel.balance(transferInfoModelList.get(_position).platformCode, token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Balance>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Balance>> responseResponse) {
                        // The animation is stopped before any branch, so it ends for success,
                        // session timeout, error text and system issue alike.
                        MenuShowUtils.reflashAnimationStop(tv, img, id, null);
                        if (ErrorUtils.responseChecking(responseResponse)) {
                            if (ErrorUtils.responseResult(responseResponse) == 0) {
                                Balance data = Objects.requireNonNull(responseResponse.body()).getData();
                                if (data != null) {
                                    // The row text is the balance value's toString followed by a
                                    // fixed unit suffix; for example, a balance of 12.5 becomes
                                    // "12.5" plus that suffix.
                                    transferInfoModelList.get(_position).platformBalance = data.getBalance().toString() + "\u5143";
                                    transferGridViewCustomAdapter.notifyItemChanged(_position);
                                }
                            } else if (ErrorUtils.sessionTimeOut(responseResponse)) {
                                PrefUtils.getInstance(activity).loginOut();
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToLogin(activity.getApplication(), activity,
                                        activity.getResources().getString(R.string.msg_system_notice),
                                        activity.getResources().getString(R.string.msg_session_out),
                                        activity.getResources().getString(R.string.confirm));
                            } else {
                                // Any other server error puts the text from promptError into the
                                // balance field, so the message shows where the amount would.
                                transferInfoModelList.get(_position).platformBalance = ErrorUtils.promptError(responseResponse, false);
                                transferGridViewCustomAdapter.notifyItemChanged(_position);
                            }
                        } else {
                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The animation is also stopped here, so it does not keep running after
                        // the retries are used up.
                        MenuShowUtils.reflashAnimationStop(tv, img, id, null);
                        super.onError(throwable);
                        ErrorUtils.onFailureResult(activity, throwable);
                    }
                });
    }

    /**
     * Starts one independent balance request for each entry, all at once, with no ordering between
     * the replies; each reply updates only its own index. An empty list sends nothing, and unlike
     * callIndividualBalance no loading animation is shown.
     */
    public void loopBalance(Message message, List<TransferInfoModel> transferInfoModelList, String token, TransferWithdrawalGridViewCustomAdapter transferGridViewCustomAdapter) {
        for (int i = 0; i < transferInfoModelList.size(); i++) {
            // The loop index is copied into an effectively final local so the subscriber below can
            // capture it; each subscriber keeps its own copy.
            int finalI = i;
            mModel.balance(transferInfoModelList.get(i).platformCode, token)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(disposable -> {
                        addDispose(disposable);
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                    })
                    .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Balance>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<Balance>> responseResponse) {
                            if (ErrorUtils.responseChecking(responseResponse)) {
                                if (ErrorUtils.responseResult(responseResponse) == 0) {
                                    Balance data = Objects.requireNonNull(responseResponse.body()).getData();
                                    if (data != null) {
                                        // Formatted the same way as in callIndividualBalance: the
                                        // balance value followed by the fixed unit suffix.
                                        transferInfoModelList.get(finalI).platformBalance = data.getBalance() + "\u5143";
                                        transferGridViewCustomAdapter.notifyItemChanged(finalI);
                                    }
                                } else if (ErrorUtils.sessionTimeOut(responseResponse)) {
                                    PrefUtils.getInstance(activity).loginOut();
                                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToLogin(activity.getApplication(), activity,
                                            activity.getResources().getString(R.string.msg_system_notice),
                                            activity.getResources().getString(R.string.msg_session_out),
                                            activity.getResources().getString(R.string.confirm));
                                } else {
                                    transferInfoModelList.get(finalI).platformBalance = ErrorUtils.promptError(responseResponse, false);
                                    transferGridViewCustomAdapter.notifyItemChanged(finalI);
                                }
                            } else {
                                // This runs once per failing platform, so a single call can
                                // deliver several -1 system-issue results to the same Message.
                                PresenterKit.systemIssues(message, -1);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            ErrorUtils.onFailureResult(activity, throwable);
                        }
                    });
        }
    }

    /**
     * Runs the base teardown first, then drops the error handler reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Reads the stored login info from preferences on every call; nothing is cached in the
     * presenter.
     */
    public LoginInfo getLoginInfo() {
        return PrefUtils.getInstance(this.mApplication).getLoginInfo();
    }


}
