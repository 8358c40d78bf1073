/*
 * Drives a shop purchase screen: it loads saved addresses and one item's details, checks the
 * purchase form locally, then submits the exchange request. Each network call runs on an io thread
 * and calls back on the main thread. Each reports to the view through PresenterKit using the
 * Message passed in, with its own result code. inputChecking is the only route into exchange.
 * exchange shows a loading dialog kept in a field and closes it when the request finishes or
 * fails. The activity supplies resources, the fragment manager and the context for showing errors.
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
import com.gardania.client.website.mvp.model.ShoppeRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeAddress;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppePurchase;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;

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

public class ShoppePurchasePresenter extends BasePresenter<ShoppeRepository> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppCompatActivity activity;
    /**
     * Set only by exchange and null until the first purchase is submitted, which is why
     * dismissLoading checks it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Gets ShoppeRepository from the repository manager as mModel and keeps the app-wide
     * RxErrorHandler that every ErrorHandleSubscriber below is built with.
     */
    public ShoppePurchasePresenter(AppComponent appComponent, Application application, AppCompatActivity activity) {
        super(appComponent.repositoryManager().createRepository(ShoppeRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    public void setupTopBar(ImageView imageView, TextView label) {
        imageView.setImageResource(R.drawable.drawable_nav_left);
        label.setText(activity.getResources().getString(R.string.shoppeTitle));
    }

    /**
     * Fetches the addresses for token. When the server reports result 0 with non-null data, it
     * posts the ShoppeAddress to the view with code 88; null data posts nothing at all.
     */
    public void getAllAddress(Message message, String token) {
        IView v = PresenterKit.viewGetTarget(message);
        // The second subscribeOn(mainThread) only moves doOnSubscribe, so addDispose registers the
        // subscription on the main thread for disposal in onDestroy, while the request itself
        // stays on the io scheduler set first.
        mModel.getAllAddress(token).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))// 遇到错误时重试, 第一个参数为重试几次, 第二个参数为重试的间隔
                    .doOnSubscribe(this::addDispose).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())// 指定 Subscriber 的回调发生在主线程
                    .doFinally(() -> {
                    }).subscribe(new ErrorHandleSubscriber<Response<BaseResponse<ShoppeAddress>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<ShoppeAddress>> response) {
                            // responseChecking guards the HTTP level, and a failed check is
                            // reported as a system issue with -1. A passed check with a non-zero
                            // business result goes to errorResult, which shows the server's
                            // message through the view's showMessage.
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    ShoppeAddress punch = Objects.requireNonNull(response.body()).getData();
                                    if (punch != null) {
                                        PresenterKit.successObjResult(message, punch, 88);
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(message, -1);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Calling super first lets the RxErrorHandler process the throwable
                            // before the activity-level failure handling runs; this path is
                            // reached only after the retries are used up.
                            super.onError(t);
                            ErrorUtils.onFailureResult(activity, t);
                        }
                    });
    }

    /**
     * Same pipeline and error routing as getAllAddress, for a single item id; a successful
     * ShoppePurchase is delivered with code 94.
     */
    public void getShopItem(Message message, int id, String token) {
        IView v = PresenterKit.viewGetTarget(message);
        mModel.getShoppeItem(id, token).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))// 遇到错误时重试, 第一个参数为重试几次, 第二个参数为重试的间隔
                    .doOnSubscribe(this::addDispose).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())// 指定 Subscriber 的回调发生在主线程
                    .doFinally(() -> {
                    }).subscribe(new ErrorHandleSubscriber<Response<BaseResponse<ShoppePurchase>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<ShoppePurchase>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    ShoppePurchase punch = Objects.requireNonNull(response.body()).getData();
                                    if (punch != null) {
                                        PresenterKit.successObjResult(message, punch, 94);
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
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
     * Checks the form in order and stops at the first failure: login, then balance, then the
     * address for the chosen type. For example, price "50" and quantity 3 give 150, and a virtual
     * balance of 120 compares below it, so the not-enough message is shown. A non-integer price
     * makes parseInt throw before any check, and the int product can overflow for very large
     * inputs.
     */
    public void inputChecking(Message message, int productId, LoginInfo loginInfo, String price, int quantity, int addressType, String addressId, String receiver, int id) {
        IView v = PresenterKit.viewGetTarget(message);
        int totalAmount = Integer.parseInt(price) * quantity;
        if (loginInfo == null) {
            PresenterKit.displayErrorMessage(v, activity.getResources().getString(R.string.pleaseLoginFirst));
        } else {
            if (loginInfo.getVirtualBalance().compareTo(BigDecimal.valueOf(totalAmount)) < 0) {
                PresenterKit.displayErrorMessage(v, activity.getResources().getString(R.string.shoppePurchaseLHCoinNoEnough));
            } else {
                // addressType -1, or any value other than 1 or 2, ends here with no message and no
                // request.
                if (addressType != -1) {
                    if (addressType == 1) {
                        // Type 1 needs a selected address; only addressId's emptiness is checked,
                        // and the request carries id and receiver, not addressId.
                        if (addressId.length() == 0) {
                            PresenterKit.displayErrorMessage(v, activity.getResources().getString(R.string.shoppePurchaseSelectAddress));
                        } else {
                            exchange(message, productId, quantity, id, receiver, loginInfo.getToken());
                        }
                    } else if (addressType == 2) {
                        // Type 2 needs a typed receiver address; an empty string shows the
                        // fill-out prompt instead of submitting.
                        if (receiver.length() == 0) {
                            PresenterKit.displayErrorMessage(v, activity.getResources().getString(R.string.shoppePurchaseFillOutAddress));
                        } else {
                            exchange(message, productId, quantity, id, receiver, loginInfo.getToken());
                        }
                    }
                }
            }
        }
    }

    /**
     * Submits the exchange once with no retryWhen, so a failure reaches onError directly. The
     * dialog is shown before subscribing so it covers the whole request.
     */
    private void exchange(Message message, int itemId, int quantity, int addressId, String otherAddress, String token) {
        loadingDialog = LoadingDialog.newInstance("兑换中");
        loadingDialog.show(activity.getSupportFragmentManager());
        IView v = PresenterKit.viewGetTarget(message);
        mModel.exchangeItem(itemId, quantity, addressId, otherAddress, token).subscribeOn(Schedulers.io())
                    .doOnSubscribe(this::addDispose).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())// 指定 Subscriber 的回调发生在主线程
                    .doFinally(() -> {
                    }).subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<Object>> response) {
                            // Dismissed first so every outcome of onNext leaves the dialog closed.
                            dismissLoading();
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    // Code 95 carries no payload; only the code is delivered.
                                    PresenterKit.successResult(message, 95);
                                } else {
                                    // This local String shadows the Message parameter inside this
                                    // block only. A non-zero result shows a fixed failure text
                                    // rather than the server's message.
                                    String message = activity.getResources().getString(R.string.shoppeFailed);
                                    PresenterKit.displayErrorMessage(v, message);
                                }
                            } else {
                                // Here message again refers to the Message parameter.
                                PresenterKit.systemIssues(message, -1);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            ErrorUtils.onFailureResult(activity, t);
                            // onNext and onError are exclusive, so the dialog is closed once per
                            // request whichever path runs.
                            dismissLoading();
                        }
                    });
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first so the base presenter can dispose the subscriptions added
        // through addDispose. No request should be started after the handler is nulled, since new
        // subscribers are built with it.
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * The result may be null; inputChecking treats null as not logged in.
     */
    public LoginInfo getLoginInfo() {
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }

    /**
     * Does nothing when exchange has never run and no dialog was created.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
