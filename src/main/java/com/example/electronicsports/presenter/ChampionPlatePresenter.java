/*
 * Loads data for the champion-plate screen: the champion tray listing and an account balance. Both
 * methods send one request through the HttpManager singleton. On success they forward the raw
 * response string to the inherited view; on error they run the base handler and call a no-argument
 * failure method.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.R;
import com.example.electronicsports.api.GetBalanceDJApi;
import com.example.electronicsports.api.GetChampionTrayApi;
import com.example.electronicsports.contract.ChampionPlateContract;

public class ChampionPlatePresenter extends ChampionPlateContract.Presenter {

    @Override
    public void GetChampionTray(boolean close_cache) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "onNext: " + s);
                mView.GetChampionTraySuc(s);

            }

            @Override
            public void onError(String tag, Throwable throwable) {
                super.onError(tag, throwable);
                mView.GetChampionTrayFail();
                LogUtils.e(tag, "onError: " + throwable.getMessage());
            }
        };
        HttpManager.getInstance().doHttpDealString(new GetChampionTrayApi("GetChampionTrayApi", close_cache, onNextListener, mActivity), "");
    }

    @Override
    public void getBalanceDJ(String token) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                // Only the tag is logged here, not the response body.
                LogUtils.e(tag, "onNext: ");
                mView.getBalanceDJSuc(s);

            }

            @Override
            public void onError(String tag, Throwable throwable) {
                super.onError(tag, throwable);
                LogUtils.e(tag, "onError: " + throwable.getMessage());
                mView.getBalanceDJFail();
            }
        };
        // Besides the token, the request takes the string resource R.string.Marlin, read through
        // mActivity's resources at call time, so mActivity must be non-null when this runs.
        HttpManager.getInstance().doHttpDealString(new GetBalanceDJApi("GetBalanceDJApi", mActivity.getResources().getString(R.string.Marlin), token, onNextListener, mActivity), "");

    }
}
