/*
 * Drives the shop's address-list screen: it fetches the user's saved addresses, shows them in a
 * RecyclerView, and turns each row's mark, edit and delete actions into server calls or
 * navigation. Every server call follows one chain: the request runs on an IO thread with retries,
 * the reply arrives on the main thread, ErrorUtils checks it, and the outcome goes back to the
 * view through PresenterKit under a numeric code. The view passes the ShoppeAddress it gets back
 * from getAllAddress into setupRecyclerView. That method's click handlers capture the message and
 * authorization given when the adapter is first built. The only mutable state shared between
 * methods is loadingDialog, which deleteAddress creates and dismissLoading hides.
 */
package com.gardania.client.website.mvp.presenter;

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
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.ShoppeRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeAddress;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeAddressDetails;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.activity.ShoppeAddAddressActivity;
import com.gardania.client.website.mvp.ui.adapter.ShoppeAddressListAdapter;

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

public class ShoppeAddressPresenter extends BasePresenter<ShoppeRepository> {

    /**
     * Taken from the AppComponent. Every ErrorHandleSubscriber below is built with it, and
     * onDestroy sets it to null.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    /**
     * Typed as AppCompatActivity rather than Activity because deleteAddress shows the
     * LoadingDialog through getSupportFragmentManager. It also supplies resources, dialogs and
     * navigation.
     */
    private AppCompatActivity activity;
    /**
     * Null until the first delete. Only deleteAddress assigns it and only dismissLoading reads it.
     */
    private LoadingDialog loadingDialog;

    /**
     * The repository is created by the component's repository manager and handed to BasePresenter,
     * which exposes it as mModel for every request in this class.
     */
    public ShoppeAddressPresenter(AppComponent component, Application application, AppCompatActivity activity){
        super(component.repositoryManager().createRepository(ShoppeRepository.class));
        mErrorHandler = component.rxErrorHandler();
        mApplication = application;
        this.activity = activity;
    }

    /**
     * The title text is read through the held activity's resources.
     */
    public void setupTopBar(ImageView rightIcon, TextView tvTitle){
        rightIcon.setImageResource(R.drawable.drawable_nav_left);
        tvTitle.setText(activity.getResources().getString(R.string.bankTitle));
    }

