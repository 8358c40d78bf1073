/*
 * Requests the in-play game data and hands the raw response text to the view on success, or calls
 * the view's fail method on error.
 */
package com.example.electronicsports.presenter;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.GameInPlayApi;
import com.example.electronicsports.contract.MainInPlayContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class MainInPlayPresenter extends MainInPlayContract.Presenter {


    @Override
    public void getGamesInPlay(String timing) {

        HttpOnNextListener<String> listener = new HttpOnNextListener<String>() {
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "onNext: " + s);
                // The JSON string is forwarded unparsed, so the view must handle its format.
                getView().getGamesInPlaySuc(s);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                getView().getGamesInPlayFail();
            }
        };

        // GameInPlayApi is given the timing and "match", with no game id.
        HttpManager.getInstance().doHttpDealString(new GameInPlayApi("GameApi", timing
                , "match", listener, (RxAppCompatActivity) getActivity().getActivity()), "");
    }
}
