/*
 * Fetches the hot-promotions list and submits a help-bonus request for a token, passing each raw
 * response string straight to the view. The list fetch uses doHttpDeal with an empty second
 * argument, and the bonus request uses doHttpDealString with a non-empty one. Both notify the view
 * of failure before logging.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.HelpBonusApi;
import com.example.electronicsports.api.HotPromotionsApi;
import com.example.electronicsports.contract.HotPromotionContract;

/**
 * 热门优惠  页面P
 */
public class HotPromotionPresenter extends HotPromotionContract.Presenter {
    @Override
    public void getHotPromotionsList(String token) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onNext(String tag, String o) {
                LogUtils.e(tag, "onNext: " +o);
                // The response string is not parsed here, so any decoding is left to the view.
                getView().getHotPromotionsListSuc( o);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                getView().getHotPromotionsListFail();
                LogUtils.e(tag, "onError: " + e.getMessage());

            }
        };
        // The token is passed through unchanged; this presenter never checks or stores it.
        HttpManager.getInstance().doHttpDeal(new HotPromotionsApi("HotPromotionsApi",token, httpOnNextListener, mActivity), "");


    }

    @Override
    public void helpBonus(String token) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onNext(String tag, String o) {
                LogUtils.e(tag, "onNext: " +o);
                // As with the list, the bonus response string goes to the view without checking
                // its content.
                getView().helpBonusSuc( o);

            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                getView().helpBonusFail();
                LogUtils.e(tag, "onError: " + e.getMessage());

            }
        };
        // Each call creates a new listener and Api object, so repeated taps start separate
        // requests.
        HttpManager.getInstance().doHttpDealString(new HelpBonusApi("HelpBonusApi",token, httpOnNextListener, mActivity), "提交中");


    }
}