    /***
     * 取得所有地址
     */
    public void getAllAddress(Message message, String authorization){
        // The view is resolved from the message before subscribing so that the error branch can
        // later call iView.showMessage.
        IView iView = PresenterKit.viewGetTarget(message);
        // The request runs on an IO thread, and a failed attempt is retried up to 3 times, 2
        // seconds apart. The subscription is registered with the presenter through addDispose, and
        // results are observed on the main thread so the view can be touched directly.
        mModel.getAllAddress(authorization).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<ShoppeAddress>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the base handler has run, ErrorUtils reports the failure through
                        // the activity.
                        ErrorUtils.onFailureResult(activity, t);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<ShoppeAddress>> baseResponseResponse) {
                        // There are two checks in order: responseChecking on the HTTP response,
                        // then responseResult on the body. Only a result of 0 counts as success.
                        // Any other result goes to errorResult, and a failed first check sends
                        // system issues with -1.
                        if (ErrorUtils.responseChecking(baseResponseResponse)){
                            if (ErrorUtils.responseResult(baseResponseResponse) == 0){
                                ShoppeAddress shoppeAddressList = Objects.requireNonNull(baseResponseResponse.body()).getData();
                                // A success whose data is null sends nothing to the view, so the
                                // list on screen stays as it was.
                                if (shoppeAddressList != null){
                                    // The whole ShoppeAddress is handed over under code 88. The
                                    // view then feeds it to setupRecyclerView.
                                    PresenterKit.successObjResult(message, shoppeAddressList, 88);
                                }
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, baseResponseResponse,false, iView::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(message, -1);
                        }
                    }
                });
    }

    /**
     * A null shoppeAddress changes nothing except turning off nested scrolling. If listAdapter is
     * already set, its contents are swapped in place and the existing click handlers are kept. If
     * listAdapter is null, a new adapter is built and attached, and its handlers capture this
     * call's message and authorization for every later tap.
     */
    public void setupRecyclerView(Message message, ShoppeAddress shoppeAddress, ShoppeAddressListAdapter listAdapter, RecyclerView recyclerView, String authorization ){
        recyclerView.setNestedScrollingEnabled(false);
        if (shoppeAddress != null){
            List<ShoppeAddressDetails> shoppeAddressDetails = shoppeAddress.getAddress();
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(linearLayoutManager);

            if (listAdapter != null){
                // An empty list empties the adapter, so a deleted last address leaves the screen.
                listAdapter.clear();
                listAdapter.addAll(shoppeAddressDetails);
                listAdapter.notifyDataSetChanged();
            } else {
                // Each row callback receives a position and the adapter's list, and looks up the
                // tapped row's details by that position. For example, position 2 reads the third
                // address's id.
                ShoppeAddressListAdapter shoppeMainMultiAliasPageViewAdapter = new ShoppeAddressListAdapter(activity, shoppeAddressDetails);
                shoppeMainMultiAliasPageViewAdapter.setOnClickListener(new ShoppeAddressListAdapter.AdapterOnClickListener() {
                    @Override
                    public void onMarkClicked(int position, List<ShoppeAddressDetails> shoppeAddressDetailsList) {
                        // The marked row's id goes to setAddress together with the authorization
                        // captured when this adapter was built.
                        setAddress(message, shoppeAddressDetailsList.get(position).getId(), authorization);
                    }

                    @Override
                    public void onEditClicked(int position, List<ShoppeAddressDetails> shoppeAddressDetailsList) {
                        // Only the row's id is passed on to ShoppeAddAddressActivity, through
                        // Utils.
                        intentAddAddressPage(shoppeAddressDetailsList.get(position));
                    }

                    @Override
                    public void onDeleteClicked(int position, List<ShoppeAddressDetails> shoppeAddressDetailsList) {
                        // Deletion first asks for confirmation in a dialog instead of calling the
                        // server at once.
                        promptDeleteDialog(message, shoppeAddressDetailsList.get(position).getId(), authorization);
                    }

                    // A plain tap on a row does nothing.
                    @Override
                    public void onClickListener(int position, List<ShoppeAddressDetails> shoppeAddressDetailsList) {

                    }
                });
                recyclerView.setAdapter(shoppeMainMultiAliasPageViewAdapter);

            }
        }

    }

    /**
     * Follows the same request chain and checks as getAllAddress. A success carries no payload, so
     * only code 90 reaches the view.
     */
    private void setAddress(Message message, int addressId, String authorization){
        IView iView = PresenterKit.viewGetTarget(message);
        mModel.setAddress(addressId , authorization).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<Object>> baseResponseResponse) {
                        if (ErrorUtils.responseChecking(baseResponseResponse)){
                            if (ErrorUtils.responseResult(baseResponseResponse) == 0){
                                PresenterKit.successResult(message, 90);
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, baseResponseResponse,false, iView::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(message, -1);
                        }
                    }
                });
    }

    private void intentAddAddressPage(ShoppeAddressDetails shoppeAddressDetails){
        Utils.returnBundleIntentWithoutFinish(activity, ShoppeAddAddressActivity.class, shoppeAddressDetails.getId());
    }
    /**
     * Because setCancelable is false, the dialog can only be closed with Confirm or Cancel.
     * Confirm starts deleteAddress before dismissing the dialog.
     */
    private void promptDeleteDialog(Message message, int addressId, String authorization){
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.shoppeTitleRemoveAddressMessage);
        builder.setMessage(R.string.shoppeTitleRemoveAddressContent);
        builder.setCancelable(false);
        builder.setPositiveButton(activity.getResources().getString(R.string.confirm), (dialog, which) -> {
            deleteAddress(message, addressId, authorization);
            dialog.dismiss();
        });

        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * A new LoadingDialog replaces loadingDialog on each call and is shown before the request.
     * Both onError and onNext hide it, so it closes whichever way the call ends. It stays up
     * through the retries, because those happen before either callback fires.
     */
    private void deleteAddress(Message message, int addressId, String authorization){
        loadingDialog = LoadingDialog.newInstance("删除中");
        loadingDialog.show(activity.getSupportFragmentManager());
        IView iView = PresenterKit.viewGetTarget(message);
        mModel.deleteAddress(addressId , authorization).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(Response<BaseResponse<Object>> baseResponseResponse) {
                        dismissLoading();
                        if (ErrorUtils.responseChecking(baseResponseResponse)){
                            if (ErrorUtils.responseResult(baseResponseResponse) == 0){
                                // A successful delete reports code 91 with no payload.
                                PresenterKit.successResult(message, 91);
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, baseResponseResponse,false, iView::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(message, -1);
                        }
                    }
                });
    }

    /**
     * BasePresenter's own teardown runs first, and then the handler reference is dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Reads the stored login info from PrefUtils on every call. The presenter keeps no copy of it.
     */
    public LoginInfo getLoginInfo(){
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }

    /**
     * The null check covers calls made before deleteAddress has ever created a dialog.
     */
    private void dismissLoading(){
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

}
