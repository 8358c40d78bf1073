/*
 * Backs the add-or-edit shipping address screen. editAddress loads an existing address for editing
 * and returns it with code 89. inputChecking validates the form and then adds a new address when
 * modifyID is -1 or updates that id otherwise, reporting code 92 or 93. Both write paths send the
 * area and street joined by "$" and share one loadingDialog that their responses dismiss. All
 * requests go through the ShoppeRepository on an IO thread and are delivered on the main thread,
 * and the caller supplies the token each time.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Application;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.basecomponent.custom.LoadingDialog;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.mvp.model.ShoppeRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeAddressDetails;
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

public class ShoppeAddAddressPresenter extends BasePresenter<ShoppeRepository> {
    /**
     * Passed to every ErrorHandleSubscriber so network failures reach the shared RxErrorHandler;
     * it is cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppCompatActivity activity;
    /**
     * Set by each add or update request and read by dismissLoading; editAddress never touches it.
     */
    private LoadingDialog loadingDialog;

    public ShoppeAddAddressPresenter(AppComponent component, Application mApplication, AppCompatActivity activity) {
        super(component.repositoryManager().createRepository(ShoppeRepository.class));
        this.mErrorHandler = component.rxErrorHandler();
        this.mApplication = mApplication;
        this.activity = activity;
    }

    public void setupTopBar(TextView title, TextView save) {
        title.setText(activity.getResources().getString(R.string.shoppeAddressAddNewTitle));
        save.setText(activity.getResources().getString(R.string.save));
        save.setTextColor(activity.getResources().getColor(R.color.LightAqua));
    }

    /**
     * Fetches the address with id modifyID and hands its details to the view as code 89, with no
     * loading dialog. A success response with null data still sends code 89, carrying null.
     */
    public void editAddress(Message msg, int modifyID, String token) {
        IView iView = PresenterKit.viewGetTarget(msg);
        mModel
                .getAddress(modifyID, token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<ShoppeAddressDetails>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<ShoppeAddressDetails>> response) {
                        if (ErrorUtils.responseChecking(response)) {
                            int result = ErrorUtils.responseResult(response);
                            if (result == 0) {
                                PresenterKit.successObjResult(msg, Objects.requireNonNull(response.body()).getData(), 89);
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, iView::showMessage);
                            }
                        } else {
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
     * Checks recipient, phone, areas and detailed address for emptiness in that order and stops at
     * the first one that is empty. The phone format and postal code are not checked, so an empty
     * postal code passes. modifyID picks the branch: -1 adds a new address, and any other value,
     * such as 12, updates the address with that id.
     */
    public void inputChecking(Message msg, String recipient, String recipientTel, String postal, String selectedAreas,
                              String detailedAddress, int isDefaultAddress, String token, int modifyID) {
        IView iView = PresenterKit.viewGetTarget(msg);
        if (recipient.length() == 0) {
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.shoppeAddressEmptyName));
        } else if (recipientTel.length() == 0) {
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.shoppeAddressEmptyPhone));
        } else if (selectedAreas.length() == 0) {
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.shoppeAddressEmptyCity));
        } else if (detailedAddress.length() == 0) {
            PresenterKit.displayErrorMessage(iView, activity.getResources().getString(R.string.shoppeAddressEmptyAddress));
        } else if (modifyID == -1) {
            performAddShoppeAddress(msg, recipient, recipientTel, postal, selectedAreas, detailedAddress,
                    isDefaultAddress, token);
        } else {
            performUpdateShoppeAddress(msg, recipient, recipientTel, postal, selectedAreas, detailedAddress,
                    isDefaultAddress, token, modifyID);
        }
    }

    /**
     * Creates a new address and reports code 92 on success. The areas and street are sent as one
     * string, so areas "A B C" with street "Room 5" become "A B C$Room 5".
     */
    private void performAddShoppeAddress(Message msg, String recipient, String recipientTel, String postal, String selectedAreas,
                                         String detailedAddress, int isDefaultAddress, String token) {
        loadingDialog = LoadingDialog.newInstance("提交中");
        loadingDialog.show(activity.getSupportFragmentManager());
        IView iView = PresenterKit.viewGetTarget(msg);
        mModel
                .addAddress(
                        selectedAreas + "$" + detailedAddress,
                        recipient,
                        recipientTel,
                        isDefaultAddress,
                        postal,
                        token
                )
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> response) {
                        // The dialog is closed before the result is read, so every outcome of
                        // onNext removes it.
                        dismissLoading();
                        if (ErrorUtils.responseChecking(response)) {
                            int result = ErrorUtils.responseResult(response);
                            if (result == 0) {
                                PresenterKit.successResult(msg, 92);
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, iView::showMessage);
                            }
                        } else {
                            // -1 is reported when ErrorUtils.responseChecking rejects the
                            // response, whatever result code the body holds.
                            PresenterKit.systemIssues(msg, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The shared RxErrorHandler runs first, then onFailureResult, and the
                        // dialog is closed last.
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                        dismissLoading();
                    }
                });
    }

    /**
     * Same request shape as the add path, but it also sends modifyID and reports code 93. Unlike
     * the add path, it keeps three retries two seconds apart.
     */
    private void performUpdateShoppeAddress(Message msg, String recipient, String recipientTel, String postal, String selectedAreas,
                                            String detailedAddress, int isDefaultAddress, String token, int modifyID) {
        loadingDialog = LoadingDialog.newInstance("提交中");
        loadingDialog.show(activity.getSupportFragmentManager());
        IView iView = PresenterKit.viewGetTarget(msg);
        mModel
                .updateAddress(
                        modifyID,
                        selectedAreas + "$" + detailedAddress,
                        recipient,
                        recipientTel,
                        isDefaultAddress,
                        postal,
                        token
                )
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> response) {
                        dismissLoading();
                        if (ErrorUtils.responseChecking(response)) {
                            int result = ErrorUtils.responseResult(response);
                            if (result == 0) {
                                PresenterKit.successResult(msg, 93);
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, iView::showMessage);
                            }
                        } else {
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

    /**
     * Nulls the error handler after the base class cleanup, so the presenter no longer holds it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Reads the login info saved in the app's preferences. The caller can take the token it passes
     * to the request methods from here.
     */
    public LoginInfo getLoginInfo() {
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }

    private void dismissLoading() {
        // Guards the case where no add or update request has created a dialog yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
