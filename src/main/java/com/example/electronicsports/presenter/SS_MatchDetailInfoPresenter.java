/*
 * Fetches the account balance and a single match's detail for the match-detail screen. Both
 * methods return the ProgressSubscriber from doHttpDealString, so a caller can keep a handle on
 * the running request. Both pass the raw response string straight to mView. Both cast
 * mActivity.getActivity() to RxAppCompatActivity, so the host must be one or the cast throws
 * ClassCastException before any request starts.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.base.subscribers.ProgressSubscriber;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.GetBalanceApi;
import com.example.electronicsports.api.SingleMatchDetailInfoApi;
import com.example.electronicsports.contract.SS_MatchDetailInfoContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class SS_MatchDetailInfoPresenter extends SS_MatchDetailInfoContract.Presenter {
    @Override
    public ProgressSubscriber getBlance(String token) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag,String s) {
                LogUtils.e(tag, "onNext: ");
                // The balance response is passed on as the raw string, without parsing here.
                mView.getBlanceSuc(s);
            }

            @Override
            public void onError(String tag,Throwable e) {
                super.onError(tag,e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                mView.getBlanceFail();
            }
        };

        return HttpManager.getInstance().doHttpDealString(new GetBalanceApi("GetBalanceApi", token, onNextListener, (RxAppCompatActivity) mActivity.getActivity()), "");
    }

    @Override
    public ProgressSubscriber getMatchInfo(int matchId,String marketOption,String mapOption) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag,String o) {
                LogUtils.e(tag, "method: " + o);
                mView.getMatchInfoSuc(o);
            }

            // On failure only mView.getMatchInfoFail() and the log run; this listener does not
            // call super.onError, unlike the one in getBlance.
            @Override
            public void onError(String tag,Throwable e) {
                mView.getMatchInfoFail();
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        return HttpManager.getInstance().doHttpDealString(new SingleMatchDetailInfoApi("SingleMatchDetailApi", matchId, marketOption, mapOption, httpOnNextListener, (RxAppCompatActivity) mActivity.getActivity()), "");
    }
}
