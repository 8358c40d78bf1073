/*
 * Fetches a match list for a timing value and a game id, and hands the reply to the view as an
 * unparsed JSON string. getMatch builds a listener whose onNext logs the body and calls
 * getMatchSuc. Its onError runs the base handling first, logs the message, then calls
 * getMatchFail. The request goes out through the shared HttpManager with an empty second argument.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.MatchDetailApi;
import com.example.electronicsports.contract.MainMatchContract;

public class MainMatchPresenter extends MainMatchContract.Presenter {

    @Override
    public void getMatch(String timing, int gameId) {
        HttpOnNextListener<String> httpListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String jsonData) {
                LogUtils.e(tag,"method: "+ jsonData);
                getView().getMatchSuc(jsonData);
            }

            @Override
            public void onError(String tag,Throwable e) {
                super.onError(tag,e);
                LogUtils.e(tag,"onError: "+e.getMessage());
                getView().getMatchFail();
            }
        };
        // Requests the "match" list, passing timing and gameId through to MatchDetailApi unchanged.
        HttpManager.getInstance().doHttpDealString(new MatchDetailApi("MatchDetailApi", timing,"match",gameId,httpListener,getActivity()),"");
    }
}
