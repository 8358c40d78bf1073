/*
 * Loads LhbTransfer records page by page and hands each page to the view through the passed
 * Message. The first call sends an empty time and the caller's size. Each delivered page sets
 * msg.str to the last item's transfer time, which the caller passes back as time to loadNextPage
 * to fetch the following page. Both loads run the request on an io thread, retry failures and
 * deliver on the main thread. Pages go to PresenterKit.successObjResult with 80 for the first page
 * and 81 for later ones.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Activity;
import android.app.Application;

import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.record.LhbTransfer;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;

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

public class CurrencyExchangeRecordPresenter extends BasePresenter<UserRepository> {

    /**
     * Passed to every ErrorHandleSubscriber so that errors reaching onError go to the app-wide
     * handler; it is cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private Activity activity;

    public CurrencyExchangeRecordPresenter(AppComponent appComponent, Application application, Activity activity) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    public void loadFirstPage(Message msg, String token, int size) {
        IView mView = PresenterKit.viewGetTarget(msg);
        // The request runs on Schedulers.io, since the subscribeOn nearest the source decides
        // that. The later subscribeOn(mainThread) only moves doOnSubscribe to the main thread,
        // where addDispose registers the subscription with the presenter. RetryWithDelay retries a
        // failed request up to 3 times, 2 seconds apart.
        mModel.lhbTransfer("", size, token).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(subscription -> addDispose(subscription))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                }).subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<LhbTransfer>>>>(mErrorHandler) {
            @Override
            public void onNext(Response<BaseResponse<List<LhbTransfer>>> response) {
                if (ErrorUtils.responseChecking(response)) {
                    if (ErrorUtils.responseResult(response) == 0) {
                        // Only reached when responseChecking passes and responseResult is 0. A
                        // null data list sends nothing to the view.
                        List<LhbTransfer> items = Objects.requireNonNull(response.body()).getData();
                        if (items != null) {
                            if (items.size() > 0) {
                                // If the last item's transferTime is T, msg.str becomes T, which
                                // is the cursor for the next loadNextPage call. An empty page sets
                                // msg.str to "" instead.
                                LhbTransfer tempLast = items.get(items.size() - 1);
                                msg.str = tempLast.getTransferTime();
                                PresenterKit.successObjResult(msg, items, 80);
                            } else {
                                msg.str = "";
                                PresenterKit.successObjResult(msg, items, 80);
                            }
                        }
                    } else ErrorUtils.errorResult(mApplication, activity, response, false, mView::showMessage);
                } else PresenterKit.systemIssues(msg, -1);
            }
        });
    }

    public void loadNextPage(Message msg, String token, String time, int page, int size) {
        IView mView = PresenterKit.viewGetTarget(msg);
        // Requests records after the time cursor with a page size of 10.
        mModel.lhbTransfer(time, 10, token).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(subscription -> addDispose(subscription))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                }).subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<LhbTransfer>>>>(mErrorHandler) {
            @Override
            public void onNext(Response<BaseResponse<List<LhbTransfer>>> response) {
                if (ErrorUtils.responseChecking(response)) {
                    if (ErrorUtils.responseResult(response) == 0) {
                        List<LhbTransfer> items = Objects.requireNonNull(response.body()).getData();
                        if (items != null) {
                            if (items.size() > 0) {
                                LhbTransfer tempLast = items.get(items.size() - 1);
                                msg.str = tempLast.getTransferTime();
                                PresenterKit.successObjResult(msg, items, 81);
                            } else {
                                // An empty page is swapped for a fresh empty ArrayList before it
                                // is delivered with 81.
                                items = new ArrayList<>();
                                msg.str = "";
                                PresenterKit.successObjResult(msg, items, 81);
                            }
                        }
                    } else ErrorUtils.errorResult(mApplication, activity, response, false, mView::showMessage);
                } else PresenterKit.systemIssues(msg, -1);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Reads the stored login info from PrefUtils on each call; the presenter caches nothing.
     */
    public LoginInfo getLoginInfo() {
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }
}
