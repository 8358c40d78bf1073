/*
 * Drives the add-bank-card screen: it loads the bank list, requests an SMS verification code,
 * validates the form and submits the new card through UserRepository. Each request runs on an io
 * thread and delivers on the main thread. Each reports back by filling the caller's Message
 * through PresenterKit with a result code the view matches: 41 for bank info, 97 for the code id,
 * 42 when the card is added, and -1 when the HTTP response fails ErrorUtils' check. inputChecking
 * sends the codeId and verification code with the card, so getAddBankCode has to deliver a code id
 * first. inputChecking calls performAddBank only when every field passes. The two submitting
 * requests share the single loadingDialog field, which dismissLoading closes.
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
import com.gardania.client.website.app.utils.ValidatorKit;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.user.AddBankCapchaBean;
import com.gardania.client.website.mvp.model.entity.bean.user.BankCards;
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
 * The activity supplies resources, the fragment manager for the loading dialog and the context for
 * error reporting; mModel is the UserRepository built by the framework's repository manager.
 */
public class AddBankPresenter extends BasePresenter<UserRepository> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppCompatActivity activity;
    /**
     * Only one loading dialog is tracked at a time; each submitting request replaces it before
     * showing it.
     */
    private LoadingDialog loadingDialog;

    public AddBankPresenter(AppComponent appComponent, Application application, AppCompatActivity activity) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    // 設定置頂跟標題
    public void setupTopBar(ImageView ivLeft2, TextView tvAddBankTitle) {
        ivLeft2.setImageResource(R.drawable.drawable_nav_left);
        tvAddBankTitle.setText(activity.getResources().getString(R.string.bankInsertBankTitle));
    }

    /**
     * Fetches the bank info for the add-card form and reports it with result code 41; there is no
     * loading dialog for this call.
     */
    public void getBankInfoList(Message message, String token) {
        IView iView = PresenterKit.viewGetTarget(message);
        // The subscribeOn(io) nearest the source runs the request off the main thread, while the
        // later subscribeOn(main) only moves doOnSubscribe, so addDispose registers the
        // subscription on the main thread. observeOn(main) delivers results where the view can be
        // updated. RetryWithDelay(3, 2) retries a failed request up to three times, two seconds
        // apart.
        mModel.bank(token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<BankCards>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<BankCards>> baseResponse) {
                        // responseChecking gates on the HTTP response itself; a response that
                        // fails it becomes a systemIssues report with -1 instead of a server
                        // message.
                        if (ErrorUtils.responseChecking(baseResponse)) {
                            // A result of 0 is success; any other result is handed to
                            // ErrorUtils.errorResult, which shows it through the view's
                            // showMessage.
                            if (ErrorUtils.responseResult(baseResponse) == 0) {
                                BankCards bankCards = Objects.requireNonNull(baseResponse.body()).getData();
                                // A successful response with null data sends nothing, so the view
                                // gets no callback in that case.
                                if (bankCards != null) {
                                    PresenterKit.successObjResult(message, bankCards, 41);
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
                        // super.onError passes the throwable to the app's RxErrorHandler before
                        // ErrorUtils reports the failure on the activity.
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                    }
                });
    }

    /**
     * Shows a loading dialog, then asks the server to send a verification code for adding a card
     * and reports the returned code id.
     */
    public void getAddBankCode(Message message, String token) {
        loadingDialog = LoadingDialog.newInstance("发送中...");
        loadingDialog.show(activity.getSupportFragmentManager());

        IView iView = PresenterKit.viewGetTarget(message);
        // The code request is not retried, so one call reaches the server at most once.
        mModel.addBankSendCode(token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<AddBankCapchaBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<AddBankCapchaBean>> baseResponse) {
                        // The dialog is closed before the response is examined, so it disappears
                        // on success, on a server error and on a failed HTTP check alike.
                        dismissLoading();
                        if (ErrorUtils.responseChecking(baseResponse)) {
                            if (ErrorUtils.responseResult(baseResponse) == 0) {
                                // Only the code id is passed on, with result code 97;
                                // performAddBank later sends it back together with the code the
                                // user typed.
                                String res = Objects.requireNonNull(baseResponse.body()).getData().getCodeId();
                                PresenterKit.successObjResult(message, res, 97);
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
                        ErrorUtils.onFailureResult(activity, t);
                        // On a network or parsing failure the dialog is closed after the error has
                        // been reported.
                        dismissLoading();
                    }
                });
    }

    /**
     * Checks run in a fixed order and only the first failing one shows its message; a bankId of -1
     * means no bank was picked. A name with any non-Chinese character is accepted only when
     * pinyinName is not empty, so "Lee" with an empty pinyin name is rejected. Every string except
     * mobileNo must be non-null because its length is read directly; mobileNo goes through
     * TextUtils.isEmpty, which treats null as empty.
     */
    public void inputChecking(Message m, int bankId, String etBankAccountNumber, String name, String tvBankCityProvinceResult, String etBankBranch, String token, String pinyinName,
                              String verificationCode, String codeId, String mobileNo) {
        IView iView = PresenterKit.viewGetTarget(m);
        if (bankId == -1) {
            // empty bank name
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.bankInsertBankEmptyBankName));
        } else if (etBankAccountNumber.length() == 0) {
            // empty bank account number
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.bankInsertBankEmptyBankNumber));
        } else if (tvBankCityProvinceResult.length() == 0) {
            // empty city state
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.bankInsertBankEmptyStateCity));
        } else if (name.length() == 0) {
            // empty name
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.bankInsertBankEmptyName));
        } else if (!ValidatorKit.isChineseOnly(name) && pinyinName.length() == 0) {
            // invalid name not chinese only
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.bankInsertBankInvalidName));
        } else if (etBankBranch.length() == 0) {
            // empty branch
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.bankInsertBankEmptyBranch));
        } else if (TextUtils.isEmpty(mobileNo)) {
            // empty phone
            PresenterKit.displayErrorMessage(iView, "请输入手机号码");
        } else if (verificationCode.length() == 0) {
            // empty sms code
            PresenterKit.displayErrorMessage(iView, "请输入手机验证码");
        } else {
            // good to go
            performAddBank(m, bankId, etBankAccountNumber, name, tvBankCityProvinceResult, etBankBranch, token, verificationCode, codeId, mobileNo);
        }
    }

    /**
     * Submits the new card with a loading dialog open and reports result code 42 on success.
     */
    private void performAddBank(Message m, int bankId, String bankAccountNumber, String name,
                                String cityProvince, String branch, String token,
                                String verificationCode, String codeId, String mobileNo) {
        loadingDialog = LoadingDialog.newInstance("正在提交");
        loadingDialog.show(activity.getSupportFragmentManager());

        IView iView = PresenterKit.viewGetTarget(m);
        // City/province and branch are joined with no separator, so "A" and "B" reach the server
        // as "AB". RetryWithDelay(0, 2) allows no retry, so one call submits the card at most
        // once.
        mModel.bankCard(token, bankAccountNumber, cityProvince+branch, bankId, name, verificationCode, codeId, mobileNo)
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
                                // Success carries no payload, only the code 42.
                                PresenterKit.successResult(m, 42);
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
                        dismissLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this presenter's reference to the error handler after the base presenter has done
        // its own cleanup.
        this.mErrorHandler = null;
    }

    /**
     * Get login info
     *
     * @return login info
     */
    public LoginInfo getLoginInfo() {
        // Reads the saved login info from preferences on every call; nothing is cached in the
        // presenter.
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }

    // 關閉對話框
    private void dismissLoading() {
        // loadingDialog stays null until a submitting request has run, so the check keeps an early
        // call from failing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
