/*
 * Drives the shop's main screen. It sets the title bar and banner image, loads the user's balance
 * and two alias-based item lists, builds the horizontal hot-item list, and refreshes a grid
 * adapter owned by the view. Every request uses the same chain: an IO thread, up to 3 retries,
 * main-thread delivery and ErrorUtils checks. A success reaches the view through PresenterKit
 * under its own code: 8 for balance, 85 and 86 for the two lists, and 87 for the deposit check.
 * Tapping a hot item does not open it directly. It first calls getMemberDepositTotal, whose
 * Boolean reply comes back with the item id in message.arg1. Apart from its injected handler,
 * application and activity, the presenter keeps nothing between calls.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.mvp.model.ShoppeRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeItems;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeMainMultiAlias;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeTopMultiAlias;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.adapter.ShoppeHotItemAdapter;
import com.gardania.client.website.mvp.ui.adapter.ShoppePremiumItemGridViewCustomAdapter;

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

public class ShoppePresenter extends BasePresenter<ShoppeRepository> {

    /**
     * Shared by every ErrorHandleSubscriber in this class and set to null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    /**
     * A plain Activity is enough here because the activity is only used for resources, Glide and
     * ErrorUtils, with no fragment manager needed.
     */
    private Activity activity;

    /**
     * Builds the repository through the component and hands it to BasePresenter, where it becomes
     * mModel.
     */
    public ShoppePresenter(AppComponent component, Application application, Activity activity){
        super(component.repositoryManager().createRepository(ShoppeRepository.class));
        mErrorHandler = component.rxErrorHandler();
        mApplication = application;
        this.activity = activity;
    }

    /**
     * The banner URL is a fixed path appended to whatever UrlMacroTool.randomStaticDomain()
     * returns. Glide caches the decoded resource on disk with PNG encoding and shows it with no
     * animation or transformation.
     */
    public void setupTopBar(ImageView rightIcon, TextView tvTitle, ImageView shoppeBannerPhoto){
        rightIcon.setImageResource(R.drawable.drawable_nav_left);
        tvTitle.setText(activity.getResources().getString(R.string.shoppeTitle));

        Glide.with(activity)
                .load(UrlMacroTool.randomStaticDomain() + "/resource/esport/wap/images/shop/shop_ad.jpg")
                .apply(RequestOptions.noTransformation()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()
                        .dontTransform()
                        .encodeFormat(Bitmap.CompressFormat.PNG))
                .into(shoppeBannerPhoto);
    }

    /**
     * 取得用戶金額
     */
    public void balanceMain(Message message, String authorization){
        //获取接口的view
        IView iView = PresenterKit.viewGetTarget(message);

        // The request runs on an IO thread and retries a failure up to 3 times, 2 seconds apart.
        // The subscription is registered through addDispose, and results are delivered on the main
        // thread.
        mModel.balanceMain(authorization).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Balance>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<Balance>> baseResponseResponse) {
                        // HTTP-level validity is checked first, then the body's result code. Only
                        // 0 is success, any other code goes to errorResult, and a failed first
                        // check sends system issues with -1.
                        if (ErrorUtils.responseChecking(baseResponseResponse)){
                            if (ErrorUtils.responseResult(baseResponseResponse) == 0){
                                Balance balance = Objects.requireNonNull(baseResponseResponse.body()).getData();
                                // A null balance on success sends nothing to the view.
                                if (balance != null){
                                    PresenterKit.successObjResult(message, balance, 8);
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
     * 取得top 多別名
     */
    public void topMultiAlias(Message message, String alias, int pageSize, int pageNumber, String token){
        //获取接口的view
        IView iView = PresenterKit.viewGetTarget(message);

        // alias, pageSize, pageNumber and token go to the server unchanged; no paging state is
        // kept here.
        mModel.topMultiAlias(alias, pageSize, pageNumber, token).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<ShoppeTopMultiAlias>>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<ShoppeTopMultiAlias>>> baseResponseResponse) {
                        if (ErrorUtils.responseChecking(baseResponseResponse)){
                            if (ErrorUtils.responseResult(baseResponseResponse) == 0){
                                List<ShoppeTopMultiAlias> shoppeTopMultiAliasList = Objects.requireNonNull(baseResponseResponse.body()).getData();
                                if (shoppeTopMultiAliasList != null){
                                    // The full list is handed over under code 85. The view is
                                    // expected to pass it to setupHotItemRecyclerView.
                                    PresenterKit.successObjResult(message, shoppeTopMultiAliasList, 85);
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
     * The list must not be null, since its size is read directly. Only the first entry's items are
     * shown: given entries A and B, only A's items appear. An empty list yields an adapter over an
     * empty ArrayList. Each call builds and attaches a new adapter, so any earlier one is
     * replaced.
     */
    public void setupHotItemRecyclerView(Message message, List<ShoppeTopMultiAlias> shoppeTopMultiAliasList, RecyclerView recyclerView, String authorization){
        recyclerView.setNestedScrollingEnabled(false);
        List<ShoppeItems> shoppeItemsList = new ArrayList<>();
        if (shoppeTopMultiAliasList.size() > 0){
            shoppeItemsList = shoppeTopMultiAliasList.get(0).getShoppeItemsList();
        }
        ShoppeHotItemAdapter shoppePremiumGridViewAdapter = new ShoppeHotItemAdapter(activity, shoppeItemsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(shoppePremiumGridViewAdapter);
        // The listener's list is untyped, hence the cast to ShoppeItems. The tapped item's id goes
        // to getMemberDepositTotal with the message and authorization captured by this call.
        shoppePremiumGridViewAdapter.setOnClickListener((position, shoppeItems) ->
                getMemberDepositTotal(message, authorization, ((ShoppeItems) shoppeItems.get(position)).getId()));
    }

    /**
     * 取得主頁多別名
     */
    public void mainMultiAlias(Message message, String alias, int pageSize, int pageNumber, String token){
        //获取接口的view
        IView iView = PresenterKit.viewGetTarget(message);

        // Same chain as topMultiAlias, and a non-null list is handed back under code 86.
        mModel.mainMultiAlias(alias, pageSize, pageNumber, token).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<ShoppeMainMultiAlias>>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<ShoppeMainMultiAlias>>> baseResponseResponse) {
                        if (ErrorUtils.responseChecking(baseResponseResponse)){
                            if (ErrorUtils.responseResult(baseResponseResponse) == 0){
                                List<ShoppeMainMultiAlias> shoppeMainMultiAliasList = Objects.requireNonNull(baseResponseResponse.body()).getData();
                                if (shoppeMainMultiAliasList != null){
                                    PresenterKit.successObjResult(message, shoppeMainMultiAliasList, 86);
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
     * Clears the grid adapter, refills it with the given list and redraws every row. A null
     * adapter turns the call into a no-op, so the view can call it before its grid exists.
     */
    public void updateAdapterList(ShoppePremiumItemGridViewCustomAdapter adapter, List<ShoppeItems> shoppeMainMultiAliasList){
        if (adapter != null){
            adapter.clear();
            adapter.addAll(shoppeMainMultiAliasList);
            adapter.notifyDataSetChanged();
        }
    }

    /***
     * 取得保證金資格
     */
    public void getMemberDepositTotal(Message message, String authorization, int id){
        IView iView = PresenterKit.viewGetTarget(message);
        // Only the authorization is sent to the server. The item id stays in this closure and is
        // attached to the reply.
        mModel.getMemberDepositTotal(authorization).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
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
                                // The payload is cast to Boolean and passed on even when it is
                                // null, unlike the other requests, which drop null data. arg1
                                // carries the item id: tapping item 42 sends arg1 = 42 and the
                                // Boolean under code 87, so the view knows which item the answer
                                // belongs to.
                                Boolean hasDeposit = (Boolean) Objects.requireNonNull(baseResponseResponse.body()).getData();
                                message.arg1 = id;
                                PresenterKit.successObjResult(message, hasDeposit, 87);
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
     * The base teardown runs first, and then the error handler reference is cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Reads the login info from PrefUtils on every call, with no caching here.
     */
    public LoginInfo getLoginInfo(){
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }



}
