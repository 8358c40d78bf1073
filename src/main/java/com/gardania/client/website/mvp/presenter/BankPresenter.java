/*
 * Drives the bank card list screen: it fetches the user's cards and virtual wallets, builds the
 * RecyclerView that lists the cards, and unbinds a card after the user confirms. Requests go
 * through UserRepository on an io thread and report to the view by filling the caller's Message
 * via PresenterKit with a code. The codes are 40 for the card list, 107 for wallet data, 43 when a
 * card is unbound, and -1 when the HTTP response fails ErrorUtils' check. Tapping a card opens a
 * non-cancelable confirmation dialog whose yes button starts callDropBankCard. That request keeps
 * the shared loading dialog open until its response or error arrives.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basecomponent.custom.LoadingDialog;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.user.BankCard;
import com.gardania.client.website.mvp.model.entity.bean.user.BankCards;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.adapter.BankCardAdapter;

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
 * Holds the activity for resources, dialogs and the list's layout manager; mModel is the
 * UserRepository built by the framework's repository manager.
 */
public class BankPresenter extends BasePresenter<UserRepository> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppCompatActivity activity;
    private LoadingDialog loadingDialog;

    public BankPresenter(AppComponent appComponent, Application application, AppCompatActivity activity) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    // 設定置頂跟標題
    public void setupTopBar(ImageView ivLeft2, TextView tvBankTitle) {
        ivLeft2.setImageResource(R.drawable.drawable_nav_left);
        tvBankTitle.setText(activity.getResources().getString(R.string.bankTitle));
    }

    /**
     * Fetches the user's bound cards and reports the list with code 40.
     */
    public void use(Message message, String token) {
        IView iView = PresenterKit.viewGetTarget(message);
        // The request runs on an io thread and is retried up to three times, two seconds apart.
        // The subscription is registered with the base presenter on the main thread, and results
        // arrive on the main thread.
        mModel.use(token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<BankCard>>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<List<BankCard>>> baseResponse) {
                        if (ErrorUtils.responseChecking(baseResponse)) {
                            // A result of 0 is success; any other result is shown through the
                            // view's showMessage by ErrorUtils.errorResult.
                            if (ErrorUtils.responseResult(baseResponse) == 0) {
                                List<BankCard> bankCardList = Objects.requireNonNull(baseResponse.body()).getData();
                                // A success with a null list sends nothing, so the view gets no
                                // callback; an empty list is still reported.
                                if (bankCardList != null) {
                                    PresenterKit.successObjResult(message, bankCardList, 40);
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
                        // super.onError hands the throwable to the app's RxErrorHandler;
                        // ErrorUtils then reports the failure on the activity.
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                    }
                });
    }

    /**
     * Fetches the virtual wallet data in the same way as use, but as a BankCards object reported
     * with code 107.
     */
    public void getVirtualList(Message message, String token) {
        IView iView = PresenterKit.viewGetTarget(message);
        mModel.virtualWalletList(token)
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
                        if (ErrorUtils.responseChecking(baseResponse)) {
                            if (ErrorUtils.responseResult(baseResponse) == 0) {
                                BankCards bankCards = Objects.requireNonNull(baseResponse.body()).getData();
                                // A success with null data sends nothing back to the view.
                                if (bankCards != null) {
                                    PresenterKit.successObjResult(message, bankCards, 107);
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
                        ErrorUtils.onFailureResult(activity, t);
                    }
                });
    }

    /**
     * Configures views, so it must run on the main thread. mList goes to BankCardAdapter as given,
     * or as a new empty list when null. mToken must not be null, since its length is read on each
     * click.
     */
    public void setupRecyclerView(Message m, List<BankCard> mList, RecyclerView rvBankList, String mToken) {
        // fall back to an empty list when no cards are given
        List<BankCard> savedBankCardList = mList;
        if (savedBankCardList == null) {
            savedBankCardList = new ArrayList<>();
        }

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        rvBankList.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);

        // The default animator animates item changes when the adapter reports them.
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();

        rvBankList.setItemAnimator(itemAnimator);
        rvBankList.setLayoutManager(mLayoutManager);

        BankCardAdapter mAdapter = new BankCardAdapter(activity, savedBankCardList);
        // The listener receives the position and the list; the item is cast to BankCard to read
        // the id of the card to unbind, and an empty token means taps do nothing.
        mAdapter.setOnClickListener((position, bankCards) -> {
            if (mToken.length() > 0) {
                promptCustomDialogBankCard(m, activity, ((BankCard) bankCards.get(position)).getId(), mToken);
            }
        });
        rvBankList.setAdapter(mAdapter);
    }

    // 解綁對話框
    private void promptCustomDialogBankCard(Message m, Activity activity, int bankCardId, String mToken) {
        // setCancelable(false) means back presses and outside taps do not close the dialog, so
        // only yes or no does. The Activity parameter builds the dialog while the strings come
        // from the activity field.
        new AlertDialog.Builder(activity)
                .setTitle(this.activity.getResources().getString(R.string.msg_system_notice))
                .setMessage(this.activity.getResources().getString(R.string.bankUnlockThisCard))
                .setPositiveButton(this.activity.getResources().getString(R.string.yes), (dialogInterface, j) -> {
                    // The unbind request is started before the dialog is dismissed; its result
                    // arrives later on the main thread.
                    callDropBankCard(m, bankCardId, mToken);
                    dialogInterface.dismiss();
                })
                .setNegativeButton(this.activity.getResources().getString(R.string.no), (dialogInterface, i) -> dialogInterface.dismiss())
                .setCancelable(false)
                .show();
    }

    /**
     * Unbinds one card by id with a loading dialog open and reports code 43 on success.
     */
    private void callDropBankCard(Message m, int bankCardId, String mToken) {
        loadingDialog = LoadingDialog.newInstance("解绑中");
        loadingDialog.show(activity.getSupportFragmentManager());

        IView iView = PresenterKit.viewGetTarget(m);
        // Unlike the add-card submission, unbinding retries up to three times two seconds apart,
        // so one confirmed tap can send the request more than once.
        mModel.dropBankCard(bankCardId, mToken)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> baseResponse) {
                        // The dialog is closed before the response is examined, so every outcome
                        // of onNext removes it.
                        dismissLoading();
                        if (ErrorUtils.responseChecking(baseResponse)) {
                            if (ErrorUtils.responseResult(baseResponse) == 0) {
                                // Success carries only the code; the view decides how to refresh
                                // the list.
                                PresenterKit.successResult(m, 43);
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
                        // On failure the dialog is closed after the error has been reported.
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
        // loadingDialog is null until an unbind has started, hence the check.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
